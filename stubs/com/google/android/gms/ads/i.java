/* Stand-in for Google Play services' interstitial ad: it never has an ad to show. */
package com.google.android.gms.ads;

import android.content.Context;

public class i {
    private String unitId;
    private a_2 listener;

    public i(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(f.Request request) {
    }

    /** Whether an ad has loaded. */
    public boolean d() {
        // Always false in this stub, whereas the real interstitial reports true once an ad has
        // loaded.
        return false;
    }

    /** Shows the loaded ad. */
    public void g() {
    }
}
