package com.quatevio.xiaoxin.main.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.commonlibrary.utils.AppUtil;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;

/**
 * About: the app's name and version.
 */
public class AboutActivity extends UI {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the light theme is in place before the base class sets
        // up the window.
        onLightThemeInit();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = R.string.label_about;
        setToolBar(R.id.toolbar, options);
        TextView version = findView(R.id.about_version);
        // label_version is a format string that takes the version name as its single argument.
        version.setText(getString(R.string.label_version, AppUtil.getVersionName(this)));
    }
}
