/*
 * Sizes a single SurfaceView child to the camera source's aspect ratio and starts that source only
 * when a start is pending, the surface is ready and CAMERA permission is granted; setCameraSource
 * asks for the start and every onLayout pass retries it. A second path drives an
 * android.hardware.Camera directly. setCamera stores its supported preview sizes and requests a
 * layout, and onMeasure then picks previewSize from them. surfaceChanged and startPreview apply
 * that size, so both need onMeasure to have run first. surfaceChanged also keeps each preview
 * frame, which getBitmap turns into a Bitmap through a JPEG round trip.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * Hosts the SurfaceView for the camera preview, sizes it to the source aspect ratio, and starts
 * the camera source once a start is pending and the surface is ready.
 */
public class CameraSurfacePreview extends ViewGroup {

    /**
     * Log tag for the default branch of isPortraitMode and for the start failure logged in
     * onLayout.
     */
    private final static String TAG = "CameraSurfaceView";
    /**
     * Package-visible; while this is false, startCameraSource does nothing, however often it is
     * called.
     */
    boolean surfaceReady = false;
    private Camera camera;
    /**
     * Last Bitmap decoded by getBitmap; it is returned again when a later conversion throws
     * IOException.
     */
    private Bitmap lastBitmap;
    /**
     * Raw bytes of the latest preview frame, replaced on every frame by the callback set in
     * surfaceChanged.
     */
    private byte[] previewBuffer;
    /**
     * Null until setCameraSource gives a source, and null again after release; stop, release and
     * onLayout check for null before using it.
     */
    public com.google.android.gms.vision.a cameraSource;

    /**
     * Optional; when null, startCameraSource starts the source without sizing or clearing any
     * overlay.
     */
    private CameraOverlay overlay;

    // Set when a start was requested that has not been carried out yet.
    private boolean startRequested = false;

    /**
     * Set from the first preview frame on; getBitmap treats null as no frame yet and reads the
     * preview format from it.
     */
    private Camera.Parameters cameraParameters;
    /**
     * Chosen in onMeasure, and null until a measure pass runs after setCamera; startPreview,
     * surfaceChanged and getBitmap read its width and height.
     */
    private Camera.Size previewSize;
    /**
     * Filled by setCamera; onMeasure picks previewSize from it only when it is non-null.
     */
    private List<Camera.Size> supportedPreviewSizes;

    private SurfaceView surfaceView;
    /**
     * Package-visible display that startPreview passes to the camera.
     */
    SurfaceHolder surfaceHolder;
    /**
     * Camera id whose sensor orientation surfaceChanged uses to rotate the preview.
     */
    int cameraId;
    /**
     * Must be a FragmentActivity, since surfaceChanged casts it to one.
     */
    private Context context;

    /**
     * The SurfaceView is the only child added here, and onLayout gives every child the same fitted
     * size.
     */
    public CameraSurfacePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.surfaceView = new SurfaceView(context);
        this.surfaceView.getHolder().addCallback(new PreviewSurfaceCallback(this));
        addView(this.surfaceView);
    }

    /**
     * Returns an angle from 0 to 359 for Camera.setDisplayOrientation by combining the camera's
     * sensor orientation with the current display rotation.
     */
    public static int getDisplayOrientation(FragmentActivity activity, int cameraId) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int displayRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees;
        int result;
        // Display rotations 90, 180 and 270 map to their degrees; any other value counts as 0.
        switch (displayRotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }

        // The front camera is mirrored. Example: rotation 90 and orientation 270 give
        // (90+270)%360 = 0, then (360-0)%360 = 0.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            int mirrored = (degrees + cameraInfo.orientation) % 360;
            result = (360 - mirrored) % 360;
        } else {
            // Adding 360 before the modulo keeps the result non-negative. Example: orientation 90
            // and rotation 270 give (90-270+360)%360 = 180.
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * Returns null for a null or empty list. The first pass keeps only sizes whose width/height
     * ratio is within 0.1 of width/height and takes the one whose height is closest to the
     * requested height. Example: a 1080x1920 request has ratio 0.5625, so landscape sizes such as
     * 1920x1080 (ratio 1.78) never match, and the second pass takes the size with height nearest
     * 1920. A height of 0 makes the target ratio infinite or NaN, so nothing matches and the
     * second pass decides.
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int width, int height) {
        double targetRatio = (double) width / height;
        Camera.Size bestSize;
        if (sizes == null) {
            bestSize = null;
        } else {

            double minDiff = Double.MAX_VALUE;

            bestSize = null;
            Iterator<Camera.Size> iterator = sizes.iterator();
            while (iterator.hasNext()) {
                Camera.Size size = iterator.next();
                if (Math.abs((double) size.width / size.height - targetRatio) <= 0.1D) {

                    double diff = Math.abs(size.height - height);
                    // The strict comparison keeps the first of several equally close sizes.
                    if (diff < minDiff) {

                        minDiff = diff;
                        bestSize = size;
                    }
                }
            }

            // No size matches the aspect ratio: take the one closest in height.
            if (bestSize == null) {

                minDiff = Double.MAX_VALUE;

                iterator = sizes.iterator();
                while (iterator.hasNext()) {
                    Camera.Size size = iterator.next();
                    double diff = Math.abs(size.height - height);
                    if (diff < minDiff) {

                        minDiff = diff;
                        bestSize = size;
                    }
                }

            }
        }
        return bestSize;
    }

    /**
     * Returns null instead of throwing when Camera.open fails, for example when the camera is in
     * use, so callers must check for null.
     */
    public static Camera openCamera(int cameraId) {
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
        } catch (Exception e) {
        }

        return camera;

    }

    final void startCameraSource()
            throws IOException {
        // All three conditions must hold. Otherwise startRequested stays set, and a later call
        // from onLayout or setCameraSource tries again.
        if ((this.startRequested) && (this.surfaceReady) && (android.support.v4.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {

            this.cameraSource
                    .a(this.surfaceView.getHolder());
            if (this.overlay != null) {

                com.google.android.gms.common.images.h sourceSize = this.cameraSource.d();
                // Example: 1280x720 becomes 720x1280 in portrait and stays 1280x720 in landscape.
                int shortSide = Math.min(sourceSize.a(), sourceSize.b());
                int longSide = Math.max(sourceSize.a(), sourceSize.b());
                if (isPortraitMode()) {

                    // The third argument, taken from the source, becomes the overlay's facing
                    // field.
                    this.overlay.setPreviewSize(shortSide, longSide, this.cameraSource.e());

                } else {
                    this.overlay.setPreviewSize(longSide, shortSide, this.cameraSource.e());
                }
                // Graphics added before this start are dropped, so the overlay begins empty at the
                // new size.
                this.overlay.clear();
            }

            // Cleared only when the steps above return without throwing, so later onLayout calls
            // do not start the source again.
            this.startRequested = false;

        }
    }

    /**
     * A portrait configuration counts as portrait. Any other orientation counts as landscape, and
     * one that is neither is logged.
     */
    private boolean isPortraitMode() {

        int orientation = this.context.getResources().getConfiguration().orientation;
        boolean flag;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                flag = false;
                break;

            case Configuration.ORIENTATION_PORTRAIT:
                flag = true;
                break;

            default:
                flag = false;
                Log.d(TAG, "isPortraitMode returning false by default");
        }
        return flag;

    }

    // Stops the camera.
    public void stop() {
        if (this.cameraSource != null) {
            this.cameraSource.c();
        }
    }

    /**
     * Precondition: previewSize must already have been set by an earlier onMeasure, because the
     * requestLayout from setCamera runs only later. An IOException from setPreviewDisplay is
     * ignored and the parameters are still applied. This method sets the preview size but does not
     * start the preview.
     */
    public void startPreview(Camera camera) {
        setCamera(camera);
        try {
            camera.setPreviewDisplay(this.surfaceHolder);
        } catch (IOException e) {

        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(this.previewSize.width, this.previewSize.height);
        requestLayout();
        camera.setParameters(parameters);
    }

    /**
     * Does nothing while no camera is set; an IOException is ignored.
     */
    public void setPreviewDisplay(SurfaceHolder surfaceHolder) {
        try {
            if (this.camera != null) {
                this.camera.setPreviewDisplay(surfaceHolder);
            }
        } catch (IOException e) {
        }
    }

    /**
     * Does nothing while no camera is set. The width, height and format it receives are not used;
     * the preview size comes from previewSize, so onMeasure must have run first.
     */
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if (camera != null) {

            Camera.Parameters parameters = this.camera.getParameters();
            // A camera without flash lists no flash modes; each mode is set only where supported.
            if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_AUTO)) parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            // 100 is the top JPEG quality the parameters accept.
            parameters.setJpegQuality(100);

            parameters.setPreviewSize(previewSize.width, previewSize.height);

            List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();

            // Keeps the size with the largest width, and the earlier one wins a tie. Example:
            // 1280x720, 1920x1080 and 1920x1440 give 1920x1080.
            Camera.Size largestSize = pictureSizes.get(0);
            for (int i = 0; i < pictureSizes.size(); i++) {

                Camera.Size size = pictureSizes.get(i);
                if (size.width > largestSize.width) {
                    largestSize = size;
                }
            }

            parameters.setPictureSize(largestSize.width, largestSize.height);
            requestLayout();
            // The parameters are applied before the callback and startPreview, so the preview runs
            // with them.
            this.camera.setParameters(parameters);
            // Each preview frame is kept, with the parameters it was taken with, for getBitmap.
            this.camera.setPreviewCallback(new Camera.PreviewCallback() {
                public void onPreviewFrame(byte[] data, Camera camera) {
                    previewBuffer = data;
                    cameraParameters = parameters;
                }
            });
            // Rotation is set just before startPreview, from cameraId and the activity's display
            // rotation.
            this.camera.setDisplayOrientation(getDisplayOrientation((FragmentActivity) this.context, this.cameraId));
            this.camera.startPreview();

        }
    }

    /**
     * A null source stops the current one before it is replaced by null. A non-null source marks a
     * start as pending and tries it at once, so an IOException from the start reaches the caller.
     */
    public void setCameraSource(com.google.android.gms.vision.a source)
            throws IOException {
        if (source == null) {
            stop();
        }

        this.cameraSource = source;
        if (this.cameraSource != null) {
            this.startRequested = true;
            startCameraSource();
        }
    }

    // Starts the camera source, with the overlay that its faces are drawn on.
    public void setCameraSourceAndOverlay(com.google.android.gms.vision.a source, CameraOverlay cameraOverlay)
            throws IOException {

        this.overlay = cameraOverlay;
        setCameraSource(source);
    }

    /**
     * After release, cameraSource is null, so stop and onLayout skip it until setCameraSource is
     * called again.
     */
    public void release() {
        if (this.cameraSource != null) {
            this.cameraSource.a();
            this.cameraSource = null;

        }
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    /**
     * Compresses the kept frame to a quality-100 JPEG, using the current previewSize as its
     * dimensions, and decodes that JPEG back to a Bitmap. The frame's bytes must therefore match
     * that size and the captured preview format.
     */
    public Bitmap getBitmap() {

        Bitmap result = null;
        try {
            // Returns null until surfaceChanged's preview callback has kept a frame. On
            // IOException, returns the previous bitmap, which may also be null.
            if (this.cameraParameters != null) {
                YuvImage yuvImage = new YuvImage(this.previewBuffer, this.cameraParameters.getPreviewFormat(), this.previewSize.width, this.previewSize.height, null);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                Rect rect = new Rect(0, 0, this.previewSize.width, this.previewSize.height);
                yuvImage.compressToJpeg(rect, 100, stream);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                options.inInputShareable = true;
                this.lastBitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size(), options);
                stream.flush();
                stream.close();
                result = this.lastBitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
            result = this.lastBitmap;
        }
        return result;
    }

    public Camera getCamera() {
        return this.camera;
    }

    /**
     * Each layout pass sizes the children from the source's dimensions and then retries a pending
     * start.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // 1024x720 is used when there is no camera source or no source size.
        int width = 1024;
        int height = 720;
        if (cameraSource != null) {
            com.google.android.gms.common.images.h sourceSize = this.cameraSource.d();
            if (sourceSize != null) {
                width = sourceSize.a();
                height = sourceSize.b();
            }
        }

        int previewHeight;
        int previewWidth;

        // In portrait the source's width and height are swapped, so a 1280x720 source counts as
        // 720 wide and 1280 tall.
        if (isPortraitMode()) {
            previewHeight = width;
            previewWidth = height;
        } else {
            previewHeight = height;
            previewWidth = width;
        }

        int childWidth = right - left;
        int childHeight = bottom - top;
        // Fits the source ratio into the view. Example: view 1080x1920 with previewHeight 1280 and
        // previewWidth 720 gives scaledHeight = 1080/720*1280 = 1920, which fits, so childHeight =
        // 1920. If scaledHeight exceeds the height, the width shrinks instead.
        int scaledHeight = (int) ((float) childWidth / previewWidth * previewHeight);

        if (scaledHeight > childHeight) {
            childWidth = (int) ((float) childHeight / previewHeight * previewWidth);
        } else {
            childHeight = scaledHeight;
        }

        // All children sit at the top-left corner with the fitted size; space left over on the
        // right or at the bottom stays empty.
        for (int index = 0; index < getChildCount(); index++) {

            getChildAt(index).layout(0, 0, childWidth, childHeight);
        }

        try {
            startCameraSource();
        } catch (IOException e) {
            // A failed start is logged instead of thrown, and startRequested stays set for the
            // next pass.
            Log.e(TAG, "Could not start camera source.", e);
        }
    }

    /**
     * Takes the full sizes offered by both specs as its own size. Once setCamera has supplied
     * supported sizes, it picks the preview size for those dimensions.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (this.supportedPreviewSizes != null) {
            this.previewSize = getOptimalPreviewSize(this.supportedPreviewSizes, width, height);
        }
    }

    /**
     * A null camera is stored but leaves supportedPreviewSizes and any chosen previewSize
     * unchanged. A non-null camera has its supported sizes read and a layout requested, so that
     * onMeasure picks one.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
        if (this.camera != null) {
            this.supportedPreviewSizes = this.camera.getParameters().getSupportedPreviewSizes();
            requestLayout();
        }
    }
}
