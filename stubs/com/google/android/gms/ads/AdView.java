/* Stand-in for Google Play services' banner ad view: it loads and shows nothing. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing in this stub, while the real banner view loads an ad from the request.
     */
    public void a(f.Request request) {
    }
}
