package com.zallevex.photo.live.face.filter.video.editor;

import android.view.View;

class PanelToggleListener implements View.OnClickListener {

    final MainActivity activity;

    PanelToggleListener(MainActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Each click flips isMenuOpen. If a filter list is open (isItemListShown), both branches
        // hide all four lists, show the bottom bar and clear isItemListShown. Otherwise the bar is
        // hidden when isMenuOpen was set and shown when it was clear.
        if (MainActivity.isMenuOpen) {
            // show the bottom bar again and hide the filter lists
            if (MainActivity.isItemListShown) {
                activity.bottomBar.setVisibility(View.VISIBLE);
                activity.maskScroll.setVisibility(View.GONE);
                activity.emojiScroll.setVisibility(View.GONE);
                activity.bandScroll.setVisibility(View.GONE);
                activity.crownScroll.setVisibility(View.GONE);

                MainActivity.isItemListShown = false;
            } else {
                // hide the bottom bar
                activity.bottomBar.setVisibility(View.GONE);
            }
            MainActivity.isMenuOpen = false;
        } else {
            if (MainActivity.isItemListShown) {
                activity.bottomBar.setVisibility(View.VISIBLE);
                activity.maskScroll.setVisibility(View.GONE);
                activity.emojiScroll.setVisibility(View.GONE);
                activity.bandScroll.setVisibility(View.GONE);
                activity.crownScroll.setVisibility(View.GONE);

                MainActivity.isItemListShown = false;
            } else {
                activity.bottomBar.setVisibility(View.VISIBLE);
            }
            MainActivity.isMenuOpen = true;
        }
    }
}
