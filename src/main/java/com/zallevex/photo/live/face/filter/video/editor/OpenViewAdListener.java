/*
 * Opens the chosen creation in MyCreationView when c() runs. It looks up creations at
 * pendingPosition, which CreationItemClickListener sets, passes that item's image path as the
 * "imgPath" extra, starts the viewer and then calls requestInterstitial.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.content.Intent;

import com.google.android.gms.ads.a_2;

class OpenViewAdListener extends a_2 {

    final MyCreation creation;

    OpenViewAdListener(MyCreation creation){
        this.creation = creation;
    }


    @Override
    public void a(int i) {
    }

    @Override
    public void c() {
        Intent viewer = new Intent(creation, MyCreationView.class);
        CreationItem item = creation.creations.get(creation.pendingPosition);
        viewer.putExtra("imgPath", item.getImagePath());
        creation.startActivity(viewer);
        creation.requestInterstitial();
    }
}
