/*
 * Deletes the file at the viewer's imagePath when the dialog's button is pressed, then finishes
 * that viewer activity.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.content.DialogInterface;

import java.io.File;

class DeleteOkListener implements DialogInterface.OnClickListener {

    final DeleteConfirmListener listener;

    DeleteOkListener(DeleteConfirmListener listener){
        this.listener = listener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deletes the shown file and closes the viewer; My Creation reloads on resume.
        new File(listener.view.imagePath).delete();
        // finish runs whatever boolean delete returned, so the viewer closes even if the file is
        // still there.
        listener.view.finish();
    }
}
