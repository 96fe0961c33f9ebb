/*
 * On a capture click, copies the preview's drawing cache into MainActivity.overlayBitmap, then
 * calls takePicture. SnapshotSaver later draws that bitmap over the photo and turns the cache off
 * again.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.view.View;

class CaptureListener implements View.OnClickListener {

    final MainActivity activity;

    CaptureListener(MainActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.preview.setDrawingCacheEnabled(true);
        activity.overlayBitmap = activity.preview.getDrawingCache();
        activity.takePicture();
    }
}
