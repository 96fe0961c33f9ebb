/*
 * Handles the buttons of a SplashActivity dialog. The positive button runs checkPermissions again,
 * and any other button finishes the splash.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.content.DialogInterface;

class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    PermissionDialogClickListener(SplashActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // OK asks again for what is missing; Cancel closes the splash.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.checkPermissions();
        } else {
            activity.finish();
        }
    }
}
