/*
 * Tests MainActivity under Robolectric with native graphics: permission requests, starting and
 * flipping the camera source, the sticker menus, and how a chosen item is drawn over a face and
 * saved by snap. Helpers open the activity, fire the preview surface's callbacks, push faces
 * through cameraSource.deliverFaces and render the overlay into a bitmap so pixels can be checked.
 * Expected pixel positions come from the same arithmetic FaceMaskGraphic uses, with the overlay's
 * widthScale and heightScale. The static MainActivity flags are reset before each test because
 * they persist across tests in one process.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.hardware.Camera;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.android.gms.vision.face.a;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraScreenTest {

    @Before
    public void resetSharedState() {
        // currentBitmap null means no item is chosen. hasSelection true lets FaceMaskGraphic draw
        // once a face and a bitmap exist.
        MainActivity.currentBitmap = null;
        MainActivity.hasSelection = true;
        MainActivity.isItemListShown = false;
        MainActivity.isMenuOpen = false;
        MainActivity.isMaskMode = false;
    }

    private static MainActivity open(boolean cameraGranted) {
        // Without the grant, the shadow application leaves CAMERA denied, so MainActivity takes
        // its request path.
        if (cameraGranted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // setup runs create, start, resume and visible, so the views are laid out and the overlay
        // has a size.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // The device creates the preview's surface, and the screen draws a frame.
    private static void createSurface(MainActivity activity) {
        // Calling every registered callback is how the test makes the surface appear. This reaches
        // PreviewSurfaceCallback.surfaceCreated, which starts the source.
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) activity.preview.getChildAt(0)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        drawOverlay(activity);
    }

    // The camera screen with its surface, and an item chosen from a sticker's list.
    private static MainActivity openWithItem(int sticker, int item) {
        MainActivity activity = open(true);
        createSurface(activity);
        // The sticker click also sets isMaskMode, true only for sticker_3, and that decides where
        // the item is drawn.
        activity.findViewById(sticker).performClick();
        activity.findViewById(item).performClick();
        return activity;
    }

    private static void showFace(MainActivity activity, int id, float x, float y, float size) {
        // Each call delivers a frame with exactly one face, keyed by id.
        SparseArray<a> faces = new SparseArray<>();
        faces.put(id, new a(new PointF(x, y), size, size));
        activity.cameraSource.deliverFaces(faces);
    }

    private static Bitmap drawOverlay(MainActivity activity) {
        CameraOverlay overlay = activity.faceOverlay;
        // ARGB_8888 starts fully transparent, so any pixel the overlay does not paint reads as 0.
        Bitmap bitmap = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int itemColor(int drawable) {
        // The center pixel of the decoded drawable is used as the item's color, to compare with a
        // pixel expected inside the drawn item.
        Bitmap item = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
        return item.getPixel(item.getWidth() / 2, item.getHeight() / 2);
    }

    @Test
    public void withoutCameraPermissionAsksForIt() {
        ShadowActivity.PermissionsRequest request = shadowOf(open(false)).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
    }

    @Test
    public void dueRationaleAsksThroughSnackbarThenBuildsSourceOnGrant() {
        // With the rationale flag set, the activity must not ask right away; it waits for the
        // snackbar action.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        MainActivity activity = open(false);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Compared by identity, so the test passes only if the grant creates a new source object.
        com.google.android.gms.vision.a before = activity.cameraSource;
        // 0 in the results array is PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertNotSame(before, activity.cameraSource);
    }

    @Test
    public void sourceStartsOnceSurfaceExists() {
        MainActivity activity = open(true);
        // d() is null until a surface exists, and non-null once surfaceCreated has run.
        assertNull(activity.cameraSource.d());
        createSurface(activity);
        assertEquals(1024, activity.cameraSource.d().a());
        // 1 is the facing value that OverlayGraphic.translateX mirrors for.
        assertEquals(1, activity.faceOverlay.facing);
    }

    @Test
    public void deviceCameraWithoutFlashOrContinuousFocusStartsItsPreview() {
        MainActivity activity = open(true);
        // Registers camera 0 with ShadowCamera so that Camera.open(0) has a camera to return.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        // With both flash keys gone, the test expects no flash mode, focus mode auto and a running
        // preview after surfaceChanged.
        parameters.remove("flash-mode-values");
        parameters.remove("flash-mode");
        activity.preview.setCamera(camera);
        ShadowLooper.idleMainLooper();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) activity.preview.getChildAt(0)).getFakeSurfaceHolder();
        // Only surfaceChanged is fired here, not surfaceCreated.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceChanged(holder, 0, 320, 240);
        assertNull(parameters.getFlashMode());
        assertEquals("auto", parameters.getFocusMode());
        assertTrue(shadowOf(camera).isPreviewing());
    }

    @Test
    public void stickerButtonsShowTheirListAndMenuTogglesTheBar() {
        MainActivity activity = open(true);
        // The arrays pair each sticker with the list it opens: sticker_3 masks, sticker_1 emoji,
        // sticker_2 crowns, sticker_4 bands.
        int[] stickers = {R.id.sticker_3, R.id.sticker_1, R.id.sticker_2, R.id.sticker_4};
        View[] lists = {activity.maskScroll, activity.emojiScroll, activity.crownScroll, activity.bandScroll};
        View menu = activity.findViewById(R.id.menuButton);
        // The bar starts hidden. Two menu clicks check both directions, and a third leaves it open
        // before the stickers are clicked.
        assertEquals(View.GONE, activity.bottomBar.getVisibility());
        menu.performClick();
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
        menu.performClick();
        assertEquals(View.GONE, activity.bottomBar.getVisibility());
        menu.performClick();
        // Each sticker must leave only its own list visible and the bar hidden, whichever list was
        // open before.
        for (int i = 0; i < stickers.length; i++) {
            activity.findViewById(stickers[i]).performClick();
            for (int j = 0; j < lists.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, lists[j].getVisibility());
            }
            assertEquals(View.GONE, activity.bottomBar.getVisibility());
        }
        // With a list open, the menu closes it and brings the bar back.
        menu.performClick();
        assertEquals(View.GONE, activity.bandScroll.getVisibility());
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
    }

    @Test
    public void tappingAnItemChoosesIt() {
        MainActivity activity = open(true);
        // performClick runs the listener even though the list holding f_7 is hidden.
        activity.findViewById(R.id.f_7).performClick();
        assertEquals(itemColor(R.drawable.f7), MainActivity.currentBitmap.getPixel(48, 40));
    }

    @Test
    public void faceGetsTheChosenItemUntilItGoes() {
        MainActivity activity = openWithItem(R.id.sticker_3, R.id.c_1);
        showFace(activity, 7, 50, 300, 200);

        // Front camera: mirrored, the item as wide as the face, just above the face box's top.
        CameraOverlay overlay = activity.faceOverlay;
        Bitmap drawn = drawOverlay(activity);
        // 150 is 50 + 200 / 2, the center of a face at x 50 with size 200. Mirrored, it becomes
        // width - 150 * widthScale, the middle column of the item.
        int x = (int) (overlay.getWidth() - 150 * overlay.widthScale);
        // The box top is 300 * heightScale, and mask mode lifts the item 10px. The last term is
        // half the item height as scaledFaceImage computes it, with 64 / 96 in place of the
        // bitmap's height over its width.
        int y = (int) (300 * overlay.heightScale - 10 + 200 * overlay.heightScale * 64 / 96 / 2);
        assertEquals(itemColor(R.drawable.c1), drawn.getPixel(x, y));
        // The unmirrored column must stay empty, which shows the drawing was mirrored.
        assertEquals(0, drawn.getPixel((int) (150 * overlay.widthScale), y));

        // After a frame with no faces the pixel must be transparent again, so the graphic has left
        // the overlay.
        activity.cameraSource.deliverFaces(new SparseArray<a>());
        assertEquals(0, drawOverlay(activity).getPixel(x, y));
    }

    @Test
    public void framesWithAFaceBeforeAnItemAreDroppedUntilOneIsChosen() {
        MainActivity activity = open(true);
        createSurface(activity);
        for (int i = 0; i < 3; i++) showFace(activity, 1, 100, 200, 300);
        Bitmap drawn = drawOverlay(activity);
        // sameAs against a new transparent bitmap shows that nothing was drawn while no item was
        // chosen.
        assertTrue(drawn.sameAs(Bitmap.createBitmap(drawn.getWidth(), drawn.getHeight(), Bitmap.Config.ARGB_8888)));

        activity.findViewById(R.id.sticker_4).performClick();
        activity.findViewById(R.id.h_2).performClick();
        showFace(activity, 1, 100, 200, 300);
        CameraOverlay overlay = activity.faceOverlay;
        // Band mode, front camera. The center 100 + 300 / 2 = 250 is mirrored and then moved 10px
        // right. y is the box top 200 * heightScale plus 50, plus half the item height.
        int x = (int) (overlay.getWidth() - 250 * overlay.widthScale + 10);
        int y = (int) (200 * overlay.heightScale + 50 + 300 * overlay.heightScale * 24 / 96 / 2);
        assertEquals(itemColor(R.drawable.h2), drawOverlay(activity).getPixel(x, y));
    }

    @Test
    public void flipStartsTheBackCameraWhereBandsSitLowerUnmirrored() {
        MainActivity activity = openWithItem(R.id.sticker_4, R.id.h_3);
        com.google.android.gms.vision.a front = activity.cameraSource;
        activity.findViewById(R.id.flipButton).performClick();
        // After the flip, the old source's d() is null, while the new source has e() of 0 and a
        // non-null d().
        assertNull(front.d());
        assertEquals(0, activity.cameraSource.e());
        assertNotNull(activity.cameraSource.d());
        drawOverlay(activity);

        showFace(activity, 1, 100, 200, 300);
        CameraOverlay overlay = activity.faceOverlay;
        // The back camera is not mirrored, so x is the box's left edge 100 * widthScale, plus the
        // 10px shift, plus half the item width, 150 * widthScale.
        int x = (int) (100 * overlay.widthScale + 10 + 150 * overlay.widthScale);
        int y = (int) (200 * overlay.heightScale + 50 + 300 * overlay.heightScale * 24 / 96 / 2);
        assertEquals(itemColor(R.drawable.h3), drawOverlay(activity).getPixel(x, y));
    }

    @Test
    public void cameraSideSurvivesRecreation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate destroys and rebuilds the activity, and e() must still be 1 afterwards.
        assertEquals(1, controller.recreate().get().cameraSource.e());
    }

    @Test
    public void snapSavesThePhotoWithTheItemOnIt() {
        MainActivity activity = openWithItem(R.id.sticker_1, R.id.e_2);
        // Emoji mode puts the item 10px right of and 50px below the box top, at front-camera
        // center 200 + 300 / 2 = 350.
        showFace(activity, 1, 200, 400, 300);
        CameraOverlay overlay = activity.faceOverlay;
        Bitmap onScreen = drawOverlay(activity);

        activity.findViewById(R.id.snapButton).performClick();

        File[] saved = activity.saveDir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("IMG_\\d+\\.jpeg"));
        assertEquals("saved successfully", ShadowToast.getTextOfLatestToast());
        Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath());
        // The photo has the overlay's size, so overlay coordinates can be used in it apart from
        // the 70px shift.
        assertEquals(overlay.getWidth(), photo.getWidth());
        assertEquals(overlay.getHeight(), photo.getHeight());
        // The overlay snapshot lands 70px higher, over the grey camera frame.
        int x = (int) (overlay.getWidth() - 350 * overlay.widthScale);
        int y = (int) (400 * overlay.heightScale + 50 + 150 * overlay.widthScale);
        assertColorNear(onScreen.getPixel(x, y), photo.getPixel(x, y - 70));
        assertColorNear(Color.GRAY, photo.getPixel(5, photo.getHeight() - 5));
        // d() is still non-null after the snap, as it is once the source has started.
        assertNotNull(activity.cameraSource.d());
    }

    @Test
    public void snapWithoutItsFolderSaysThePhotoIsNotSaved() {
        MainActivity activity = open(true);
        createSurface(activity);
        // Deleting the folder first makes the save fail. The test expects the failure toast and no
        // folder created again.
        assertTrue(activity.saveDir.delete());
        activity.findViewById(R.id.snapButton).performClick();
        assertEquals("saving failed", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.saveDir.exists());
    }

    /**
     * Red, green and blue must each be within 24, and alpha is ignored, because JPEG compression
     * changes colors slightly.
     */
    private static void assertColorNear(int expected, int actual) {
        assertTrue(String.format("%08x ~ %08x", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 24
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }
}
