/*
 * Classifies a string by syntax alone, with no lookup. isIpAddress tries the IPv4 rule and then
 * the IPv6 rule. The IPv6 rule counts groups on each side of a single "::" through countGroups,
 * which reuses the IPv4 check for a dotted quad at the very end.
 */
package util;

/**
 * Tells IP address literals from host names, so that a certificate's iPAddress entries are checked
 * only for IP addresses.
 */
public final class IpAddressCheck {
    private IpAddressCheck() {
    }

    /**
     * True for an IPv4 dotted quad such as "192.168.0.1" or an IPv6 literal such as "::1" or
     * "2001:db8::10.0.0.1"; false for host names and for null.
     */
    public static boolean isIpAddress(String text) {
        return text != null && (isIpv4(text) || isIpv6(text));
    }

    private static boolean isIpv4(String text) {
        // The -1 limit keeps trailing empty parts, so text that ends in a dot gives an empty part
        // and fails instead of being trimmed.
        String[] parts = text.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            // The one-to-three-digit match comes first, so parseInt never sees a value that could
            // overflow.
            if (!part.matches("[0-9]{1,3}") || Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    /**
     * Eight groups of up to four hex digits, fewer when one "::" stands for the missing ones. A
     * dotted quad may end the address and counts as two groups.
     */
    private static boolean isIpv6(String text) {
        int gap = text.indexOf("::");
        if (gap < 0) {
            return countGroups(text, true) == 8;
        }
        if (text.indexOf("::", gap + 1) >= 0) {
            return false;
        }
        int head = countGroups(text.substring(0, gap), false);
        int tail = countGroups(text.substring(gap + 2), true);
        // The gap must stand for at least one group, so at most seven can be written; a bare "::"
        // gives 0 and 0.
        return head >= 0 && tail >= 0 && head + tail <= 7;
    }

    /**
     * The number of 16-bit groups in a ':'-separated part, or -1 when a group is malformed.
     */
    private static int countGroups(String part, boolean last) {
        if (part.isEmpty()) {
            return 0;
        }
        String[] groups = part.split(":", -1);
        int count = 0;
        for (int i = 0; i < groups.length; i++) {
            // Only the last group of the tail, or of an address without a gap, may be a dotted
            // quad.
            if (last && i == groups.length - 1 && isIpv4(groups[i])) {
                count += 2;
            } else if (groups[i].matches("[0-9a-fA-F]{1,4}")) {
                count++;
            } else {
                return -1;
            }
        }
        return count;
    }
}
