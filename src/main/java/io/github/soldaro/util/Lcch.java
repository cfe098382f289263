/*
 * Converts a square pixel mask to and from text: a prefix, the side length, then unpadded Base64
 * of the pixels packed row by row, least significant bit first. Both directions centre the stored
 * square inside the PixelMatrix, so a small pattern lands in the middle of a larger grid. Null or
 * unprefixed input falls back to DEFAULT, and any other input that fails to parse leaves the
 * matrix cleared.
 */
package io.github.soldaro.util;

import java.util.Base64;

/** Text codec for a centered square pixel mask: "LCCH-<size>-<base64 bits>". */
public final class Lcch {
    public static final String DEFAULT = "LCCH-9-ECBAgPAfAgQIEAA";

    private Lcch() {
    }

    public static void parse(String value, PixelMatrix out) {
        if (out == null) return;
        out.clear();

        if (value == null || !value.startsWith("LCCH-")) {
            parse(DEFAULT, out);
            return;
        }

        try {
            String rest = value.substring("LCCH-".length());
            int dash = rest.indexOf('-');
            if (dash < 0) return;
            int sourceSize = Integer.parseInt(rest.substring(0, dash));
            // A 15-wide matrix and a 9-wide source give offset 7 - 4 = 3, so source (0,0) lands at
            // (3,3); set drops pixels that fall outside.
            int offset = (out.size() / 2) - (sourceSize / 2);
            byte[] bits = Base64.getDecoder().decode(rest.substring(dash + 1));
            for (int y = 0; y < sourceSize; y++) {
                for (int x = 0; x < sourceSize; x++) {
                    int index = y * sourceSize + x;
                    int byteIndex = index / 8;
                    int mask = 1 << (index % 8);
                    // Bits past the end of the decoded bytes read as unset, so short data yields a
                    // partial mask instead of an error.
                    if (byteIndex < bits.length && (bits[byteIndex] & mask) != 0) {
                        out.set(x + offset, y + offset, true);
                    }
                }
            }
        } catch (Throwable ignored) {
            out.clear();
        }
    }

    public static String stringify(PixelMatrix in) {
        if (in == null) return DEFAULT;
        int sourceSize = effectiveSize(in);
        int offset = (in.size() / 2) - (sourceSize / 2);
        byte[] bits = new byte[(sourceSize * sourceSize + 7) / 8];
        for (int y = 0; y < sourceSize; y++) {
            for (int x = 0; x < sourceSize; x++) {
                if (in.get(x + offset, y + offset)) {
                    int index = y * sourceSize + x;
                    bits[index / 8] |= (byte) (1 << (index % 8));
                }
            }
        }
        return "LCCH-" + sourceSize + "-" + Base64.getEncoder().withoutPadding().encodeToString(bits);
    }

    /**
     * Smallest odd side, at least 1, of a centred square that holds every set pixel. In a 15-wide
     * matrix (centre 7), a lone pixel at (9,7) gives 2 * 2 + 1 = 5, which stringify packs into (25
     * + 7) / 8 = 4 bytes.
     */
    private static int effectiveSize(PixelMatrix matrix) {
        int size = 1;
        int center = matrix.size() / 2;
        for (int y = 0; y < matrix.size(); y++) {
            for (int x = 0; x < matrix.size(); x++) {
                if (matrix.get(x, y)) {
                    size = Math.max(size, Math.max(Math.abs(x - center) * 2 + 1, Math.abs(y - center) * 2 + 1));
                }
            }
        }
        return size;
    }
}
