/** Stand-in for OkHttp's HttpUrl (shrunken name e.p): its percent-encoding helper. */
package e;

import java.nio.charset.StandardCharsets;

public class p {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Percent-encodes input (HttpUrl.canonicalize): UTF-8 bytes become %XX for control characters
     * and DEL, non-ASCII when asciiOnly, characters in encodeSet, '%' unless alreadyEncoded (with
     * strict, a '%' not followed by two hex digits is still encoded), and '+' when plusIsSpace
     * (kept as is when alreadyEncoded, where it already means a space).
     */
    public static String b(String input, String encodeSet, boolean alreadyEncoded, boolean strict,
                           boolean plusIsSpace, boolean asciiOnly) {
        StringBuilder out = new StringBuilder(input.length());
        int i = 0;
        while (i < input.length()) {
            int codePoint = input.codePointAt(i);
            int next = i + Character.charCount(codePoint);
            if (codePoint == '+' && plusIsSpace) {
                out.append(alreadyEncoded ? "+" : "%2B");
            } else if (codePoint < 0x20
                    || codePoint == 0x7f
                    || (codePoint >= 0x80 && asciiOnly)
                    || encodeSet.indexOf(codePoint) != -1
                    || (codePoint == '%' && (!alreadyEncoded || (strict && !isPercentEncoded(input, i))))) {
                byte[] bytes = new String(Character.toChars(codePoint)).getBytes(StandardCharsets.UTF_8);
                for (byte value : bytes) {
                    out.append('%').append(HEX[(value >> 4) & 0xf]).append(HEX[value & 0xf]);
                }
            } else {
                out.appendCodePoint(codePoint);
            }
            i = next;
        }
        return out.toString();
    }

    private static boolean isPercentEncoded(String input, int pos) {
        return pos + 2 < input.length()
                && input.charAt(pos) == '%'
                && Character.digit(input.charAt(pos + 1), 16) != -1
                && Character.digit(input.charAt(pos + 2), 16) != -1;
    }
}
