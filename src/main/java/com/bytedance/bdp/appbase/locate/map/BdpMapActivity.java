package com.bytedance.bdp.appbase.locate.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The platform's own location screen (openLocation): shows the place it is started with, from the
 * extras "name", "address", "latitude", "longitude" and "scale" (zoom level) that
 * MapNativeServiceImpl puts in.
 */
public class BdpMapActivity extends Activity {
    private String name;
    private String address;
    private double latitude;
    private double longitude;
    private int scale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        address = intent.getStringExtra("address");
        latitude = intent.getDoubleExtra("latitude", 0);
        longitude = intent.getDoubleExtra("longitude", 0);
        scale = intent.getIntExtra("scale", 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView nameView = new TextView(this);
        nameView.setText(name);
        TextView addressView = new TextView(this);
        addressView.setText(address);
        TextView positionView = new TextView(this);
        positionView.setText(latitude + ", " + longitude);
        root.addView(nameView);
        root.addView(addressView);
        root.addView(positionView);
        setContentView(root);
    }
}
