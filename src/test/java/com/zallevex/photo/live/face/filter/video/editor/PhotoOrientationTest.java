/*
 * Checks that MainActivity.rotateBitmap undoes each EXIF orientation and that
 * ImageDataConverter.getOrientation reads the tag from raw JPEG bytes. Native graphics mode is on
 * so that pixels are really drawn and read back.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.media.ExifInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoOrientationTest {

    // 4x2, blue with a red top-left pixel.
    private static Bitmap marked() {
        Bitmap bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        bitmap.setPixel(0, 0, Color.RED);
        return bitmap;
    }

    /**
     * A 4x2 source becomes a 2x4 bitmap for the quarter-turn cases 5 to 8; for example 6 turns
     * clockwise, moving the red pixel from (0,0) to (1,0). A new bitmap must also leave the source
     * recycled.
     */
    private static void assertTurned(MainActivity activity, int orientation, int width, int redX, int redY) {
        Bitmap source = marked();
        Bitmap turned = activity.rotateBitmap(source, orientation);
        assertTrue(source.isRecycled());
        assertEquals(width, turned.getWidth());
        assertEquals(Color.RED, turned.getPixel(redX, redY));
    }

    @Test
    public void rotateBitmapFollowsTheExifOrientation() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        Bitmap source = marked();
        // Normal (1) and undefined give back the source itself, neither copied nor recycled.
        assertSame(source, activity.rotateBitmap(source, 1));
        assertSame(source, activity.rotateBitmap(source, ExifInterface.ORIENTATION_UNDEFINED));
        assertTurned(activity, 2, 4, 3, 0);
        assertTurned(activity, 3, 4, 3, 1);
        assertTurned(activity, 4, 4, 0, 1);
        assertTurned(activity, 5, 2, 0, 0);
        assertTurned(activity, 6, 2, 1, 0);
        assertTurned(activity, 7, 2, 1, 3);
        assertTurned(activity, 8, 2, 0, 3);
    }

    @Test
    public void orientationIsReadFromTheJpeg() throws Exception {
        // A noisy frame, so that the JPEG is large enough for the EXIF reader.
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        // A fixed seed keeps the picture the same on every run, and the OR sets full alpha.
        for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) frame.setPixel(x, y, random.nextInt() | 0xFF000000);
        File file = File.createTempFile("frame", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A JPEG fresh from compress carries no orientation tag.
        assertEquals(ExifInterface.ORIENTATION_UNDEFINED, ImageDataConverter.getOrientation(Files.readAllBytes(file.toPath())));

        ExifInterface exif = new ExifInterface(file.getPath());
        // 6 is written through ExifInterface into the file itself, then read back from its bytes.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        assertEquals(6, ImageDataConverter.getOrientation(Files.readAllBytes(file.toPath())));
    }
}
