package com.zallevex.photo.live.face.filter.video.editor;

/**
 * Holds a saved creation's title and image path. The setters change either field, and no value is
 * checked, so either may be null.
 */
public class CreationItem {

    private String title;
    private String imagePath;

    /*
    Setting title and path of the image
     */
    public CreationItem(String title, String imagePath) {
        this.title = title;
        this.imagePath = imagePath;
    }

    /*
    Returning image path
    @return image path
     */
    public String getImagePath() {
        return imagePath;
    }

    /*
    Setting the image path
    @param imagePath image path
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /*
    Returning image title

    @return title title of image
     */
    public String getTitle() {
        return title;
    }

    /*
    Setting title to image
    @param title title of image
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
