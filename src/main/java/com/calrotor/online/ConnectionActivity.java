package com.calrotor.online;

import app.text.CharSets;

import android.annotation.SuppressLint;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.calrotor.online.Custom.CustomTextView;

import java.util.Random;

public class ConnectionActivity extends AppCompatActivity {
    private final Handler handler = new Handler();
    private CustomTextView frequencyView;
    private CustomTextView encryptView;
    private CustomTextView bssidView;
    private CustomTextView ssidView;
    private CustomTextView timestampView;
    private AdView topAdView, bottomAdView, originTopAdView, originBottomAdView;
    private FrameLayout progressHolder;
    private CustomTextView passwordView;
    private ScanResult scanResult;
    private AdRequest adRequest, originAdRequest;
    String charset = CharSets.range('0', '9').asString() +
            CharSets.range('A', 'Z').asString() +
            CharSets.range('a', 'z').asString();

    private void populateDetailsDelayed() {
        handler.postDelayed(new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                ssidView.setText(scanResult.SSID);
                bssidView.setText(scanResult.BSSID);
                encryptView.setText(scanResult.capabilities);
                frequencyView.setText(scanResult.frequency + "MHz");
                timestampView.setText(String.valueOf(scanResult.timestamp));
                passwordView.setText(CharSets.wrap(charset).shuffle(new Random()).take(9).toString());
                progressHolder.setVisibility(View.GONE);
                topAdView.destroy();
                bottomAdView.destroy();
                originTopAdView.loadAd(originAdRequest);
                originBottomAdView.loadAd(originAdRequest);
            }
        }, 15000);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection);
        progressHolder = (FrameLayout) findViewById(R.id.progressBarHolder);
        topAdView = (AdView) findViewById(R.id.ad_view_top);
        bottomAdView = (AdView) findViewById(R.id.ad_view_bottom);
        originTopAdView = (AdView) findViewById(R.id.ad_view_origin_top);
        originBottomAdView = (AdView) findViewById(R.id.ad_view_origin_bottom);
        ssidView = (CustomTextView) findViewById(R.id.wifi_name);
        bssidView = (CustomTextView) findViewById(R.id.wifi_bssid);
        encryptView = (CustomTextView) findViewById(R.id.wifi_encrypt);
        frequencyView = (CustomTextView) findViewById(R.id.wifi_frequency);
        timestampView = (CustomTextView) findViewById(R.id.wifi_timestamp);
        passwordView = (CustomTextView) findViewById(R.id.wifi_password);
        scanResult = getIntent().getExtras().getParcelable("DATA");
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adRequest = new AdRequest.Builder().build();
        originAdRequest = new AdRequest.Builder().build();
        topAdView.loadAd(adRequest);
        Log.e("GENERATED RANDOM", CharSets.wrap(charset).shuffle(new Random()).take(9).toString());
        bottomAdView.loadAd(adRequest);
        populateDetailsDelayed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (topAdView != null && bottomAdView != null) {
            topAdView.destroy();
            bottomAdView.destroy();
            originTopAdView.destroy();
            originBottomAdView.destroy();
        }
        handler.removeCallbacksAndMessages(null);
    }

}
