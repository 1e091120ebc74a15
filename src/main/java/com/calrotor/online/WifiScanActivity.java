package com.calrotor.online;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.calrotor.online.adapter.WifiListAdapter;

import java.util.List;

public class WifiScanActivity extends AppCompatActivity {
    InterstitialAd interstitialAd;
    AdRequest adRequest;
    AdRequest originAdRequest;
    AdRequest interstitialRequest;
    private TextView statusText;
    private BroadcastReceiver scanReceiver;
    private List<ScanResult> scanResults;
    private ListView wifiList;
    private Button scanButton;
    private AdView topAdView, bottomAdView;
    private WifiManager wifiManager;
    private final Handler handler = new Handler();

    private void createScanReceiver() {
        scanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scanButton.setVisibility(View.GONE);
                scanResults = wifiManager.getScanResults();
                if (!scanResults.isEmpty()) {
                    if (registerReceiver(scanReceiver,
                            new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) != null) {
                        unregisterReceiver(scanReceiver);
                    }
                    WifiListAdapter listAdapter = new WifiListAdapter(WifiScanActivity.this,
                            R.id.wifi_list, scanResults);
                    wifiList.setAdapter(listAdapter);
                    statusText.setText(R.string.data_scanned);
                    scanButton.setText(R.string.refresh);
                    scanButton.setClickable(true);
                    scanButton.setVisibility(View.VISIBLE);
                } else {
                    statusText.setText(R.string.no_networks);
                    scanButton.setText(R.string.refresh);
                    scanButton.setClickable(true);
                    scanButton.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    private void loadInterstitial() {
        interstitialAd.loadAd(interstitialRequest);
    }

    public void showAdThenScan() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            startDelayedScan();
        }
    }

    public void startDelayedScan() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                wifiManager.startScan();
            }
        }, 5000);
        wifiManager.disconnect();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_scan);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        statusText = (TextView) findViewById(R.id.text);
        scanButton = (Button) findViewById(R.id.sign_in_button);
        bottomAdView = (AdView) findViewById(R.id.ad_view);
        topAdView = (AdView) findViewById(R.id.top_view);
        wifiList = (ListView) findViewById(R.id.wifi_list);
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        adRequest = new AdRequest.Builder().build();
        originAdRequest = new AdRequest.Builder().build();
        interstitialRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullpage_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitial();
                startDelayedScan();
            }
        });
        loadInterstitial();
        topAdView.loadAd(adRequest);
        bottomAdView.loadAd(originAdRequest);
        if (!wifiManager.isWifiEnabled()) {
            Toast.makeText(this, R.string.on_wifi_toast,
                    Toast.LENGTH_SHORT).show();
            wifiManager.setWifiEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bottomAdView != null && topAdView != null) {
            bottomAdView.destroy();
            topAdView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bottomAdView != null && topAdView != null) {
            bottomAdView.resume();
            topAdView.resume();
        }
        registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    public void startScan(View v) {
        if (!wifiManager.isWifiEnabled()) {
            Toast.makeText(this, R.string.on_wifi_toast,
                    Toast.LENGTH_SHORT).show();
            wifiManager.setWifiEnabled(true);
        }
        adRequest = new AdRequest.Builder().build();
        originAdRequest = new AdRequest.Builder().build();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
            }

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.perms_acknowledge))
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(WifiScanActivity.this, R.string.thank_you, Toast.LENGTH_SHORT).show();
                            }
                        });
                builder.create();
                builder.show();
            }
        } else {
            if (scanReceiver == null) {
                createScanReceiver();
            }
            interstitialAd.loadAd(interstitialRequest);
            registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            statusText.setText(R.string.initial_string);
            scanButton.setText(R.string.buttoen_text_search);
            scanButton.setClickable(false);
            showAdThenScan();
        }
    }
}
