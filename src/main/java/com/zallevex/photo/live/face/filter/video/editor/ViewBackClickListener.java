/*
 * Forwards each click on its view to MyCreationView's onBackPressed, so the view acts like the
 * back key.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.view.View;

class ViewBackClickListener implements View.OnClickListener {

    final MyCreationView view;

    ViewBackClickListener(MyCreationView view){
        this.view = view;
    }


    @Override
    public void onClick(View v) {
        view.onBackPressed();
    }
}
