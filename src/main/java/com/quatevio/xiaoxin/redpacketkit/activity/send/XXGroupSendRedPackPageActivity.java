/*
 * Runs the group red-packet send screen with two tabs, one for chance group packets and one for
 * normal group packets; each tab is a fragment built by XXGroupSendPackPagerAdapter from the team
 * id in the launching intent. onCreate builds the pager before the tab indicator, because the
 * indicator reads tabNames and magicIndicator, which initViewPager sets. Taps on tab titles come
 * back through onTitleClick to change the page, and activity results are passed on to the visible
 * fragment.
 */
package com.quatevio.xiaoxin.redpacketkit.activity.send;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.quatevio.xiaoxin.commonlibrary.data.constants.XXConstants;
import com.quatevio.xiaoxin.commonlibrary.utils.rxbus.CommonNotifyObserver;
import com.quatevio.xiaoxin.commonlibrary.view.indicator.MagicIndicator;
import com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.UIUtil;
import com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.commonnavigator.CommonNavigator;
import com.quatevio.xiaoxin.redpacketkit.R;
import com.quatevio.xiaoxin.redpacketkit.adapter.XXGroupCommonPagerAdapter;
import com.quatevio.xiaoxin.redpacketkit.adapter.XXGroupSendPackPagerAdapter;
import com.quatevio.xiaoxin.redpacketkit.base.XXRedpackBaseActivity;
import com.quatevio.xiaoxin.redpacketkit.fragment.ViewPagerHelper;
import com.quatevio.xiaoxin.redpacketkit.utils.XXRedPackType;

import java.util.ArrayList;

/**
 * 群发红包页面
 */
public class XXGroupSendRedPackPageActivity extends XXRedpackBaseActivity implements XXGroupCommonPagerAdapter.BadgePagerTitleOnclickListener {

    public ViewPager viewPager;
    public MagicIndicator magicIndicator;

    public ArrayList<String> tabNames;
    public XXGroupSendPackPagerAdapter pagerAdapter;

    @Override
    public void onTitleClick(int position) {
        // Called by the indicator adapter when a title is tapped; position is the tab index, 0 for
        // the chance packet and 1 for the normal one, matching the order in which tabNames is
        // filled.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Broadcasts the back press after the activity has handled it, on the XX_REDPACK_BACKPRESS
        // channel with a null payload, so that registered observers hear of it.
        CommonNotifyObserver.getInstance().notifyObserver(XXConstants.XX_REDPACK_BACKPRESS, XXConstants.XX_REDPACK_FRAGMENT_BACK_PRESS, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tabs open the member picker for this activity (request 273); its answer goes to the
        // tab on show.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx_send_group_red_pack_activity);
        applyStatusBarColor(this, R.color.redpack_bg);
        initTitleBar(R.string.xx_redpack_send, 0);
        // Order matters: initIndicator reads tabNames and magicIndicator, both set in
        // initViewPager, and would hit null if it ran first.
        initViewPager();
        initIndicator();
    }

    public final void initViewPager() {
        String teamId = getIntent().getStringExtra("teamId");
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        tabNames = new ArrayList<>();
        tabNames.add(XXRedPackType.CHANCE_GROUP_RED_PACK.getName());
        tabNames.add(XXRedPackType.NORMAL_GROUP_RED_PACK.getName());
        pagerAdapter = new XXGroupSendPackPagerAdapter(this, getSupportFragmentManager(), tabNames, teamId);
        // The limit equals the tab count (2), so neither tab fragment is torn down when the user
        // switches pages.
        viewPager.setOffscreenPageLimit(tabNames.size());
        viewPager.setAdapter(pagerAdapter);
    }

    public final void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        XXGroupCommonPagerAdapter adapter = new XXGroupCommonPagerAdapter(tabNames);
        adapter.setListener(this);
        commonNavigator.setAdapter(adapter);
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);

        // A plain ColorDrawable draws nothing visible and only reports an 18dp width, which gives
        // a fixed gap between tab titles.
        commonNavigator.getTitleContainer().setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getApplicationContext(), 18.0);
            }
        });
        ViewPagerHelper.bindIndicator(magicIndicator, viewPager);
    }
}
