/* Stand-in for Google Play services' vision face detector builder; its settings change nothing. */
package com.google.android.gms.vision.face;

import android.content.Context;

public class d {
    public d(Context context) {
    }

    public d a(int value) {
        return this;
    }

    public d b(int value) {
        return this;
    }

    public d c(int value) {
        return this;
    }

    public d a(boolean value) {
        return this;
    }

    public d b(boolean value) {
        return this;
    }

    public d a(float value) {
        return this;
    }

    public b a() {
        return new b();
    }
}
