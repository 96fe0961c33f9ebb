/*
 * Sends the shown image to one fixed app by passing its package name to MyCreationView.shareImage.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.view.View;

class WhatsAppClickListener implements View.OnClickListener {

    final MyCreationView view;

    WhatsAppClickListener(MyCreationView view){
        this.view = view;
    }


    @Override
    public void onClick(View v) {
        view.shareImage("com.whatsapp");
    }
}
