/*
 * Cancels the dialog when its button is pressed, and nothing else is changed.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {

    final DeleteConfirmListener listener;

    DeleteCancelListener(DeleteConfirmListener listener){
        this.listener = listener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Keeps the file.
        dialog.cancel();
    }
}
