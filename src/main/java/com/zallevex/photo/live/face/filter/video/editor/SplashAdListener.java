/*
 * Opens Home_Activity and finishes the splash when the overridden c() is called.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.content.Intent;

import com.google.android.gms.ads.a_2;

class SplashAdListener extends a_2 {

    final SplashActivity activity;

    SplashAdListener(SplashActivity activity){
        this.activity = activity;
    }


    @Override
    public void c() {
        activity.startActivity(new Intent(activity, Home_Activity.class));
        // finish takes the splash off the back stack, so Back from home does not return to it.
        activity.finish();
    }
}
