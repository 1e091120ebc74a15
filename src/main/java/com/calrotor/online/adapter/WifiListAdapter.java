package com.calrotor.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.calrotor.online.ConnectionActivity;
import com.calrotor.online.Custom.CustomTextView;
import com.calrotor.online.R;

import java.util.List;

public class WifiListAdapter extends ArrayAdapter {
    List<ScanResult> scanResults;
    private Context context;
    private int layoutResId;

    public WifiListAdapter(Context context, int layoutResId, List<ScanResult> scanResults) {
        super(context, layoutResId, scanResults);
        this.context = context;
        this.layoutResId = layoutResId;
        this.scanResults = scanResults;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.list_wifi, parent, false);
        }
        // Lookup view for data population
        LinearLayout wifiRow = (LinearLayout) view.findViewById(R.id.list_wifi_tab);
        CustomTextView title = (CustomTextView) view.findViewById(R.id.wifi_name);
        CustomTextView subtitle = (CustomTextView) view.findViewById(R.id.bssid);
        title.setText(scanResults.get(position).SSID);
        subtitle.setText(scanResults.get(position).BSSID);
        wifiRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putParcelable("DATA", scanResults.get(position));
                Intent intent = new Intent(context, ConnectionActivity.class);
                intent.putExtras(data);
                context.startActivity(intent);
            }
        });
        return view;
    }
}
