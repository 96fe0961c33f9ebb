/*
 * Runs a live camera screen that joins a face detector to a camera preview, lets the user pick one
 * of 68 sticker images and passes captures to a new SnapshotSaver. onCreate binds the views,
 * builds the detector and camera source through createCameraSource and asks for the camera
 * permission; onResume starts the preview through startCameraSource and onPause stops it. Every
 * sticker tap comes back to onClick, which decodes the matching drawable into the static
 * currentBitmap and sets hasSelection. Whenever the source is rebuilt, the old one is first passed
 * to a(), so the cameraSource field only ever holds the newest source.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The activity is its own View.OnClickListener, so bindViews can register this one instance on all
 * 68 sticker views and onClick tells them apart by view id. The camera, menu and list buttons get
 * separate listener objects in onCreate instead.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code given to the error dialog that startCameraSource builds when the availability
     * check returns a non-zero code.
     */
    private static final int gmsErrorRequestCode = 9001;
    /**
     * The sticker bitmap chosen last; onClick replaces it with a freshly decoded drawable on every
     * sticker tap. It is public and static, so it can be reached without an activity instance and
     * outlives a recreated activity within the same process.
     */
    public static Bitmap currentBitmap;
    /**
     * Tag for every Log call in this class, including the detector and permission messages.
     */
    private static final String LOG_TAG = "FaceTracker";
    /**
     * Folder under external storage that onCreate creates if it is missing; the mkdirs result is
     * not checked.
     */
    File saveDir;
    File photoFile;
    LinearLayout bottomBar;
    HorizontalScrollView maskScroll;
    HorizontalScrollView emojiScroll;
    HorizontalScrollView crownScroll;
    HorizontalScrollView bandScroll;
    /**
     * Bound in onCreate after the first createCameraSource call; it anchors the permission
     * Snackbar and is passed with the source to preview in startCameraSource.
     */
    CameraOverlay faceOverlay;
    /**
     * Bound in onCreate; onPause calls stop on it and startCameraSource hands it the source, so
     * both rely on onCreate having run.
     */
    CameraSurfacePreview preview;
    /**
     * Stays null until createCameraSource builds it, and goes back to null when startCameraSource
     * catches an IOException; startCameraSource and onDestroy check for null, but takePicture does
     * not.
     */
    com.google.android.gms.vision.a cameraSource = null;
    /**
     * Starts true; createCameraSource reads it to pick facing 1 versus 0 and the 0.35F versus
     * 0.15F detector argument. It is stored under "IsFrontFacing" in onSaveInstanceState and read
     * back in onCreate.
     */
    boolean isFrontFacing = true;
    Bitmap overlayBitmap;
    Canvas canvas;
    /**
     * Reused by every rotateBitmap call; each case starts with setScale or setRotate, which
     * replace the whole matrix, so no transform carries over from an earlier call.
     */
    Matrix rotationMatrix = new Matrix();
    Paint paint = new Paint();
    int imageOrientation;
    Bitmap capturedBitmap;
    Bitmap orientedBitmap;
    Bitmap outputBitmap;
    FileOutputStream outputStream;
    /**
     * Starts null and is not reassigned in this class, so takePicture passes null as the first
     * argument.
     */
    private com.google.android.gms.vision.e shutterCallback = null;
    private ImageView flipButton, snapButton, menuButton;
    /**
     * Eighteen views bound to ids e_1 to e_18; each one's tap loads drawable e1 to e18 in onClick.
     */
    private ImageView emojiButton1, emojiButton2, emojiButton3, emojiButton4, emojiButton5, emojiButton6, emojiButton7, emojiButton8, emojiButton9, emojiButton10, emojiButton11, emojiButton12, emojiButton13, emojiButton14, emojiButton15, emojiButton16, emojiButton17, emojiButton18;
    /**
     * Thirty-two views bound to ids c_1 to c_32, matched to drawables c1 to c32 in onClick.
     */
    private ImageView maskButton1, maskButton2, maskButton3, maskButton4, maskButton5, maskButton6, maskButton7, maskButton8, maskButton9, maskButton10, maskButton11, maskButton12, maskButton13, maskButton14, maskButton15, maskButton16, maskButton17, maskButton18, maskButton19, maskButton20, maskButton21, maskButton22, maskButton23, maskButton24, maskButton25, maskButton26, maskButton27, maskButton28, maskButton29, maskButton30, maskButton31,
            maskButton32;
    /**
     * Ten views bound to ids f_1 to f_10, matched to drawables f1 to f10.
     */
    private ImageView crownButton1, crownButton2, crownButton3, crownButton4, crownButton5, crownButton6, crownButton7, crownButton8, crownButton9, crownButton10;
    /**
     * Eight views bound to ids h_1 to h_8, matched to drawables h1 to h8.
     */
    private ImageView bandButton1, bandButton2, bandButton3, bandButton4, bandButton5, bandButton6, bandButton7, bandButton8;
    /**
     * The four buttons that each get their own Show...ListListener in onCreate, one for each
     * sticker row.
     */
    private ImageView emojiListButton, crownListButton, maskListButton, bandListButton;

    // Applies an EXIF orientation value to the bitmap
    Bitmap rotateBitmap(Bitmap src, int orientation) {


        // Picks a transform from the EXIF orientation value 1 to 8. Cases 1 and 8 outside that
        // range return the input object unchanged and do not recycle it; every other case builds a
        // new bitmap below. Example: a 1024 by 720 source with orientation 6 is rotated 90 degrees
        // and comes back 720 by 1024.
        switch (orientation) {
            // 1 is the upright orientation, so the source is returned as is and the caller still
            // owns it.
            case 1:
                return src;

            // Mirror across the vertical axis; width and height stay the same.
            case 2:
                rotationMatrix.setScale(-1, 1);
                break;
            // Half turn; the size stays the same.
            case 3:
                rotationMatrix.setRotate(180);
                break;
            // A half turn followed by a horizontal mirror, which together flip the image top to
            // bottom. postScale is applied after the rotation, so the order matters.
            case 4:
                rotationMatrix.setRotate(180);
                rotationMatrix.postScale(-1, 1);
                break;
            // A quarter turn and then a horizontal mirror; like every case from 5 to 8, this swaps
            // width and height.
            case 5:
                rotationMatrix.setRotate(90);
                rotationMatrix.postScale(-1, 1);
                break;
            // A plain quarter turn, which swaps width and height, as in the 1024 by 720 example
            // above.
            case 6:
                rotationMatrix.setRotate(90);
                break;
            // A quarter turn the other way followed by a mirror; width and height swap.
            case 7:
                rotationMatrix.setRotate(-90);
                rotationMatrix.postScale(-1, 1);
                break;
            // A quarter turn opposite to case 6; width and height swap.
            case 8:
                rotationMatrix.setRotate(-90);
                break;
            // Any value outside 1 to 8 (for example 0 when no orientation is known) is treated
            // like 1.
            default:
                return src;
        }

        // createBitmap applies rotationMatrix to the full source with filtering on and fits the
        // result to the transformed bounds, so rotated output has no empty margins.
        try {
            Bitmap oriented = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), rotationMatrix, true);
            // The source is recycled only after the new bitmap exists, so after a transform the
            // caller must use the returned bitmap and never the one it passed in.
            src.recycle();
            return oriented;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns false at the first permission that is not granted. It returns true below Android M,
     * when context or permissions is null, and for an empty list. Example: CAMERA granted and a
     * second permission denied gives false on the second loop pass.
     */
    public static boolean hasPermissions(Context context, String... permissions) {

        // Runtime permission checks only apply from M upward, so older versions skip the loop and
        // count as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Needs a non-null cameraSource; startCameraSource clears the field after a failed start, and
     * this method does not check it.
     */
    final void takePicture() {

        // Passes the shutterCallback field (null here) and a new SnapshotSaver holding this
        // activity to the source's a method, so a fresh saver is made for each call.
        cameraSource.a(shutterCallback, new SnapshotSaver(this));

    }

    /**
     * Asks for CAMERA with request code 2, which is the only code onRequestPermissionsResult
     * handles.
     */
    private void requestCameraPermission() {

        // The same one-item array goes to the direct request and to the Snackbar listener, so both
        // ask for exactly the same permission.
        final String[] permissions = new String[]{Manifest.permission.CAMERA};

        // When no rationale is called for (for example on the first ask), the system request is
        // made at once and no Snackbar is shown.
        if (!android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            android.support.v4.app.ActivityCompat.requestPermissions(this, permissions, 2);
            return;
        }

        // PermissionRequestListener receives this activity twice, as context and as activity, and
        // the permission array to request when OK is tapped.
        View.OnClickListener listener = new PermissionRequestListener(this, this, permissions);

        // The Snackbar is indefinite, so it stays until OK is tapped; it hangs off faceOverlay,
        // which must already be bound, as it is when onCreate reaches this path.
        Snackbar.make(faceOverlay, "Camera permission is required", Snackbar.LENGTH_INDEFINITE).setAction(
                "OK", listener).show();
    }

    /**
     * Releases cameraSource, if any, and replaces it with a new source built for the current value
     * of isFrontFacing.
     */
    final void createCameraSource() {

        // The old source is passed to a() before the field is overwritten, so calling this method
        // several times, as onCreate does, leaves only the newest source in the field.
        if (cameraSource != null) cameraSource.a();

        // Facing is read from isFrontFacing at call time, so the flag has to hold the wanted
        // camera before this method is called.
        int facing = isFrontFacing ? 1 : 0;

        // The factory holds this activity and is wrapped by the x builder below before being
        // handed to the detector.
        FaceTrackerFactory factory = new FaceTrackerFactory(this);

        Context context = getApplicationContext();
        // The detector builder gets fixed arguments plus two that follow isFrontFacing: the
        // boolean itself, and 0.35F for the front camera or 0.15F otherwise.
        com.google.android.gms.vision.face.b detector = new com.google.android.gms.vision.face.d(context).b(1).a(
                1).b(false).c(1).a(isFrontFacing).a(
                isFrontFacing ? 0.35F : 0.15F).a();

        // The detector's a method receives what the x builder returns after wrapping the factory.
        detector.a(new com.google.android.gms.vision.x(factory).a());

        // A false result from b() is only logged; the camera source is still built below, so the
        // method never fails on this check.
        if (!detector.b()) Log.e(LOG_TAG, "Face detector dependencies are not yet available.");

        // The source is built from the application context and the detector with fixed arguments
        // 1024 by 720 and 30.0F, and the facing value chosen above.
        cameraSource = new com.google.android.gms.vision.c(context, detector).a(true).a(1024, 720).a(facing).a(
                30.0F).a();

    }

    /**
     * Called from onResume, so the check and the start attempt run each time the activity comes to
     * the foreground.
     */
    final void startCameraSource() {

        // Zero means the availability check passed; any other code leads to the error dialog
        // below.
        int code = com.google.android.gms.common.c.a().a(getApplicationContext());
        if (code != 0) {
            // The dialog is built for this activity with gmsErrorRequestCode and shown at once;
            // the method still goes on to the camera block, so both can happen in the same call.
            Dialog dlg = com.google.android.gms.common.c.a().a(this, code, gmsErrorRequestCode);
            dlg.show();
        }

        // Nothing is started when the source is null, for example after an earlier failure below
        // or before createCameraSource has run.
        if (cameraSource != null) {
            try {
                // The overlay goes with the source so the preview can draw tracking graphics over
                // the camera frames.
                preview.setCameraSourceAndOverlay(cameraSource, faceOverlay);
            } catch (IOException e) {
                Log.e(LOG_TAG, "Unable to start camera source.", e);
                // After the failure the source is passed to a() and the field is cleared, so later
                // resumes skip the start until createCameraSource builds a new source.
                cameraSource.a();
                cameraSource = null;
            }
        }
    }

    /**
     * Binds all 68 sticker views and registers this activity as their click listener. Adding a
     * sticker takes three matching pieces: a layout id, a bind here and a case in onClick that
     * names its drawable.
     */
    private void bindViews() {


        // Emoji row: ids e_1 to e_18, each pointing to drawable e1 to e18 in onClick.
        emojiButton1 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.e_1);
        emojiButton1.setOnClickListener(this);

        emojiButton2 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.e_2);
        emojiButton2.setOnClickListener(this);

        emojiButton3 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.e_3);
        emojiButton3.setOnClickListener(this);

        emojiButton4 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.e_4);
        emojiButton4.setOnClickListener(this);

        emojiButton5 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.e_5);
        emojiButton5.setOnClickListener(this);

        emojiButton6 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.e_6);
        emojiButton6.setOnClickListener(this);

        emojiButton7 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.e_7);
        emojiButton7.setOnClickListener(this);

        emojiButton8 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.e_8);
        emojiButton8.setOnClickListener(this);

        emojiButton9 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.e_9);
        emojiButton9.setOnClickListener(this);

        emojiButton10 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.e_10);
        emojiButton10.setOnClickListener(this);

        emojiButton11 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.e_11);
        emojiButton11.setOnClickListener(this);

        emojiButton12 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.e_12);
        emojiButton12.setOnClickListener(this);

        emojiButton13 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.e_13);
        emojiButton13.setOnClickListener(this);

        emojiButton14 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.e_14);
        emojiButton14.setOnClickListener(this);

        emojiButton15 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.e_15);
        emojiButton15.setOnClickListener(this);

        emojiButton16 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.e_16);
        emojiButton16.setOnClickListener(this);

        emojiButton17 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.e_17);
        emojiButton17.setOnClickListener(this);

        emojiButton18 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.e_18);
        emojiButton18.setOnClickListener(this);

        // Ids c_1 to c_32, thirty-two views in all.
        maskButton1 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_1);
        maskButton1.setOnClickListener(this);

        maskButton2 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_2);
        maskButton2.setOnClickListener(this);

        maskButton3 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_3);
        maskButton3.setOnClickListener(this);

        maskButton4 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_4);
        maskButton4.setOnClickListener(this);

        maskButton5 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_5);
        maskButton5.setOnClickListener(this);

        maskButton6 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_6);
        maskButton6.setOnClickListener(this);

        maskButton7 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_7);
        maskButton7.setOnClickListener(this);

        maskButton8 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_8);
        maskButton8.setOnClickListener(this);

        maskButton9 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_9);
        maskButton9.setOnClickListener(this);

        maskButton10 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_10);
        maskButton10.setOnClickListener(this);

        maskButton11 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_11);
        maskButton11.setOnClickListener(this);

        maskButton12 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_12);
        maskButton12.setOnClickListener(this);

        maskButton13 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_13);
        maskButton13.setOnClickListener(this);

        maskButton14 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_14);
        maskButton14.setOnClickListener(this);

        maskButton15 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_15);
        maskButton15.setOnClickListener(this);

        maskButton16 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_16);
        maskButton16.setOnClickListener(this);

        maskButton17 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_17);
        maskButton17.setOnClickListener(this);

        maskButton18 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_18);
        maskButton18.setOnClickListener(this);

        maskButton19 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_19);
        maskButton19.setOnClickListener(this);

        maskButton20 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_20);
        maskButton20.setOnClickListener(this);

        maskButton21 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_21);
        maskButton21.setOnClickListener(this);

        maskButton22 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_22);
        maskButton22.setOnClickListener(this);

        maskButton23 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_23);
        maskButton23.setOnClickListener(this);

        maskButton24 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_24);
        maskButton24.setOnClickListener(this);

        maskButton25 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_25);
        maskButton25.setOnClickListener(this);

        maskButton26 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_26);
        maskButton26.setOnClickListener(this);

        maskButton27 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_27);
        maskButton27.setOnClickListener(this);

        maskButton28 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_28);
        maskButton28.setOnClickListener(this);

        maskButton29 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_29);
        maskButton29.setOnClickListener(this);

        maskButton30 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_30);
        maskButton30.setOnClickListener(this);

        maskButton31 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_31);
        maskButton31.setOnClickListener(this);

        maskButton32 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.c_32);
        maskButton32.setOnClickListener(this);

        // Ids f_1 to f_10, ten views.
        crownButton1 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.f_1);
        crownButton1.setOnClickListener(this);

        crownButton2 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.f_2);
        crownButton2.setOnClickListener(this);

        crownButton3 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.f_3);
        crownButton3.setOnClickListener(this);

        crownButton4 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.f_4);
        crownButton4.setOnClickListener(this);

        crownButton5 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.f_5);
        crownButton5.setOnClickListener(this);

        crownButton6 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.f_6);
        crownButton6.setOnClickListener(this);

        crownButton7 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.f_7);
        crownButton7.setOnClickListener(this);

        crownButton8 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.f_8);
        crownButton8.setOnClickListener(this);

        crownButton9 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.f_9);
        crownButton9.setOnClickListener(this);

        crownButton10 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.f_10);
        crownButton10.setOnClickListener(this);

        // Ids h_1 to h_8, eight views, the last group.
        bandButton1 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.h_1);
        bandButton1.setOnClickListener(this);

        bandButton2 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.h_2);
        bandButton2.setOnClickListener(this);

        bandButton3 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.h_3);
        bandButton3.setOnClickListener(this);

        bandButton4 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.h_4);
        bandButton4.setOnClickListener(this);

        bandButton5 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.h_5);
        bandButton5.setOnClickListener(this);

        bandButton6 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.h_6);
        bandButton6.setOnClickListener(this);

        bandButton7 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.h_7);
        bandButton7.setOnClickListener(this);

        bandButton8 = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.h_8);
        bandButton8.setOnClickListener(this);
    }

    /**
     * Public static flags are shared by every instance of the activity and keep their values while
     * the process lives, even when the activity is recreated.
     */
    public static Boolean isItemListShown = false;

    /**
     * Starts true and is set to true again by every sticker case in onClick; nothing in this class
     * sets it to false.
     */
    public static Boolean hasSelection = true;
    /**
     * Starts false; this class does not change it.
     */
    public static Boolean isMenuOpen = false;
    /**
     * Starts false; this class does not change it.
     */
    public static Boolean isMaskMode = false;

    @Override
    @SuppressLint("ResourceType")
    public void onBackPressed() {
        // The default back handling runs first and finish follows, so the activity ends on back
        // either way.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // Ids that match no case fall out of the switch with currentBitmap and hasSelection
        // unchanged. Each matching case decodes its own drawable on every tap, so tapping the same
        // sticker twice decodes it twice.
        switch (view.getId()) {
            // Emoji cases: id e_N loads drawable eN, for N from 1 to 18.
            case com.zallevex.photo.live.face.filter.video.editor.R.id.e_1:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.e1);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.e_2:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.e2);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.e_3:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.e3);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.e_4:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.e4);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.e_5:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.e5);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.e_6:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.e6);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.e_7:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.e7);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.e_8:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.e8);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.e_9:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.e9);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.e_10:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.e10);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.e_11:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.e11);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.e_12:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.e12);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.e_13:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.e13);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.e_14:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.e14);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.e_15:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.e15);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.e_16:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.e16);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.e_17:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.e17);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.e_18:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.e18);
                hasSelection = true;
                break;
            // Cases c_1 to c_32 load drawables c1 to c32 in the same way.
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_1:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c1);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_2:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c2);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_3:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c3);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_4:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c4);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_5:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c5);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_6:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c6);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_7:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c7);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_8:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c8);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_9:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c9);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_10:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c10);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_11:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c11);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_12:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c12);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_13:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c13);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_14:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c14);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_15:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c15);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_16:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c16);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_17:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c17);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_18:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c18);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_19:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c19);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_20:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c20);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_21:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c21);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_22:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c22);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_23:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c23);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_24:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c24);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_25:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c25);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_26:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c26);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_27:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c27);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_28:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c28);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_29:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c29);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_30:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c30);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_31:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c31);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.c_32:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.c32);
                hasSelection = true;
                break;
            // Cases f_1 to f_10 load drawables f1 to f10.
            case com.zallevex.photo.live.face.filter.video.editor.R.id.f_1:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.f1);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.f_2:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.f2);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.f_3:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.f3);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.f_4:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.f4);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.f_5:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.f5);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.f_6:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.f6);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.f_7:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.f7);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.f_8:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.f8);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.f_9:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.f9);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.f_10:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.f10);
                hasSelection = true;
                break;
            // Cases h_1 to h_8 load drawables h1 to h8, the last of the 68 cases.
            case com.zallevex.photo.live.face.filter.video.editor.R.id.h_1:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.h1);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.h_2:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.h2);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.h_3:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.h3);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.h_4:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.h4);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.h_5:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.h5);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.h_6:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.h6);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.h_7:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.h7);
                hasSelection = true;
                break;
            case com.zallevex.photo.live.face.filter.video.editor.R.id.h_8:
                MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), com.zallevex.photo.live.face.filter.video.editor.R.drawable.h8);
                hasSelection = true;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(com.zallevex.photo.live.face.filter.video.editor.R.layout.activity_main);
        // The folder path is built from the external storage root plus a fixed name; mkdirs only
        // runs when the folder does not exist yet.
        saveDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Live Face Camera");
        if (!saveDir.exists()) saveDir.mkdirs();

        // This first build runs before the saved isFrontFacing is read at the restore below, so it
        // always uses the default true. When the permission is granted, the later call replaces it
        // with one built for the restored value.
        createCameraSource();
        // The preview and overlay are bound here, after the first source is built but before
        // startCameraSource in onResume needs them.
        preview = (CameraSurfacePreview) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.preview);
        faceOverlay = (CameraOverlay) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.faceOverlay);

        // The four scroll rows hold the sticker groups; the list buttons below get listeners that
        // hold this activity.
        maskScroll = (HorizontalScrollView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.layout_mask);
        emojiScroll = (HorizontalScrollView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.layout_emoji);
        crownScroll = (HorizontalScrollView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.layout_crown);
        bandScroll = (HorizontalScrollView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.layout_band);
        bottomBar = (LinearLayout) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.linear);
        maskListButton = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.sticker_3);
        emojiListButton = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.sticker_1);
        crownListButton = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.sticker_2);
        bandListButton = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.sticker_4);


        // Must follow setContentView, because each findViewById there assumes the activity_main
        // layout is set.
        bindViews();
        // Restores the camera choice before the permission check so the rebuild below uses it.
        if (savedInstanceState != null) isFrontFacing = savedInstanceState.getBoolean("IsFrontFacing");

        // With the permission already granted, the source is rebuilt at once. Otherwise the
        // request flow starts, and onRequestPermissionsResult builds the source once code 2 comes
        // back granted.
        int rc = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (rc == PackageManager.PERMISSION_GRANTED) createCameraSource(); else requestCameraPermission();


        // The flip, snap and menu buttons each get a listener object that holds this activity
        // rather than going through onClick.
        flipButton = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.flipButton);
        flipButton.setOnClickListener(new FlipCameraListener(this));

        snapButton = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.snapButton);
        snapButton.setOnClickListener(new CaptureListener(this));

        menuButton = (ImageView) findViewById(com.zallevex.photo.live.face.filter.video.editor.R.id.menuButton);
        menuButton.setOnClickListener(new PanelToggleListener(this));

        // The pairing goes by list, not by view id: sticker_3 opens the masks, sticker_1 the emoji,
        // sticker_2 the crowns and sticker_4 the bands.
        maskListButton.setOnClickListener(new ShowMaskListListener(this));
        // Each of these listeners receives this activity, as the mask list listener above does.
        emojiListButton.setOnClickListener(new ShowEmojiListListener(this));
        crownListButton.setOnClickListener(new ShowCrownListListener(this));
        bandListButton.setOnClickListener(new ShowBandListListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the camera choice under "IsFrontFacing", the same key onCreate reads back.
        outState.putBoolean("IsFrontFacing", isFrontFacing);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The source is passed to a() only when one exists, since the field may be null after a
        // failed start.
        if (cameraSource != null) cameraSource.a();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the preview on every pause; onResume starts it again through startCameraSource.
        preview.stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only code 2, the one requestCameraPermission uses, is handled here; any other code is
        // logged and passed to the default handler.
        if (requestCode != 2) {
            Log.d(LOG_TAG, "Got unexpected permission result: " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty result array, which can happen when the request is interrupted, counts as not
        // granted. Only the first entry is checked, because the request holds CAMERA alone.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d(LOG_TAG, "Camera permission granted - initialize the camera source");
            createCameraSource();
        } else {
            // The log shows how many results came back and the first code, or "(empty)" when there
            // were none; no source is built on this path.
            Log.e(
                    LOG_TAG,
                    "Permission not granted: results len = " + grantResults.length + " Result code = " + (grantResults.length > 0 ? grantResults[0] : "(empty)"));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs the availability check and starts the preview on each resume, pairing with
        // preview.stop in onPause.
        startCameraSource();
    }

}
