/*
 * Forwards every click on its view to the MyCreation screen's onBackPressed, so the view acts like
 * the back key.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final MyCreation creation;

    BackClickListener(MyCreation creation){
        this.creation = creation;
    }


    @Override
    public void onClick(View v) {
        creation.onBackPressed();
    }
}
