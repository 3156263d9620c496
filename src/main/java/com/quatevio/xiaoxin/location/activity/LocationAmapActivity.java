package com.quatevio.xiaoxin.location.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quatevio.xiaoxin.R;
import com.netease.nim.uikit.api.model.location.LocationProvider;

/**
 * 选择位置：显示设备最近的位置，确认后交给发送位置的回调
 */
public class LocationAmapActivity extends Activity {

    /**
     * This is static so it can be handed over through start(). It is set before the activity opens
     * and cleared in onDestroy.
     */
    private static LocationProvider.Callback callback;

    public static void start(Context context, LocationProvider.Callback locationCallback) {
        callback = locationCallback;
        context.startActivity(new Intent(context, LocationAmapActivity.class));
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_view);
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            // The GPS fix comes first, and the network fix is used only when GPS has none.
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            // no location permission: nothing to send
        }
        final Location found = location;
        TextView addressView = findViewById(R.id.location_address);
        Button send = findViewById(R.id.location_send);
        addressView.setText(found == null ? getString(R.string.location_unknown)
                : found.getLatitude() + ", " + found.getLongitude());
        // Send stays disabled without a fix, so found is non-null whenever the click handler runs.
        send.setEnabled(found != null);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Arguments are longitude, then latitude, then an address text in
                    // latitude-first order. For example, 31.2 and 121.5 give "31.2, 121.5".
                    callback.onSuccess(found.getLongitude(), found.getLatitude(), found.getLatitude() + ", " + found.getLongitude());
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        callback = null;
        super.onDestroy();
    }
}
