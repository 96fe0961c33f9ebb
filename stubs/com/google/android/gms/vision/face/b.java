/*
 * Stand-in for Google Play services' vision face detector. The service's face model is not here,
 * so it finds no face by itself: the camera source hands it the faces of a frame (see
 * com.google.android.gms.vision.a#deliverFaces), and it passes them to its processor.
 */
package com.google.android.gms.vision.face;

import com.google.android.gms.vision.l;
import com.google.android.gms.vision.x;

public class b {
    private x.Processor processor;

    b() {
    }

    public void a(x.Processor processor) {
        this.processor = processor;
    }

    /** Whether the detector can run: the stand-in service is always there. */
    public boolean b() {
        // Fixed true here; the real detector is false until its model is downloaded.
        return true;
    }

    public void process(l detections) {
        if (processor != null) processor.receiveDetections(detections);
    }
}
