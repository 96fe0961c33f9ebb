/*
 * Sends the shown image to one app by calling MyCreationView.shareImage with that app's package
 * name.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.view.View;

class InstagramClickListener implements View.OnClickListener {

    final MyCreationView view;

    InstagramClickListener(MyCreationView view){
        this.view = view;
    }


    @Override
    public void onClick(View v) {
        view.shareImage("com.instagram.android");
    }
}
