/*
 * Checks CertHostnameVerifier against one fixed self-signed certificate. The certificate is parsed
 * with the standard X.509 CertificateFactory and served through a dynamic-proxy SSLSession that
 * answers only getPeerCertificates. The tests cover matching by subject alternative names alone,
 * the order in which getSubjectAltNames lists them, the wildcard rules of matchesHostname, and the
 * literal syntax that IpAddressCheck accepts.
 */
package app.tls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.junit.Test;

import util.IpAddressCheck;

public class CertHostnameVerifierTest {

    /**
     * Self-signed, subject CN not-a-san.example, alternative names DNS example.com and
     * *.wild.example.com, IP 10.0.0.1 and 2001:db8::1 (made with openssl req -addext).
     */
    private static final String PEM = "-----BEGIN CERTIFICATE-----\n"
            + "MIIB1TCCAXugAwIBAgIUQxMXxewmLpBf7qG0TTCQhr7MALcwCgYIKoZIzj0EAwIw\n"
            + "HDEaMBgGA1UEAwwRbm90LWEtc2FuLmV4YW1wbGUwIBcNMjYxMjE1MTk0MzMwWhgP\n"
            + "MjEyNjExMjExOTQzMzBaMBwxGjAYBgNVBAMMEW5vdC1hLXNhbi5leGFtcGxlMFkw\n"
            + "EwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEsVRa8M5+LH1EZd5xUWXMQXgh5enQXsYf\n"
            + "fcvBM08H5nvxwsCI2xgLOhQeXV1o2e4p5tQ5/3vDYpE3yz6va9tKDqOBmDCBlTAd\n"
            + "BgNVHQ4EFgQUPAEmpPXDxgq19YXDDcNFk9c+YsMwHwYDVR0jBBgwFoAUPAEmpPXD\n"
            + "xgq19YXDDcNFk9c+YsMwDwYDVR0TAQH/BAUwAwEB/zBCBgNVHREEOzA5ggtleGFt\n"
            + "cGxlLmNvbYISKi53aWxkLmV4YW1wbGUuY29thwQKAAABhxAgAQ24AAAAAAAAAAAA\n"
            + "AAABMAoGCCqGSM49BAMCA0gAMEUCIQC1eg1ZlSZUeAF15BzoYEA6WqdWsYEJw1/V\n"
            + "k1CzgPHNaQIgN8lNGu19RsvOW871MOIIGzhYZkfGBN3YHahXm0CH17s=\n"
            + "-----END CERTIFICATE-----\n";

    private static X509Certificate certificate() throws Exception {
        // PEM is base64 text, so US-ASCII bytes are enough; the factory reads a single certificate
        // from the stream.
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(PEM.getBytes(StandardCharsets.US_ASCII)));
    }

    /** A session whose peer is the certificate, or unverified when it is null. */
    private static SSLSession session(X509Certificate peer) {
        return (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class<?>[]{SSLSession.class},
                (proxy, method, args) -> {
                    // Any other SSLSession method fails loudly, so a verifier that asks for more
                    // than the peer certificates shows up as an error.
                    if (!method.getName().equals("getPeerCertificates")) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    if (peer == null) {
                        throw new SSLPeerUnverifiedException("no peer");
                    }
                    return new Certificate[]{peer};
                });
    }

    @Test
    public void matchesOnlyTheSubjectAlternativeNames() throws Exception {
        CertHostnameVerifier verifier = CertHostnameVerifier.DEFAULT;
        SSLSession session = session(certificate());

        assertTrue(verifier.verify("example.com", session));
        // Matching ignores case and a single trailing dot, the absolute form of a DNS name.
        assertTrue(verifier.verify("EXAMPLE.com.", session));
        assertTrue(verifier.verify("a.wild.example.com", session));
        assertTrue(verifier.verify("10.0.0.1", session));
        // Uppercase hex digits in an IPv6 literal still match the lowercase entry.
        assertTrue(verifier.verify("2001:DB8::1", session));

        // The subject CN is never consulted, even when no other name matches.
        assertFalse(verifier.verify("not-a-san.example", session));
        assertFalse(verifier.verify("www.example.com", session));
        // A wildcard covers exactly one label: neither the bare parent nor two labels deep.
        assertFalse(verifier.verify("wild.example.com", session));
        assertFalse(verifier.verify("a.b.wild.example.com", session));
        // Address entries are compared as whole literals, so an address next to a listed one is
        // refused.
        assertFalse(verifier.verify("10.0.0.2", session));
        assertFalse(verifier.verify("2001:db8::2", session));
        assertFalse(verifier.verify("example.com", session(null)));
    }

    @Test
    public void listsAddressesBeforeNames() throws Exception {
        // Both IP entries are expected first, then both DNS names.
        assertEquals(Arrays.asList("10.0.0.1", "2001:db8::1", "example.com", "*.wild.example.com"),
                CertHostnameVerifier.getSubjectAltNames(certificate()));
    }

    @Test
    public void wildcardPatterns() {
        CertHostnameVerifier verifier = CertHostnameVerifier.DEFAULT;

        // The pattern's case does not matter, and * stands for the whole leftmost label.
        assertTrue(verifier.matchesHostname("a.example.com", "*.EXAMPLE.com"));
        assertFalse(verifier.matchesHostname("example.com", "*.example.com"));
        // A pattern is refused when the star stands alone, shares its label with other characters,
        // or appears beyond the leftmost label.
        assertFalse(verifier.matchesHostname("localhost", "*"));
        assertFalse(verifier.matchesHostname("a.example.com", "a*.example.com"));
        assertFalse(verifier.matchesHostname("a.example.com", "*.*.com"));
        // A host with an empty label, leading or as a doubled trailing dot, never matches, and
        // neither does an empty pattern or a null host.
        assertFalse(verifier.matchesHostname(".example.com", "example.com"));
        assertFalse(verifier.matchesHostname("example.com..", "example.com"));
        assertFalse(verifier.matchesHostname("example.com", ""));
        assertFalse(verifier.matchesHostname(null, "example.com"));
    }

    @Test
    public void ipAddressLiterals() {
        // The accepted forms include the all-zero and all-ones quads, a bare "::", a trailing
        // "::", all eight groups, and six groups followed by a dotted quad.
        for (String address : new String[]{"0.0.0.0", "255.255.255.255", "::", "::1", "fe80::", "2001:db8::10.0.0.1",
                "1:2:3:4:5:6:7:8", "1:2:3:4:5:6:10.0.0.1"}) {
            assertTrue(address, IpAddressCheck.isIpAddress(address));
        }
        // Refused: an octet over 255, the wrong number of octets, more than three digits, an empty
        // octet, seven or nine groups, two gaps, a five-digit or non-hex group, a quad that is not
        // last, empty text and null.
        for (String notAddress : new String[]{"example.com", "256.0.0.1", "1.2.3", "1.2.3.4.5", "01234.1.1.1", "1..2.3",
                "1:2:3:4:5:6:7", "1:2:3:4:5:6:7:8:9", "1::2::3", ":::", "12345::", "g::1", "::10.0.0.1:1", "", null}) {
            // String.valueOf turns null into a readable failure message.
            assertFalse(String.valueOf(notAddress), IpAddressCheck.isIpAddress(notAddress));
        }
    }
}
