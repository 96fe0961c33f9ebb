/*
 * Stand-in for Google Play services' vision camera source builder (see a.java). Autofocus and
 * frame rate change nothing here.
 */
package com.google.android.gms.vision;

import android.content.Context;

public class c {
    private final com.google.android.gms.vision.face.b detector;
    private int width;
    private int height;
    private int facing;

    public c(Context context, com.google.android.gms.vision.face.b detector) {
        this.detector = detector;
    }

    public c a(boolean autoFocus) {
        return this;
    }

    public c a(int width, int height) {
        // Any size passes here; the real builder throws on a non-positive one.
        this.width = width;
        this.height = height;
        return this;
    }

    public c a(int facing) {
        this.facing = facing;
        return this;
    }

    public c a(float fps) {
        return this;
    }

    public a a() {
        return new a(detector, width, height, facing);
    }
}
