/*
 * Requests the given permissions for permissionActivity when its view is clicked. The array and
 * the target activity are final and set at construction, so one listener asks for the same set on
 * every click.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class PermissionRequestListener implements View.OnClickListener {

    private final String[] permissions;
    private final Activity permissionActivity;


    final MainActivity activity;

    PermissionRequestListener(MainActivity activity, Activity permissionActivity, String[] permissions){
        this.activity = activity;
        this.permissionActivity = permissionActivity;
        this.permissions = permissions;
    }


    @Override
    public void onClick(View v) {
        // The result callback of permissionActivity receives 2 as the request code for this
        // request.
        ActivityCompat.requestPermissions(permissionActivity, permissions, 2);
    }
}
