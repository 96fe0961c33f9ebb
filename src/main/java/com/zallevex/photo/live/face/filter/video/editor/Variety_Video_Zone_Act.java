/*
 * Shows the variety_video_zone layout and does nothing more; it keeps no state and sets no
 * handlers.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The screen that Back on home leaves to. It shows the app's name; Back from it leaves the app.
 */
public class Variety_Video_Zone_Act extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.variety_video_zone);
    }
}
