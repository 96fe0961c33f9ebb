/*
 * Opens the crown list on click. It marks a list as shown, turns mask placement off and hides the
 * bottom bar together with the band, mask and emoji lists.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.view.View;

class ShowCrownListListener implements View.OnClickListener {

    final MainActivity activity;

    ShowCrownListListener(MainActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Static state, so the crown choice also affects how FaceMaskGraphic draws for any face
        // that is already tracked.
        MainActivity.isItemListShown = true;
        // Shows only the crown list. Clearing isMaskMode makes FaceMaskGraphic draw the
        // bitmap 10px right and 50px lower.
        MainActivity.isMaskMode = false;

        // All four lists are set on every click, so whichever list was open before is closed.
        activity.bottomBar.setVisibility(View.GONE);
        activity.crownScroll.setVisibility(View.VISIBLE);
        activity.maskScroll.setVisibility(View.GONE);
        activity.emojiScroll.setVisibility(View.GONE);
        activity.bandScroll.setVisibility(View.GONE);
    }
}
