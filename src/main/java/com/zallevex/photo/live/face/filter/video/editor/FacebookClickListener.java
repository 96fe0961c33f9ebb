/*
 * Passes a click to MyCreationView.shareImage with one fixed package name, so the share is sent to
 * that single app.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.view.View;

class FacebookClickListener implements View.OnClickListener {

    final MyCreationView view;

    FacebookClickListener(MyCreationView view){
        this.view = view;
    }


    @Override
    public void onClick(View v) {
        view.shareImage("com.facebook.katana");
    }
}
