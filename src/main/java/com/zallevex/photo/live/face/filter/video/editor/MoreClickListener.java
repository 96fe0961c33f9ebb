/*
 * Calls MyCreationView.shareImage with no package, unlike the listeners that each name a single
 * app.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.view.View;

class MoreClickListener implements View.OnClickListener {

    final MyCreationView view;

    MoreClickListener(MyCreationView view){
        this.view = view;
    }


    @Override
    public void onClick(View v) {
        // No package: the system chooser offers every app that takes it.
        view.shareImage(null);
    }
}
