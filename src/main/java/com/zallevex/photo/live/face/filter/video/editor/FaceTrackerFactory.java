/*
 * Gives each caller of a(Object) a new FaceTracker tied to the activity's faceOverlay, so every
 * tracker draws on the same overlay.
 */
package com.zallevex.photo.live.face.filter.video.editor;

class FaceTrackerFactory implements com.google.android.gms.vision.y {

    final MainActivity activity;

    FaceTrackerFactory(MainActivity activity){
        this.activity = activity;
    }


    /**
     * Every call builds a new tracker on faceOverlay. The face argument is not used.
     */
    public com.google.android.gms.vision.aa createFaceTracker(com.google.android.gms.vision.face.a face) {
        // faceOverlay is read at the time of each call, so it must be set before the first tracker
        // is requested.
        return new FaceTracker(activity, activity.faceOverlay);
    }

    @Override
    public com.google.android.gms.vision.aa a(Object o) {
        return createFaceTracker((com.google.android.gms.vision.face.a) o);
    }
}
