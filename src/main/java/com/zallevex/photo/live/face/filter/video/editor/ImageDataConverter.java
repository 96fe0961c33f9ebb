/*
 * Reads the EXIF orientation tag from JPEG bytes held in memory. A read error gives the same
 * result as a missing tag.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.support.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Reads what the camera wrote into a JPEG.
 */
class ImageDataConverter {

    /**
     * The EXIF orientation, 1 to 8; a JPEG without one gives ORIENTATION_UNDEFINED (0), which
     * rotateBitmap passes through unchanged.
     */
    static int getOrientation(byte[] jpeg) {
        try {
            // The stream wraps the whole array, so the orientation is read without writing a file.
            return new ExifInterface(new ByteArrayInputStream(jpeg)).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            // A read error returns the same value as a missing tag, so callers cannot tell the two
            // apart.
            return ExifInterface.ORIENTATION_UNDEFINED;
        }
    }
}
