/*
 * Passes surface lifecycle events on to CameraSurfacePreview. On creation it sets surfaceReady
 * before trying to start the camera, and on destruction it clears surfaceReady before the preview
 * handles it.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

class PreviewSurfaceCallback implements SurfaceHolder.Callback {

    final CameraSurfacePreview preview;

    PreviewSurfaceCallback(CameraSurfacePreview preview){
        this.preview = preview;
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A start that waited for the surface is carried out now.
        preview.surfaceReady = true;
        try {
            preview.startCameraSource();
        } catch (IOException e) {
            // A failed start is only logged, and the surface stays without a running source.
            Log.e("CameraSurfaceView", "Could not start camera source.", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        preview.surfaceChanged(holder, format, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared first, so from here on any code that checks surfaceReady sees false.
        preview.surfaceReady = false;
        preview.surfaceDestroyed(holder);
    }
}
