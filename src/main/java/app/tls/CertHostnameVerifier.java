package app.tls;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import util.IpAddressCheck;

/**
 * Accepts a host only when a subject alternative name matches; the subject common name is never
 * consulted.
 */
public final class CertHostnameVerifier implements HostnameVerifier {

  //Singleton instance
  public static final CertHostnameVerifier DEFAULT = new CertHostnameVerifier();

  /**
   * IP entries come first, then DNS entries. Tags 7 and 2 are the X.509 iPAddress and dNSName
   * GeneralName types.
   */
  public static List<String> getSubjectAltNames(X509Certificate certificate) {
    List<String> ipAltNames = getSubjectAltNamesOfType(certificate, 7);
    List<String> dnsAltNames = getSubjectAltNamesOfType(certificate, 2);
    List<String> result = new ArrayList<>(ipAltNames.size() + dnsAltNames.size());
    result.addAll(ipAltNames);
    result.addAll(dnsAltNames);
    return result;
  }

  /**
   * Null or short entries, null tags and null values are skipped. An unparsable extension yields
   * an empty list, so nothing matches.
   */
  private static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
    List<String> result = new ArrayList<>();
    try {
      Collection<?> c = certificate.getSubjectAlternativeNames();
      // The certificate has no subject alternative name extension.
      if (c == null) {
        return Collections.emptyList();
      }
      for (Object o : c) {
        List<?> a = (List<?>) o;
        if ((a == null) || (a.size() < 2)) {
          // Non-conforming SAN entry. It cannot be of the specified type
          // and we cannot use it => ignore.
          continue;
        }
        Integer t = (Integer) a.get(0);
        if (t == null) {
          // Non-conforming SAN entry. Ignore.
          continue;
        }
        if (t != type) {
          continue;
        }
        String s = (String) a.get(1);
        if (s != null) {
          result.add(s);
        }
      }
      return result;
    } catch (CertificateParsingException e) {
      return Collections.emptyList();
    }
  }

  /**
   * This class is not constructible
   */
  private CertHostnameVerifier() {
    super();
  }

  @Override
  public boolean verify(String hostname, SSLSession session) {
    try {
      // The first peer certificate is the server's own. An unverified peer throws
      // SSLPeerUnverifiedException, which is an SSLException, so the host is rejected.
      final X509Certificate x509Certificate = (X509Certificate) session.getPeerCertificates()[0];
      return verifyCertificate(hostname, x509Certificate);
    } catch (SSLException e) {
      return false;
    }
  }

  public boolean verifyCertificate(String hostname, X509Certificate x509Certificate) {
    // IP literals are checked only against iPAddress entries, names only against dNSName entries.
    if (IpAddressCheck.isIpAddress(hostname)) {
      return matchesIpAddress(hostname, x509Certificate);
    } else {
      return matchesDnsName(hostname, x509Certificate);
    }
  }

  private boolean matchesDnsName(String host, X509Certificate certificate) {
    // matchesHostname lowercases only the pattern, so the host must be lowercased here.
    host = host.toLowerCase(Locale.US);
    List<String> subjectAlts = getSubjectAltNamesOfType(certificate, 2);
    for (String altName : subjectAlts) {
      if (matchesHostname(host, altName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Return true if the provided <code>certificate</code> iP address is the same
   * as the <code>ipAddress</code>
   *
   * @param ipAddress   IP Address to verify against
   * @param certificate to use Subject Alternative Names
   * @return true if verified
   */
  private boolean matchesIpAddress(String ipAddress, X509Certificate certificate) {
    //Certificate names
    List<String> san = getSubjectAltNamesOfType(certificate, 7);
    // Compared as text ignoring case; no address normalisation is done.
    for (int i = 0, size = san.size(); i < size; ++i) {
      if (ipAddress.equalsIgnoreCase(san.get(i))) {
        return true;
      }
    }
    return false;
  }

  public boolean matchesHostname(String hostname, String hostNameToCompareAgainst) {
    //clean up the entered values
    if ((hostname == null) ||
        (hostname.length() == 0) ||
        hostname.startsWith(".") ||
        hostname.endsWith(".."))
      return false;
    if ((hostNameToCompareAgainst == null) ||
        (hostNameToCompareAgainst.length() == 0) ||
        hostNameToCompareAgainst.startsWith(".") ||
        hostNameToCompareAgainst.endsWith("..")
    )
      return false;

    // clean up the input values to comply with specification - Domains
    //are case insensitive
    if (!hostname.endsWith(".")) {
      // A trailing dot is added to both sides, so "a.com" and "a.com." match.
      hostname = hostname + '.';
    }
    if (!hostNameToCompareAgainst.endsWith(".")) {
      hostNameToCompareAgainst = hostNameToCompareAgainst + '.';
    }
    hostNameToCompareAgainst = hostNameToCompareAgainst.toLowerCase(Locale.US);
    // without a wildcard only an exact match counts
    if (!hostNameToCompareAgainst.contains("*")) {
      return hostname.equals(hostNameToCompareAgainst);
    }
    // a single leading wildcard matches exactly one leftmost label
    if (hostNameToCompareAgainst.startsWith("*.") && hostNameToCompareAgainst.indexOf('*', 1) == -1) {
      // e.g. "example.com." is shorter than "*.example.com." and so never matches it.
      if (hostname.length() < hostNameToCompareAgainst.length()) {
        return false;
      }
      // A bare "*" pattern becomes "*." and must not match every single-label host.
      if ("*.".equals(hostNameToCompareAgainst)) {
        return false;
      }
      String suffix = hostNameToCompareAgainst.substring(1);
      if (!hostname.endsWith(suffix)) {
        return false;
      }
      int suffixStartIndexInHostname = hostname.length() - suffix.length();
      // The wildcard spans one label: "a.example.com." matches "*.example.com.", but
      // "a.b.example.com." has a dot before the suffix and fails.
      if (suffixStartIndexInHostname > 0 && hostname.lastIndexOf('.', suffixStartIndexInHostname - 1) != -1) {
        return false;
      }
      return true;
    }
    return false;
  }
}
