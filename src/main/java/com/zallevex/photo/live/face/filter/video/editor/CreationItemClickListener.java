/*
 * Opens the tapped entry of the MyCreation list. The position is stored in pendingPosition first,
 * because OpenViewAdListener later reads creations at that index to start the viewer.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.view.View;
import android.widget.AdapterView;

class CreationItemClickListener implements AdapterView.OnItemClickListener {

    final MyCreation creation;

    CreationItemClickListener(MyCreation creation){
        this.creation = creation;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        creation.pendingPosition = position;
        creation.openCreation(creation.pendingPosition);
    }
}
