/*
 * Passes a click straight on to MyCreationView.showFullScreen.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.view.View;

class FullScreenClickListener implements View.OnClickListener {

    final MyCreationView view;

    FullScreenClickListener(MyCreationView view){
        this.view = view;
    }


    @Override
    public void onClick(View v) {
        // Only passes the click on. Any full screen state is kept in MyCreationView.
        view.showFullScreen();
    }
}
