/* Stand-in for Google Play services' vision tracker: follows one face id across frames. */
package com.google.android.gms.vision;

public abstract class aa {
    /** A new face with this id. */
    public void a(int id, Object face) {
    }

    /** The face is in this frame. */
    public void a(l detections, Object face) {
    }

    /** The face is missing from this frame. */
    public void a(l detections) {
    }

    /** Tracking of the face is done. */
    public void a() {
    }
}
