package com.zallevex.photo.live.face.filter.video.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Merges the captured JPEG with the overlay snapshot taken in CaptureListener. The result is
 * written to saveDir as IMG_<millis>.jpeg.
 */
class SnapshotSaver implements com.google.android.gms.vision.d {

    final MainActivity activity;

    SnapshotSaver(MainActivity activity){
        this.activity = activity;
    }


    @Override
    public void a(byte[] bytes) {

        // stop camera for displaying image
        activity.onPause();

        // disable filter drawing while the image is being saved
        MainActivity.hasSelection = false;

        // retrieve frame orientation
        activity.imageOrientation = ImageDataConverter.getOrientation(bytes);
        // get bitmap instance of JPEG array
        activity.capturedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        // configure and draw on bitmap object
        activity.orientedBitmap = activity.rotateBitmap(activity.capturedBitmap, activity.imageOrientation);
        // The output size follows the overlay view, not the photo. The matrix below stretches the
        // photo to fit it.
        activity.outputBitmap = Bitmap.createBitmap(
                activity.faceOverlay.getWidth(), activity.faceOverlay.getHeight(), Bitmap.Config.ARGB_8888);
        activity.canvas = new Canvas(activity.outputBitmap);

        // if front facing mirror the image horizontally
        if (activity.isFrontFacing) {
            // The scale fits the photo to the output. preScale(-1, 1) mirrors it first, and the
            // translate by the canvas width brings the mirrored image back into view.
            activity.rotationMatrix.setScale(activity.outputBitmap.getWidth()
                    / (float) activity.orientedBitmap.getWidth(), activity.outputBitmap.getHeight()
                    / (float) activity.orientedBitmap.getHeight());
            activity.rotationMatrix.preScale(-1, 1);
            activity.rotationMatrix.postTranslate(activity.canvas.getWidth(), 0);
            activity.canvas.drawBitmap(activity.orientedBitmap, activity.rotationMatrix, activity.paint);
            // Both branches draw the overlay snapshot shifted up by 70px.
            activity.canvas.drawBitmap(activity.overlayBitmap, 0, -70, activity.paint);
        } else { // back facing
            activity.rotationMatrix.setScale(activity.outputBitmap.getWidth()
                            / (float) activity.orientedBitmap.getWidth(),
                    activity.outputBitmap.getHeight()
                            / (float) activity.orientedBitmap.getHeight());
            activity.canvas.drawBitmap(activity.orientedBitmap, activity.rotationMatrix, activity.paint);
            activity.canvas.drawBitmap(activity.overlayBitmap, 0, -70 , activity.paint);
        }

        // unload drawing cache
        activity.preview.setDrawingCacheEnabled(false);

        // save image into the save directory
        activity.photoFile = new File(activity.saveDir, "IMG_" + System.currentTimeMillis() + ".jpeg");
        try {
            activity.outputStream = new FileOutputStream(activity.photoFile);
            // Quality 100 is the highest JPEG quality.
            if (!activity.outputBitmap.compress(Bitmap.CompressFormat.JPEG, 100, activity.outputStream)) throw new IOException("photo not written");
            Toast.makeText(activity.getApplicationContext(), "saved successfully", Toast.LENGTH_SHORT).show();
            activity.outputStream.flush();
            activity.outputStream.close();
        } catch (IOException e) {
            Toast.makeText(activity.getApplicationContext(), "saving failed", Toast.LENGTH_SHORT).show();
        }

        // resume the camera to continue displaying the frames
        activity.onResume();

        // recycle the bitmaps to free memory for the next one
        activity.overlayBitmap.recycle();
        // This runs only after compress has written outputBitmap, which is kept along with
        // capturedBitmap.
        activity.orientedBitmap.recycle();
    }
}
