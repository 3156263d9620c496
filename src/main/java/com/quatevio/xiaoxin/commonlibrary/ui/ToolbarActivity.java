/*
 * Sets up a Toolbar as the support action bar and configures it from a ToolBarOptions object.
 * During initWidget the view with id toolbar is looked up, and an XXToolBarOptions with its preset
 * logo and back icon is passed to the subclass's configToolbarOption to adjust. The result then
 * goes through initToolbar to initTitleNeedBack, and pressing up finishes the activity.
 */
package com.quatevio.xiaoxin.commonlibrary.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.quatevio.xiaoxin.commonlibrary.R;

/**
 * Toolbar 封装的Activity, 本项目所有需要Toolbar界面都需要此Activity,集中封装
 */
public abstract class ToolbarActivity extends IBaseActivity {

    /**
     * Assigned by initToolbar before initTitleNeedBack reads it to set the navigation icon.
     */
    public Toolbar mToolbar;

    public void initTitleNeedBack(@NonNull ToolBarOptions options) {

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(true);

            int titleId = options.titleResId;
            if (titleId != 0) {
                supportActionBar.setTitle(titleId);
            }

            // A non-empty title string is applied after the resource title, so when both are set
            // the string wins.
            if (!TextUtils.isEmpty(options.title)) {
                supportActionBar.setTitle(options.title);
            }

            int logoId = options.logoResId;
            if (logoId != 0) {
                supportActionBar.setLogo(logoId);
            }

            if (options.showBackButton) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setHomeButtonEnabled(true);
                mToolbar.setNavigationIcon(options.navigationIconResId);
                // A zero start inset next to the navigation icon places the title directly after
                // the back arrow.
                mToolbar.setContentInsetStartWithNavigation(0);
            }
        }
    }

    /**
     * 初始化toolbar
     */
    public void initToolbar(Toolbar toolbar, @NonNull ToolBarOptions option) {
        mToolbar = toolbar;
        // setSupportActionBar runs only for a non-null toolbar; initTitleNeedBack is called either
        // way and does nothing when there is no support action bar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        // 初始化Toolbar
        initTitleNeedBack(option);
    }

    /**
     * Final, so every subclass starts from the XXToolBarOptions presets and only changes them
     * inside configToolbarOption.
     */
    public final ToolBarOptions initToolbarOption() {
        XXToolBarOptions options = new XXToolBarOptions();
        configToolbarOption(options);
        return options;
    }

    public abstract void configToolbarOption(@NonNull ToolBarOptions options);

    @CallSuper
    @Override
    public void initWidget() {
        super.initWidget();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // 初始化Toolbar
        ToolBarOptions options = initToolbarOption();
        initToolbar(toolbar, options);
    }

    /**
     * 处理返回按钮的点击事件
     */
    @Override
    public boolean onSupportNavigateUp() {
        // finish is called before super, so the up button closes this activity whatever super
        // returns.
        finish();
        return super.onSupportNavigateUp();
    }
}
