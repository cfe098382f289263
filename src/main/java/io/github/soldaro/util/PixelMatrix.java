/*
 * Stores a square grid of on/off pixels in a BitSet, indexed row by row as y * size + x. Reads
 * outside the grid return false and writes outside are ignored, so Lcch can apply centring offsets
 * without bounds checks.
 */
package io.github.soldaro.util;

import java.util.BitSet;

public final class PixelMatrix {
    private final int size;
    private final BitSet pixels;

    public PixelMatrix(int size) {
        this.size = size;
        this.pixels = new BitSet(size * size);
    }

    public int size() { return this.size; }

    /**
     * No bounds check here; get and set check coordinates before using it.
     */
    public int index(int x, int y) { return y * this.size + x; }

    public boolean get(int x, int y) {
        return x >= 0 && y >= 0 && x < this.size && y < this.size && this.pixels.get(this.index(x, y));
    }

    public void set(int x, int y, boolean value) {
        if (x < 0 || y < 0 || x >= this.size || y >= this.size) return;
        this.pixels.set(this.index(x, y), value);
    }

    public void toggle(int x, int y) { this.set(x, y, !this.get(x, y)); }

    public void clear() { this.pixels.clear(); }

    /**
     * Copies only the area that fits this matrix's size, and a null source leaves it empty.
     */
    public void copyFrom(PixelMatrix other) {
        this.pixels.clear();
        if (other == null) return;
        for (int y = 0; y < this.size; y++) {
            for (int x = 0; x < this.size; x++) {
                if (other.get(x, y)) this.pixels.set(this.index(x, y));
            }
        }
    }
}
