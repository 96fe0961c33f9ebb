/*
 * Switches the camera side on click. It toggles isFrontFacing, calls a() on the current source and
 * drops it, then builds and starts a new source.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.view.View;

class FlipCameraListener implements View.OnClickListener {

    final MainActivity activity;

    FlipCameraListener(MainActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // The flag changes before createCameraSource runs, so the new source is built after the
        // switch.
        activity.isFrontFacing = !activity.isFrontFacing;

        // The old source gets a() and is dropped before a new one is built for the flipped facing.
        if(activity.cameraSource != null){
            activity.cameraSource.a();
            activity.cameraSource = null;
        }

        // Create comes before start, because startCameraSource works on the source the activity
        // holds at that moment.
        activity.createCameraSource();
        activity.startCameraSource();
    }
}
