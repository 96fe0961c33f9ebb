/*
 * Binds a list of CreationItem objects to grid cells. Each cell comes from the layout passed to
 * the constructor and is filled with the item's image, loaded from its path as a URI, and its
 * title.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each creation's image and title in the given item layout.
 */
class CreationGridAdapter extends ArrayAdapter<CreationItem> {

    /**
     * Kept so getView can inflate new cells from the same layout resource the superclass was
     * given.
     */
    private final int layout;

    CreationGridAdapter(Context context, int layout, List<CreationItem> creations) {
        super(context, layout, creations);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, and a new one is inflated only when none is passed.
        // attachToRoot is false because the grid adds the returned view itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        // Both views are set on every call, so a reused cell never keeps the previous item's image
        // or title.
        CreationItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.grid_image)).setImageURI(Uri.parse(item.getImagePath()));
        ((TextView) view.findViewById(R.id.grid_title)).setText(item.getTitle());
        return view;
    }
}
