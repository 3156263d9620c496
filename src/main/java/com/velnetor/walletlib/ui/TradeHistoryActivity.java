/*
 * Shows trade history in three swipeable pages, each a TradeListFragment: all, incoming and
 * outgoing. initView binds the views, initListener wires clicks and page changes, and initData
 * builds the fragments, adapter and tab underline, so they must run in that order. Selecting a
 * page, by tapping a tab or swiping, refreshes that page's fragment with the current freezeState
 * and highlights its tab label. Meanwhile onPageScrolled slides the underline beneath the tabs,
 * and the title-bar icon switches freezeState and reloads the visible page.
 */
package com.velnetor.walletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.tools.http.OkHttpWork;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.ScreenUtil;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.adapter.HistoryPagerAdapter;
import com.velnetor.walletlib.fragment.TradeListFragment;

import java.util.ArrayList;
import java.util.List;

public class TradeHistoryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public TitleBar titleBar;
    public TextView allTextView, inTextView, outTextView;
    public LinearLayout allLayout, inLayout, outLayout;
    public ImageView tabLineImage, rightIcon;
    public ViewPager viewPager;
    public List<Fragment> fragments = new ArrayList<>();
    public TradeListFragment allFragment, inFragment, outFragment;
    /**
     * Width in pixels of one tab and of the underline, set by updateTabLine as screen width
     * divided by the page count.
     */
    public int tabWidth;
    public int freezeState = 0; // 默认查询正常账户的
    public HistoryPagerAdapter pagerAdapter;
    /**
     * Index of the selected page; it starts at 0 to match the first page shown and changes only in
     * onPageSelected.
     */
    public int currentPage;


    public static void start(Activity context) {
        context.startActivity(new Intent(context, TradeHistoryActivity.class));
    }

    /**
     * Greys out all three tab labels so onPageSelected can then color just the selected one.
     */
    private void resetTabColors() {
        allTextView.setTextColor(getResources().getColor(R.color.jrmf_w_color_959595));
        inTextView.setTextColor(getResources().getColor(R.color.jrmf_w_color_959595));
        outTextView.setTextColor(getResources().getColor(R.color.jrmf_w_color_959595));
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_trade_history;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        allTextView = (TextView) findViewById(R.id.tv_all);
        inTextView = (TextView) findViewById(R.id.tv_in);
        outTextView = (TextView) findViewById(R.id.tv_out);
        tabLineImage = (ImageView) findViewById(R.id.id_tab_line_iv);
        allLayout = (LinearLayout) findViewById(R.id.ll_all);
        inLayout = (LinearLayout) findViewById(R.id.ll_in);
        outLayout = (LinearLayout) findViewById(R.id.ll_out);
        rightIcon = (ImageView) findViewById(R.id.titleBar_tv_right);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        allLayout.setOnClickListener(this);
        inLayout.setOnClickListener(this);
        outLayout.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
        rightIcon.setOnClickListener(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitle(getString(R.string.jrmf_w_detail_title));
        // The freeze icon shows only when the stored "freezeExist" flag is true; an absent flag
        // reads as false.
        boolean freezeExist = SPManager.getInstance().getBoolean(this, "freezeExist", false);
        if (freezeExist) rightIcon.setVisibility(View.VISIBLE);
        else rightIcon.setVisibility(View.GONE);

        // The third argument is the list type and equals the page index: 0 for all, 1 for
        // incoming, 2 for outgoing. Each fragment starts with freezeState 0.
        allFragment = TradeListFragment.newInstance(userId, thirdToken, 0, freezeState);
        inFragment = TradeListFragment.newInstance(userId, thirdToken, 1, freezeState);
        outFragment = TradeListFragment.newInstance(userId, thirdToken, 2, freezeState);
        fragments.add(allFragment);
        fragments.add(inFragment);
        fragments.add(outFragment);
        pagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        // Must follow the fragments.add calls, because updateTabLine divides by fragments.size().
        updateTabLine();
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_all) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.ll_in) {
            viewPager.setCurrentItem(1);
        } else if (id == R.id.ll_out) {
            viewPager.setCurrentItem(2);
        } else if (id == R.id.titleBar_tv_right) {
            // Repeated taps are ignored, and nothing happens until initData has built the adapter.
            if (NoDoubleClickUtils.isDoubleClick()) return;
            if (pagerAdapter == null) return;
            OkHttpWork.getInstance().cancel(this);
            // Any value other than 0 goes back to 0, so the state alternates between normal (0)
            // and frozen (1), with the title changed to match.
            if (freezeState == 0) {
                freezeState = 1;
                titleBar.setTitle(getString(R.string.jrmf_w_detail_title_freeze));

            } else {
                freezeState = 0;
                titleBar.setTitle(getString(R.string.jrmf_w_detail_title));
            }

            // Only the visible page reloads here; the other pages get the new freezeState when
            // they are next selected, because onPageSelected refreshes with it.
            TradeListFragment currentFragment = (TradeListFragment) pagerAdapter.getItem(currentPage);
            currentFragment.refresh(this, currentPage, freezeState);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLineImage.getLayoutParams();

        // When the pager is as wide as the screen, dividing the swipe pixels by the page count
        // moves the underline one tab per page. For example, on a 1080 px screen tabWidth is 360,
        // so position 1 with an offset of 540 gives 360 + 180 = 540.
        layoutParams.leftMargin = tabWidth * (position) + positionOffsetPixels / fragments.size();
        tabLineImage.setLayoutParams(layoutParams);
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // refresh is called on every selection, including a return to a page shown earlier.
        TradeListFragment fragment = (TradeListFragment) pagerAdapter.getItem(currentPage);
        fragment.refresh(this, currentPage, freezeState);

        resetTabColors();
        switch (position) {
            case 0:
                allTextView.setTextColor(getResources().getColor(R.color.jrmf_b_title_bar_color));
                break;
            case 1:
                inTextView.setTextColor(getResources().getColor(R.color.jrmf_b_title_bar_color));
                break;
            case 2:
                outTextView.setTextColor(getResources().getColor(R.color.jrmf_b_title_bar_color));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * Sizes the underline to one tab's width; the fragments list must not be empty, or the
     * division by its size fails.
     */
    private void updateTabLine() {
        int tab = ScreenUtil.getScreenWidth(context);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLineImage.getLayoutParams();
        tabWidth = tab / fragments.size();
        lp.width = tabWidth;
        tabLineImage.setLayoutParams(lp);
    }
}
