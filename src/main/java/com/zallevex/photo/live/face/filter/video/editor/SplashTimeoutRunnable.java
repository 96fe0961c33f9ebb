/*
 * Picks the splash's next step when run. If interstitialAd.d() is true it calls g(); otherwise it
 * opens Home_Activity and finishes the splash right away.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.content.Intent;

class SplashTimeoutRunnable implements Runnable {

    final SplashActivity activity;

    SplashTimeoutRunnable(SplashActivity activity){
        this.activity = activity;
    }


    @Override
    public void run() {
        // A loaded ad is shown, and SplashAdListener moves on when it is closed.
        if (activity.interstitialAd.d()) {
            activity.interstitialAd.g();
        } else {
            // Same exit as SplashAdListener.c, so both paths leave the splash for Home_Activity.
            activity.startActivity(new Intent(activity, Home_Activity.class));
            activity.finish();
        }
    }
}
