/*
 * Shows the red-packet dialog over this activity. It reads "outOrderNo" and "sessionId" from the
 * launching intent, with sessionId falling back to 0 when absent. It gets the fragment from the
 * "/redpack/fragment/dialog" route, hands it both values as arguments and shows it with the tag
 * "dialog".
 */
package com.quatevio.xiaoxin.session.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quatevio.xiaoxin.redpacketkit.fragment.XXRedPackDialogFragment;
import com.netease.nim.uikit.common.activity.UI;

public class XXRedPackDialogTransparentActivity extends UI {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        onLightThemeInit();
        super.onCreate(savedInstanceState);
        setContentView(2131493392);

        String outOrderNo = getIntent().getStringExtra("outOrderNo");
        int sessionId = getIntent().getIntExtra("sessionId", 0);
        XXRedPackDialogFragment dialogFragment = (XXRedPackDialogFragment) ARouter.getInstance().build("/redpack/fragment/dialog").navigation();
        Bundle bundle = new Bundle();
        bundle.putString("outOrderNo",outOrderNo);
        bundle.putInt("sessionId",sessionId);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "dialog");
    }
}
