/* Stand-in for Google Play services' vision face: a face box found in a frame. */
package com.google.android.gms.vision.face;

import android.graphics.PointF;

public class a {
    private final PointF position;
    private final float width;
    private final float height;

    public a(PointF position, float width, float height) {
        this.position = position;
        this.width = width;
        this.height = height;
    }

    /** The top-left corner. */
    public PointF a() {
        return position;
    }

    public float b() {
        return width;
    }

    public float c() {
        return height;
    }
}
