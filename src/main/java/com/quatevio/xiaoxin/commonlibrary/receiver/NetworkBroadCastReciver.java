/*
 * On each broadcast it looks up the current network state and shows a toast when that state says
 * no network is available.
 */
package com.quatevio.xiaoxin.commonlibrary.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quatevio.xiaoxin.commonlibrary.R;
import com.quatevio.xiaoxin.commonlibrary.data.constants.AppInfoCache;
import com.quatevio.xiaoxin.commonlibrary.utils.NetworkUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.ToastUtil;
import com.orhanobut.logger.Logger;

public class NetworkBroadCastReciver extends BroadcastReceiver {

    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public void onReceive(Context context, Intent intent) {
        // The intent is not read; the state comes from NetworkUtils on every call.
        int netWorkState = NetworkUtils.getNetWorkState(context);
        handleNetworkState(context, netWorkState);

    }

    public void handleNetworkState(Context context, int netWorkState) {
        Logger.i("NetworkBroadCastReciver netWorkState = "+netWorkState);
        // -1 means no network is available
        if (netWorkState == -1) {
            // The toast uses the context from AppInfoCache, while its text is read through the
            // receiver's context.
            ToastUtil.showToast(AppInfoCache.getInstance().getContext(), context.getResources().getString(R.string.net_work_tips));
        }
    }


}
