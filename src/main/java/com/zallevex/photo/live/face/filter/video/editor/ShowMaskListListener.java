/*
 * Opens the mask list on click. It is the only list listener that sets isMaskMode, and it hides
 * the bottom bar and the emoji, band and crown lists.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.view.View;

class ShowMaskListListener implements View.OnClickListener {

    final MainActivity activity;

    ShowMaskListListener(MainActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Shows only the mask list. Setting isMaskMode true makes FaceMaskGraphic draw the
        // bitmap 10px above the face box.
        MainActivity.isItemListShown = true;
        // This static flag is read by FaceMaskGraphic on every draw, so faces already on screen
        // move to the mask position at the next frame.
        MainActivity.isMaskMode = true;

        // The other three lists are set to GONE whichever one was open before.
        activity.bottomBar.setVisibility(View.GONE);
        activity.maskScroll.setVisibility(View.VISIBLE);
        activity.emojiScroll.setVisibility(View.GONE);
        activity.bandScroll.setVisibility(View.GONE);
        activity.crownScroll.setVisibility(View.GONE);
    }
}
