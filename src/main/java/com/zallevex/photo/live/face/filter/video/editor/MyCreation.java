/*
 * Gallery screen that rescans a folder named Live Face Camera on external storage on every resume.
 * It shows the files found in a grid, or a no-image text when there are none. Each entry is a
 * CreationItem built from a formatted modification time and an absolute path. openCreation takes a
 * position into creations and does one of two things, never both in one call: it calls the
 * interstitial object's g() when d() returns true, or else it opens MyCreationView with that path
 * as the imgPath extra.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
public class MyCreation extends ActionBarActivity
{
  private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM dd hh:mm aaa");
  static MyCreation instance;
  ImageView imageView;
  ActionBar actionBar;
  private ImageView backButton;
  ArrayList<CreationItem> creations = new ArrayList<>();
  int pendingPosition;
  TextView titleText;

  com.google.android.gms.ads.i interstitialAd;
  private GridView gridView;
  private CreationGridAdapter gridAdapter;
  TextView noImageText;

  // position must be a valid index into creations as filled by the last loadCreations.
  void openCreation(int position)
  {
    if ((this.interstitialAd != null) && (this.interstitialAd.d()))
    {
      this.interstitialAd.g();
    }
    else
    {
      Intent intent = new Intent(this, MyCreationView.class);
      intent.putExtra("imgPath", this.creations.get(position).getImagePath());
      startActivity(intent);
    }
  }

  private void loadCreations()
  {
    // A fresh list is made on each call, so repeated resumes never duplicate entries.
    this.creations = new ArrayList<>();

    // The folder sits directly under the external storage root; when it is missing, the list stays
    // empty.
    File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/" + "Live Face Camera" + "/");
    if (folder.exists())
    {
      // Only files accepted by CreationFileFilter are listed, in whatever order listFiles returns
      // them; a listing that fails (null) lists none.
      File[] files = folder.listFiles(new CreationFileFilter(this));
      for (int i = 0; files != null && i < files.length; i++)
      {
        // The item's title is the file's modification time as month, day and 12-hour time.
        String title = DATE_FORMAT.format(new Date(files[i].lastModified()));
        this.creations.add(new CreationItem(title, files[i].getAbsolutePath()));
      }
    }
  }

  private void setupAds()
  {
    ((AdView)findViewById(R.id.google_ad_banner)).a(new com.google.android.gms.ads.f().a());
    this.interstitialAd = new com.google.android.gms.ads.i(this);
    this.interstitialAd.a(getString(R.string.google_full_id));
    this.interstitialAd.a(new OpenViewAdListener(this));
    this.interstitialAd.a(new com.google.android.gms.ads.f().a());
  }

  // Calling finish after super.onBackPressed closes this screen.
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mywork);
    instance = this;
    setupAds();
    this.backButton = ((ImageView)findViewById(R.id.Iv_back_creation));
    this.backButton.setOnClickListener(new BackClickListener(this));
  }

  // Whenever entries exist, each resume sets a new adapter and listener, so the grid follows files
  // that were added or deleted while the screen was away.
  public void onResume() {
    super.onResume();
    loadCreations();
    this.gridView = ((GridView)findViewById(R.id.mywork_gridView));
    this.noImageText = ((TextView)findViewById(R.id.mywork_noimage));
    if (this.creations.size() > 0) {
      this.noImageText.setVisibility(View.GONE);
      this.gridView.setVisibility(View.VISIBLE);
      this.gridAdapter = new CreationGridAdapter(this, R.layout.mywork_grid_item, this.creations);
      this.gridView.setAdapter(this.gridAdapter);
      this.gridView.setOnItemClickListener(new CreationItemClickListener(this));
    } else {
      this.gridView.setVisibility(View.GONE);
      this.noImageText.setVisibility(View.VISIBLE);
    }
  }

  protected void requestInterstitial() {
    this.interstitialAd.a(new com.google.android.gms.ads.f().a());
  }
}
