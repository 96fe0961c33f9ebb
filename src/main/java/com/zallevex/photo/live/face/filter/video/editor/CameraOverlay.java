package com.zallevex.photo.live.face.filter.video.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Draws a set of graphics over the camera preview. The graphics set and preview size are only
 * touched under lock, so callers may change them from another thread.
 */
public class CameraOverlay extends View {
    private final Object lock = new Object();
    private int previewWidth;
    float heightScale = 1.0f;
    float widthScale = 1.0f;
    int facing = 1;

    private Set<OverlayGraphic> graphics = new HashSet<>();
    private int previewHeight;


    /** Sets the camera preview size and facing. */
    public void setPreviewSize(int previewWidth, int previewHeight, int facing) {
        // Size and facing are written together under the lock, so onDraw never sees a mix of old
        // and new values.
        synchronized (this.lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.facing = facing;
        }
        // postInvalidate can be called from any thread, unlike invalidate.
        postInvalidate();
    }

    public CameraOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //  Adds a graphic to overlay.
    public void add(OverlayGraphic graphic) {
        synchronized (this.lock) {
            this.graphics.add(graphic);
        }
        postInvalidate();
    }

    // Clears the overlay of any graphics.
    public void clear() {
        synchronized (this.lock) {
            this.graphics.clear();
        }
        postInvalidate();
    }

    /* Removes a graphic from the overlay.
     @param graphic - graphic to remove from the overlay.
      */
    public void remove(OverlayGraphic graphic) {
        synchronized (this.lock) {
            this.graphics.remove(graphic);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // With no preview size yet, the scales keep their last values (1.0 at start) and no
            // division by zero happens.
            if ((previewWidth != 0) && (previewHeight != 0)) {
                // Example: a 1080-wide canvas over a 720-wide preview gives widthScale 1.5.
                this.widthScale = (float) canvas.getWidth() / previewWidth;
                this.heightScale = (float) canvas.getHeight() / previewHeight;
            }

            // Drawing holds the lock, so add, remove and clear wait until the frame is drawn. A
            // HashSet has no order, so overlapping graphics draw in no fixed order.
            for (OverlayGraphic graphic : this.graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
