/*
 * Splash screen that makes sure write-storage, read-storage and camera permissions are granted
 * before startApp runs. Below Android M it calls startApp at once. From M on, checkPermissions
 * either confirms all three or requests the missing ones, and onRequestPermissionsResult calls
 * startApp only when none of the three is denied. startApp creates the interstitial object, sets
 * started, attaches SplashAdListener and posts SplashTimeoutRunnable to run after ten seconds.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SplashActivity extends AppCompatActivity {
    /**
     * The request code that onRequestPermissionsResult answers.
     */
    private static final int PERMISSION_REQUEST_CODE = 102;
    /**
     * Becomes true when startApp runs and is never reset here.
     */
    boolean started = false;
    com.google.android.gms.ads.i interstitialAd;


    /**
     * Both buttons share one listener, which is told which button was pressed.
     */
    private void showPermissionDialog(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", listener).setNegativeButton("Cancel", listener).create().show();
    }


    private void startApp() {
        this.interstitialAd = new com.google.android.gms.ads.i(this);
        this.interstitialAd.a(getString(R.string.google_full_id));
        this.interstitialAd.a(new com.google.android.gms.ads.f().a());
        this.started = true;

        this.interstitialAd.a(new SplashAdListener(this));
        // 10000L milliseconds is ten seconds; the Handler uses the looper of the thread that calls
        // startApp.
        new Handler().postDelayed(new SplashTimeoutRunnable(this), 10000L);

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Before Android M, permissions are granted at install time, so no runtime check is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startApp();


        } else {
            // When checkPermissions returns false, the start waits for onRequestPermissionsResult.
            if (checkPermissions()) {
                startApp();
            }

        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            default:
                break;
            case PERMISSION_REQUEST_CODE:
                // Each permission defaults to granted; only those in the result overwrite it.
                HashMap<String, Integer> results = new HashMap<>();
                results.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                results.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                results.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);

                // An empty result, as when the request is interrupted, leaves the screen waiting
                // with no start and no message.
                if (grantResults.length > 0) {
                    // grantResults is read at the same index as permissions, which pairs each name
                    // with its result.
                    for (int i = 0; i < permissions.length; i++) {
                        results.put(permissions[i], grantResults[i]);
                    }

                    // Example: camera denied with both storage permissions granted still fails
                    // this test.
                    if ((results.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (results.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (results.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                        // If a rationale is due for any of the three, a dialog is shown; otherwise
                        // the user is told to enable the permissions in settings.
                        if ((android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) || (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) || (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))) {
                            showPermissionDialog("Permission required for this app", new PermissionDialogClickListener(this));

                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Reached only when all three permissions are granted; the toast follows
                        // the start.
                        startApp();
                        Toast.makeText(this, "Please wait App Start...", Toast.LENGTH_LONG).show();
                    }
                }

        }
    }


    /**
     * Returns true when all three permissions are granted. Otherwise it requests only the missing
     * permissions with PERMISSION_REQUEST_CODE and returns false; the answer arrives in
     * onRequestPermissionsResult.
     */
    public boolean checkPermissions() {
        // Write and read storage are checked separately, so either one can be the only permission
        // requested.
        int storagePermission = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraPermission = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        List<String> missingPermissions = new ArrayList<>();

        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);


        }

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.CAMERA);
        }


        if (!missingPermissions.isEmpty()) {
            android.support.v4.app.ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), PERMISSION_REQUEST_CODE);

            return false;
        }
        return true;
    }
}
