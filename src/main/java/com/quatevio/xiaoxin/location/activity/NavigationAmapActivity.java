package com.quatevio.xiaoxin.location.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.quatevio.xiaoxin.R;

/**
 * 查看位置：显示位置消息的地址和经纬度
 */
public class NavigationAmapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_view);
        // A missing extra reads as 0.
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        TextView addressView = findViewById(R.id.location_address);
        addressView.setText(getIntent().getStringExtra("address") + "\n" + latitude + ", " + longitude);
        // This screen only shows the location, so the send button is hidden.
        findViewById(R.id.location_send).setVisibility(android.view.View.GONE);
    }
}
