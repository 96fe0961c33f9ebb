/*
 * Shows one saved image, named by the imgPath extra, and offers full-screen view, delete and share
 * actions through listeners set in bindViews. shareImage sends that file as an ACTION_SEND with a
 * file URI, either to one app package or through the system chooser, and reports a missing handler
 * with a toast. showFullScreen opens a translucent dialog that fills the display with the same
 * image.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.File;

public class MyCreationView extends ActionBarActivity {
    ImageView imageView;
    ActionBar actionBar;
    TextView titleText;
    String imagePath;
    LinearLayout moreButton;
    LinearLayout whatsAppButton;
    LinearLayout instagramButton;
    LinearLayout facebookButton;
    LinearLayout deleteButton;
    private ImageView finalImage;
    private Bitmap bitmap;
    private ImageView backButton;


    /**
     * Only the banner is set up here; this screen builds no interstitial object.
     */
    private void setupAds() {
        ((AdView) findViewById(R.id.google_ad_banner)).a(new com.google.android.gms.ads.f().a());
    }

    /**
     * Must run after setContentView, since every view is looked up by id. The imgPath extra must
     * be present, because Uri.parse throws on a null string.
     */
    private void bindViews() {
        this.finalImage = ((ImageView) findViewById(R.id.ivFinalImage));
        this.moreButton = ((LinearLayout) findViewById(R.id.llMore));
        this.whatsAppButton = ((LinearLayout) findViewById(R.id.llWhatsApp));
        this.facebookButton = ((LinearLayout) findViewById(R.id.llFacebook));
        this.instagramButton = ((LinearLayout) findViewById(R.id.llInstagram));
        this.deleteButton = ((LinearLayout) findViewById(R.id.llDelete));
        this.imagePath = getIntent().getStringExtra("imgPath");
        this.finalImage.setImageURI(Uri.parse(this.imagePath));
        this.finalImage.setOnClickListener(new FullScreenClickListener(this));
        this.deleteButton.setOnClickListener(new DeleteConfirmListener(this));
        this.moreButton.setOnClickListener(new MoreClickListener(this));
        this.whatsAppButton.setOnClickListener(new WhatsAppClickListener(this));
        this.instagramButton.setOnClickListener(new InstagramClickListener(this));
        this.facebookButton.setOnClickListener(new FacebookClickListener(this));
    }

    /**
     * The dialog is sized to the display's full pixel metrics, with the 1.0 factors leaving both
     * sides unscaled, and it closes on a touch outside.
     */
    final void showFullScreen() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = (int) (1.0D * metrics.heightPixels);
        int width = (int) (1.0D * metrics.widthPixels);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.activity_full_screen_view);
        dialog.getWindow().setLayout(width, height);
        dialog.setCanceledOnTouchOutside(true);
        ((ImageView) dialog.findViewById(R.id.iv_image)).setImageURI(Uri.parse(this.imagePath));
        dialog.show();
    }

    /**
     * Shares the shown image with the app of the given package, or through the system chooser when
     * the package is null.
     */
    final void shareImage(String packageName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // The stream is a file URI for the same path the screen shows.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.imagePath)));
        try {
            if (packageName == null) {
                startActivity(Intent.createChooser(share, "Share image using"));
            } else {
                share.setPackage(packageName);
                startActivity(share);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app installed to share this image", Toast.LENGTH_SHORT).show();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywork_view);
        bindViews();

        setupAds();
        this.backButton = ((ImageView) findViewById(R.id.ic_back));
        this.backButton.setOnClickListener(new ViewBackClickListener(this));
    }

    /**
     * Recycles bitmap only when one was set, then asks for a garbage collection before the
     * platform teardown.
     */
    protected void onDestroy() {
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
        System.gc();
        super.onDestroy();


    }
}
