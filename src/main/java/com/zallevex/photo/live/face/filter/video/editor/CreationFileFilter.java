/*
 * Filters a directory listing down to regular files whose names end in .jpeg, .jpg or .png, in any
 * letter case; directories never pass, whatever their names.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

class CreationFileFilter implements FileFilter {

    final MyCreation creation;

    CreationFileFilter(MyCreation creation){
        this.creation = creation;
    }


    /**
     * Accepts the saved image files: .jpeg, .jpg and .png.
     */
    @Override
    public boolean accept(File file) {
        // Lowercasing with Locale.US makes the match independent of the device language, so
        // IMG.JPG and img.png both pass.
        String name = file.getName().toLowerCase(Locale.US);
        return file.isFile() && (name.endsWith(".jpeg") || name.endsWith(".jpg") || name.endsWith(".png"));
    }
}
