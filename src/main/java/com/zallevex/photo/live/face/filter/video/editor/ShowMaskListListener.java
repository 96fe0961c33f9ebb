package com.zallevex.photo.live.face.filter.video.editor;

import android.view.View;

class ShowMaskListListener implements View.OnClickListener {

    final MainActivity activity;

    ShowMaskListListener(MainActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Shows only the mask list. Setting isDetectorReady true makes FaceMaskGraphic draw the
        // bitmap 10px above the face box.
        MainActivity.isSnapping = true;
        MainActivity.isDetectorReady = true;

        activity.bottomBar.setVisibility(View.GONE);
        activity.maskScroll.setVisibility(View.VISIBLE);
        activity.emojiScroll.setVisibility(View.GONE);
        activity.bandScroll.setVisibility(View.GONE);
        activity.crownScroll.setVisibility(View.GONE);
    }
}
