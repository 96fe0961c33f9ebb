/*
 * Subclass of a_2 for Home_Activity. Only c() does anything: it calls requestInterstitial, while
 * a() and a(int) are overridden with empty bodies.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import com.google.android.gms.ads.a_2;

class HomeAdListener extends a_2 {

    final Home_Activity activity;

    HomeAdListener(Home_Activity activity){
        this.activity = activity;
    }


    @Override
    public void a() {
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void c() {
        activity.requestInterstitial();
    }
}
