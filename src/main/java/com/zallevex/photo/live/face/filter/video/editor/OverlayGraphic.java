/*
 * Base class for anything drawn on a CameraOverlay. Subclasses implement draw, use the helpers to
 * turn preview coordinates into view pixels, and call postInvalidate to request a redraw.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.graphics.Canvas;

/**
 * A graphic drawn on a CameraOverlay. It maps preview coordinates to view coordinates with the
 * overlay's scales, mirrored across the view for the front camera.
 */
public abstract class OverlayGraphic {
    private final CameraOverlay overlay;

    OverlayGraphic(CameraOverlay overlay) {
        this.overlay = overlay;
    }

    public abstract void draw(Canvas canvas);

    // Scales a horizontal preview size to the view.
    public float scaleX(float horizontal) {
        return horizontal * overlay.widthScale;
    }

    // Scales a vertical preview size to the view.
    public float scaleY(float vertical) {
        return vertical * overlay.heightScale;
    }

    // Maps a preview x to the view; the front camera (facing 1) is mirrored.
    public float translateX(float x) {
        // For example, on a 1080-wide overlay with widthScale 2, preview x = 100 maps to 200 for
        // the back camera and to 1080 - 200 = 880 for the front camera.
        return overlay.facing == 1 ? overlay.getWidth() - scaleX(x) : scaleX(x);
    }

    /**
     * Only x is mirrored; y is just scaled.
     */
    public float translateY(float y) {
        return scaleY(y);
    }

    /**
     * Forwards to the overlay view, so any graphic's change causes a redraw of that overlay.
     */
    public void postInvalidate() {
        overlay.postInvalidate();
    }
}
