/*
 * Passes face-tracking callbacks, which arrive through the overridden methods named a, on to one
 * FaceMaskGraphic. a(int, Object) and a(l, Object) cast their Object to a face and forward it to
 * onNewFace and onFaceUpdate, while a() and a(l) take the graphic off the overlay. onFaceUpdate
 * puts the graphic back on every call, so the graphic is shown from an update until the next
 * removal.
 */
package com.zallevex.photo.live.face.filter.video.editor;

/**
 * Each instance owns one FaceMaskGraphic on the shared overlay and adds or removes it as its face
 * comes and goes.
 */
class FaceTracker extends com.google.android.gms.vision.aa {

    final MainActivity activity;

    /**
     * One graphic per tracker. The overlay holds it only while it is added.
     */
    private FaceMaskGraphic graphic;
    private CameraOverlay overlay;

    /*
    constructor creates a new face mask graphic on the overlay
    @param overlay camera overlay
     */
    FaceTracker(MainActivity activity, CameraOverlay overlay) {
        this.activity = activity;
        this.overlay = overlay;
        // Created once here, so the graphic's color stays the same for the life of this tracker.
        graphic = new FaceMaskGraphic(overlay);
    }

    /*
    Called when tracking of the face is done
     */
    @Override
    public void a() {
        // Removing keeps the graphic's last face and bitmap. The next onFaceUpdate adds the
        // graphic again and replaces both.
        overlay.remove(graphic);
    }

    /*
    Called when a new face is discovered for tracking
    @param id associated instance
    @param face detected face
     */
    public void onNewFace(int id, com.google.android.gms.vision.face.a face) { graphic.setTrackedId(id); }

    @Override
    public void a(int i, Object o) {
        // The cast throws ClassCastException if the object is not a face.
        onNewFace(i, (com.google.android.gms.vision.face.a) o);
    }

    /*
    called when current face cannot be discovered for tracking
    @param detection current detections
    */
    @Override
    public void a(com.google.android.gms.vision.l detection) {
        // Same removal as a(), so a face that is lost hides its sticker until it is updated again.
        overlay.remove(graphic);
    }

    /*
    called when current face is updated
    @param detection current detections
    @param face current face

    */
    public void onFaceUpdate(com.google.android.gms.vision.l detection, com.google.android.gms.vision.face.a face) {
        // Added again on every update because a() and a(l) remove it. This comes before
        // updateFace, whose postInvalidate redraws the overlay.
        overlay.add(graphic);
        graphic.updateFace(face);
    }

    @Override
    public void a(com.google.android.gms.vision.l detections, Object o) {
        onFaceUpdate(detections, (com.google.android.gms.vision.face.a) o);
    }

}
