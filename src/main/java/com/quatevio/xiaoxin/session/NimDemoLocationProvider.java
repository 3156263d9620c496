/*
 * Location provider for the NIM UI kit. openMap starts NavigationAmapActivity with the coordinates
 * and address as intent extras. requestLocation first checks whether location services are on and,
 * if not, shows a dialog offering the system location settings. It then starts
 * LocationAmapActivity with the caller's callback in every case.
 */
package com.quatevio.xiaoxin.session;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.quatevio.xiaoxin.location.activity.LocationAmapActivity;
import com.quatevio.xiaoxin.location.activity.NavigationAmapActivity;
import com.quatevio.xiaoxin.location.helper.NimLocationManager;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;

/**
 * 地点搜索实现，可以根据需求选用地图，这里用高德地图。
 */

public class NimDemoLocationProvider implements LocationProvider {

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        Intent intent = new Intent(context, NavigationAmapActivity.class);
        // These extra keys must match the names NavigationAmapActivity reads.
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }



    @Override
    public void requestLocation(Context context, Callback callback) {
        if (!NimLocationManager.isLocationEnable(context)) {
            new AlertDialog.Builder(context).setMessage("位置服务未开启")
                    .setCancelable(false)
                    .setPositiveButton("确认", (dialog, which) -> {
                        dialog.dismiss();
                        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // startActivity throws if no activity handles the settings action.
                        // Catching the exception and logging it keeps the dialog button from
                        // crashing the app.
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            AbsNimLog.e("LOC", "start ACTION_LOCATION_SOURCE_SETTINGS error");
                        }
                    }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
        }
        // show() does not block, so this line runs right away, whether or not the dialog appeared
        // and before the user answers it.
        LocationAmapActivity.start(context, callback);
    }
}
