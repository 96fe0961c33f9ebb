/*
 * Home screen whose start and my-creation buttons open MainActivity or MyCreation, each followed
 * by a call to showAd. Back opens Variety_Video_Zone_Act and finishes this screen. setupAds builds
 * the banner and the interstitial object before bindViews wires the buttons.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

public class Home_Activity extends AppCompatActivity
        implements View.OnClickListener {
    /**
     * Static reference to the most recently created Home_Activity, set in onCreate.
     */
    public static AppCompatActivity instance;
    ImageView myCreationButton;
    ImageView startButton;

    com.google.android.gms.ads.i interstitialAd;

    private void setupAds() {
        ((AdView) findViewById(R.id.google_ad_banner)).a(new com.google.android.gms.ads.f().a());
        interstitialAd = new com.google.android.gms.ads.i(this);
        interstitialAd.a(getString(R.string.google_full_id));
        interstitialAd.a(new HomeAdListener(this));
        interstitialAd.a(new com.google.android.gms.ads.f().a());
    }

    final void requestInterstitial() {
        interstitialAd.a(new com.google.android.gms.ads.f().a());
    }

    /**
     * Calls g() only when d() returns true; otherwise nothing happens.
     */
    private void showAd() {
        if (interstitialAd.d()) {
            interstitialAd.g();
        }
    }

    private void bindViews() {
        this.startButton = ((ImageView) findViewById(R.id.start));
        this.startButton.setOnClickListener(this);
        this.myCreationButton = ((ImageView) findViewById(R.id.mycreation));

        this.myCreationButton.setOnClickListener(this);

    }

    /**
     * Back does not return to a previous screen: it starts Variety_Video_Zone_Act and finishes
     * this one.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, Variety_Video_Zone_Act.class));
        finish();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            // The next screen is started before showAd, so it opens whether or not d() returns
            // true; ids other than these two do nothing.
            case R.id.start:
                startActivity(new Intent(this, MainActivity.class));
                showAd();
                break;
            case R.id.mycreation:
                startActivity(new Intent(this, MyCreation.class));
                showAd();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setupAds();

        instance = this;
        bindViews();
    }

}
