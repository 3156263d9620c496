/*
 * Presets the dark logo, the dark back icon and a visible back button, which ToolbarActivity uses
 * as the starting point for every subclass.
 */
package com.quatevio.xiaoxin.commonlibrary.ui;

import com.quatevio.xiaoxin.commonlibrary.R;

/**
 * 简单的工具栏设置
 * 继承自 {@link ToolBarOptions}
 */
public class XXToolBarOptions extends ToolBarOptions {

    public XXToolBarOptions() {
        logoResId = R.drawable.nim_actionbar_nest_dark_logo;
        navigationIconResId = R.drawable.actionbar_dark_back_icon;
        showBackButton = true;
    }
}
