/*
 * Asks for confirmation before a delete in the MyCreationView screen. Each click builds and shows
 * a new OK/Cancel dialog, whose buttons go to DeleteOkListener and DeleteCancelListener.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {

    final MyCreationView view;

    DeleteConfirmListener(MyCreationView view){
        this.view = view;
    }


    @Override
    public void onClick(View v) {
        android.support.v7.app.AlertDialog.Builder delDialog = new android.support.v7.app.AlertDialog.Builder(view);
        delDialog.setMessage("Are you sure to delete this video?");
        // Both button listeners receive this listener instance, not the view itself.
        delDialog.setPositiveButton("OK", new DeleteOkListener(this));
        delDialog.setNegativeButton("Cancel", new DeleteCancelListener(this));
        delDialog.create().show();
    }
}
