/* Stand-in for Google Play services' vision detections: the faces found in one frame, by id. */
package com.google.android.gms.vision;

import android.util.SparseArray;

public class l {
    final SparseArray<com.google.android.gms.vision.face.a> faces;

    l(SparseArray<com.google.android.gms.vision.face.a> faces) {
        this.faces = faces;
    }
}
