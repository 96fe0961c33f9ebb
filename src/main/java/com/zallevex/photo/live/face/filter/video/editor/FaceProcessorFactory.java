package com.zallevex.photo.live.face.filter.video.editor;

class FaceProcessorFactory implements com.google.android.gms.vision.y {

    final MainActivity activity;

    FaceProcessorFactory(MainActivity activity){
        this.activity = activity;
    }


    /**
     * Every call builds a new processor on faceOverlay. The face argument is not used.
     */
    public com.google.android.gms.vision.aa createFaceProcessor(com.google.android.gms.vision.face.a face) {
        return new FaceTrackerProcessor(activity, activity.faceOverlay);
    }

    @Override
    public com.google.android.gms.vision.aa a(Object o) {
        return createFaceProcessor((com.google.android.gms.vision.face.a) o);
    }
}
