/*
 * Scales the chosen sticker bitmap to a tracked face and paints it on the overlay next to the
 * face's box. updateFace rescales MainActivity.currentBitmap for each new face, stores the face
 * and asks the overlay to redraw. Later, draw reads that face and the static flags hasSelection
 * and isMaskMode to decide whether to paint and where. All coordinates go through OverlayGraphic's
 * scale and translate helpers, so placement follows the overlay's size and is mirrored for the
 * front camera.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws the current mask bitmap over one face on the overlay. draw does nothing until a face has
 * been set and hasSelection is true.
 */
class FaceMaskGraphic extends OverlayGraphic {
    private static final float textSize = 40.0f;
    /**
     * Offsets are in view pixels and are added after scaling, so they stay the same size whatever
     * the size of the face.
     */
    private static final float smallOffset = 10.0f;
    private static final float negativeOffset = -50.0f;
    private static final float largeOffset = 50.0f;
    /**
     * Shared by all graphics, so each new graphic moves one step through the seven colors. The
     * first graphic created gets index 1, which is CYAN.
     */
    private static int colorIndex = 0;
    /**
     * Indexed by colorIndex. All three paints get the same entry.
     */
    private static final int[] colors = new int[] {
            Color.BLUE, Color.CYAN, Color.GREEN,
            Color.MAGENTA, Color.RED, Color.WHITE, Color.YELLOW
    };

    /**
     * Null until the first updateFace. draw cannot reach it before then, because face is null too.
     */
    private Bitmap maskBitmap = null;
    private Paint strokePaint;
    private Paint bitmapPaint;
    private Paint textPaint;

    /**
     * volatile, so a face that updateFace writes is seen by draw even when the two run on
     * different threads.
     */
    private volatile com.google.android.gms.vision.face.a face;
    private static final float strokeWidth = 5.0f;
    private int trackedId;
    private float faceScale;

    /*
    The  constructor

    @param overlay Overlay with face tracker.
     */
    FaceMaskGraphic(CameraOverlay overlay) {
        super(overlay);

        // Each new graphic takes the next color of the list
        colorIndex = (colorIndex + 1) % colors.length;
        // The counter wraps around. The sixth graphic gets index 6 (YELLOW), the seventh gets 0
        // (BLUE) and the eighth gets CYAN again.
        final int color = colors[colorIndex];

        // Only bitmapPaint is passed to drawBitmap below.
        bitmapPaint = new Paint();
        bitmapPaint.setColor(color);

        textPaint = new Paint();
        textPaint.setColor(color);
        textPaint.setTextSize(textSize);

        strokePaint = new Paint(); //initializes a new Paint instance
        strokePaint.setColor(color); //changes the face rectangle color, depending on the color chosen
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    void setTrackedId(int id) { trackedId = id; }

    @Override
    public void draw(Canvas canvas) {

        // Read once, so every coordinate below comes from the same face even if updateFace
        // replaces it during the draw.
        final com.google.android.gms.vision.face.a face = this.face;

        // Returning here also keeps the null maskBitmap from being drawn before the first
        // updateFace.
        if (face == null || !MainActivity.hasSelection) return;
        // Getting the position and size of face which comes from detection
        float x = translateX(face.a().x + face.b() / 2);
        float y = translateY(face.a().y + face.c() / 2);
        // The edges lie half the scaled size away from the center on each side. In the example
        // above, left = 500 - 300 = 200 and top = 700 - 300 = 400.
        float leftPos = x - scaleX(face.b() / 2);
        float topPos = y - scaleY(face.c() / 2);
        float rightPos = x + scaleX(face.b() / 2);
        float bottomPos = y + scaleY(face.c() / 2);

        // The flag picks the offset: true draws 10px above the box top, and false draws 10px right
        // of it and 50px below.
        if (MainActivity.isMaskMode) {
            // drawBitmap puts the bitmap's top-left corner at the given point, so the sticker
            // starts at the box's left edge and is as wide as the scaled face.
            canvas.drawBitmap(maskBitmap, leftPos, topPos - smallOffset, bitmapPaint);
        } else {
            canvas.drawBitmap(maskBitmap, leftPos + smallOffset, topPos + largeOffset, bitmapPaint);
        }
    }

    /**
     * Rescales on every update, so a change in face size or a newly chosen sticker shows in the
     * next draw. It reads MainActivity.currentBitmap, which must be non-null when this runs.
     */
    void updateFace(com.google.android.gms.vision.face.a face) {

        // create scaled bitmap based on face size
        maskBitmap = scaledFaceImage(face);

        // Set after maskBitmap, so draw never sees a face without a bitmap, because it returns
        // early while face is null.
        this.face = face;
        // postInvalidate can be called from any thread. It only schedules a draw of the overlay.
        postInvalidate();
    }


    // scaled face image for create bitmap
    private Bitmap scaledFaceImage(com.google.android.gms.vision.face.a face) {
        // The height keeps the source aspect ratio. For example, a 200x300 source with b() = 100
        // gives 100x150 before scaling. createScaledBitmap throws if either size truncates to 0.
        return Bitmap.createScaledBitmap(MainActivity.currentBitmap, (int) scaleX(face.b()),
                (int) scaleY(MainActivity.currentBitmap.getHeight()
                        * face.b() / MainActivity.currentBitmap.getWidth()), false);
    }
}
