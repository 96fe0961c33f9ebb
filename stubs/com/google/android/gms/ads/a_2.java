/* Stand-in for Google Play services' ad listener; the stand-in ads call none of it. */
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }

    /** Loading failed with this code. */
    public void a(int code) {
    }

    /** The ad was closed. */
    public void c() {
    }
}
