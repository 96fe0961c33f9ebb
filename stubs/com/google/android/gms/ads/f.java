/* Stand-in for Google Play services' ad request builder. */
package com.google.android.gms.ads;

public class f {
    public Request a() {
        return new Request();
    }

    /** An ad request; the stand-in sends none. */
    public static class Request {
    }
}
