package com.zallevex.photo.live.face.filter.video.editor;

import android.view.View;

class PanelToggleListener implements View.OnClickListener {

    final MainActivity activity;

    PanelToggleListener(MainActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Each click flips isProcessing. If a filter list is open (isSnapping), both branches hide
        // all four lists, show the bottom bar and clear isSnapping. Otherwise the bar is hidden
        // when isProcessing was set and shown when it was clear.
        if (MainActivity.isProcessing) {
            // show the bottom bar again and hide the filter lists
            if (MainActivity.isSnapping) {
                activity.bottomBar.setVisibility(View.VISIBLE);
                activity.maskScroll.setVisibility(View.GONE);
                activity.emojiScroll.setVisibility(View.GONE);
                activity.bandScroll.setVisibility(View.GONE);
                activity.crownScroll.setVisibility(View.GONE);

                MainActivity.isSnapping = false;
            } else {
                // hide the bottom bar
                activity.bottomBar.setVisibility(View.GONE);
            }
            MainActivity.isProcessing = false;
        } else {
            if (MainActivity.isSnapping) {
                activity.bottomBar.setVisibility(View.VISIBLE);
                activity.maskScroll.setVisibility(View.GONE);
                activity.emojiScroll.setVisibility(View.GONE);
                activity.bandScroll.setVisibility(View.GONE);
                activity.crownScroll.setVisibility(View.GONE);

                MainActivity.isSnapping = false;
            } else {
                activity.bottomBar.setVisibility(View.VISIBLE);
            }
            MainActivity.isProcessing = true;
        }
    }
}
