/*
 * Stand-in for Google Play services' vision camera source, which is not served here and needs the
 * Play services app on a phone. There is no camera sensor either: a picture is one plain frame of
 * the preview size, and deliverFaces plays one frame in which the service found the given faces.
 */
package com.google.android.gms.vision;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;

import com.google.android.gms.common.images.h;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class a {
    private final com.google.android.gms.vision.face.b detector;
    private final h requestedSize;
    private final int facing;
    private h previewSize;

    a(com.google.android.gms.vision.face.b detector, int width, int height, int facing) {
        this.detector = detector;
        this.requestedSize = new h(width, height);
        this.facing = facing;
    }

    /** Starts the source on the given surface. */
    public a a(SurfaceHolder holder) throws IOException {
        // In this stub nothing opens and the requested size becomes the preview size; the real
        // source opens the camera and picks the nearest size it supports.
        previewSize = requestedSize;
        return this;
    }

    /** Stops the source; it may be started again. */
    public void c() {
        previewSize = null;
    }

    /** Stops the source for good. */
    public void a() {
        // The real release also frees the detector; this stub only stops.
        c();
    }

    /** The preview size once started, else null. */
    public h d() {
        return previewSize;
    }

    /** The facing: 1 front, 0 back. */
    public int e() {
        return facing;
    }

    /** Takes a picture while started and hands its JPEG bytes to the picture callback. */
    public void a(e shutter, d picture) {
        if (previewSize == null) return;
        Bitmap frame = Bitmap.createBitmap(previewSize.a(), previewSize.b(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        frame.recycle();
        picture.a(jpeg.toByteArray());
    }

    /**
     * Plays one frame of a started source in which the service found these faces, by id. As the
     * service does, what the processing of the frame throws is logged and the frame dropped.
     */
    public void deliverFaces(SparseArray<com.google.android.gms.vision.face.a> faces) {
        try {
            if (previewSize != null) detector.process(new l(faces));
        } catch (RuntimeException e) {
            Log.e("CameraSource", "Exception thrown from receiver.", e);
        }
    }
}
