/* Stand-in for Google Play services' size: a width and a height. */
package com.google.android.gms.common.images;

public class h {
    private final int width;
    private final int height;

    public h(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int a() {
        return width;
    }

    public int b() {
        return height;
    }
}
