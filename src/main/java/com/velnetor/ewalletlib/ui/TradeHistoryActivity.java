/*
 * Shows trade records in three swipeable pages, one TradeHistoryFragment per tab, created with
 * type 0, 1 and 2 in tab order. Tab taps and swipes both go through the ViewPager. onPageSelected
 * records currentPage, refreshes that page's fragment with the current freezeMode and highlights
 * its label, while onPageScrolled slides the indicator line under the tabs. When SPManager's
 * "freezeExist" flag is true, a switch icon appears in the title bar. Tapping it toggles
 * freezeMode between 0 and 1, changes the title and refreshes only the current page.
 */
package com.velnetor.ewalletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.ewalletlib.R;
import com.velnetor.ewalletlib.adapter.FragmentListAdapter;
import com.velnetor.ewalletlib.fragment.TradeHistoryFragment;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.ScreenUtil;
import com.velnetor.tools.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 交易记录
 */

public class TradeHistoryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public TitleBar titleBar;
    public TextView allTextView;
    public TextView inTextView;
    public TextView outTextView;
    public ImageView tabLine;// 动画图片
    public LinearLayout allTab;
    public LinearLayout inTab;
    public LinearLayout outTab;
    public TextView rightTextView;

    public ViewPager viewPager;
    public FragmentListAdapter pagerAdapter;

    public TradeHistoryFragment allFragment;
    public TradeHistoryFragment inFragment;
    public TradeHistoryFragment outFragment;

    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Width of one tab and of the indicator line, equal to the screen width divided by the page
     * count; set in resizeTabLine.
     */
    public int tabWidth; // 根据屏幕宽度得到view
    /**
     * Index of the selected page. It starts at 0 and is updated only in onPageSelected.
     */
    public int currentPage;
    /**
     * Either 0 or 1. It is passed to each fragment at creation and on every refresh, so pages not
     * refreshed by the toggle pick up the new mode when next selected.
     */
    public int freezeMode = 0;

    public static void start(Activity from) {
        Intent intent = new Intent(from, TradeHistoryActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_e_activity_trade_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitle(getString(R.string.jrmf_e_trade_detail_title));

        boolean isFreeze = SPManager.getInstance().getBoolean(this, "freezeExist", false);
        if (isFreeze) {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText("");
            Drawable drawable = getResources().getDrawable(R.drawable.jrmf_e_switch);
            int padding = 20;
            // Converts 20 dp to pixels, rounded to nearest. At density 3.0: 20 * 3 + 0.5 = 60.5,
            // cast to 60.
            int padding2 = (int) (context.getResources().getDisplayMetrics().density * padding + 0.5f);
            // setCompoundDrawables draws using the drawable's bounds, which are empty until set
            // here.
            drawable.setBounds(0, 0, padding2, padding2);// 必须要，不然没效果
            rightTextView.setCompoundDrawables(null, null, drawable, null);

        }

        allFragment = TradeHistoryFragment.newInstance(userId, thirdToken, 0, freezeMode);
        inFragment = TradeHistoryFragment.newInstance(userId, thirdToken, 1, freezeMode);
        outFragment = TradeHistoryFragment.newInstance(userId, thirdToken, 2, freezeMode);
        // Insertion order fixes the page indices 0, 1 and 2 that onClick and onPageSelected rely
        // on.
        fragments.add(allFragment);
        fragments.add(inFragment);
        fragments.add(outFragment);

        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // Must run after the fragments are added, because it divides by fragments.size().
        resizeTabLine();
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        allTab.setOnClickListener(this);
        inTab.setOnClickListener(this);
        outTab.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        allTextView = (TextView) findViewById(R.id.tv_all);
        inTextView = (TextView) findViewById(R.id.tv_in);
        outTextView = (TextView) findViewById(R.id.tv_out);
        tabLine = (ImageView) findViewById(R.id.id_tab_line_iv);
        allTab = (LinearLayout) findViewById(R.id.ll_all);
        inTab = (LinearLayout) findViewById(R.id.ll_in);
        outTab = (LinearLayout) findViewById(R.id.ll_out);
        rightTextView = (TextView) findViewById(R.id.titleBar_tv_right);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_all) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.ll_in) {
            viewPager.setCurrentItem(1);
        } else if (id == R.id.ll_out) {
            viewPager.setCurrentItem(2);
        } else if (id == R.id.titleBar_tv_right) {
            // Ignored on double taps and before the adapter exists.
            if (!NoDoubleClickUtils.isDoubleClick() && pagerAdapter != null) {
                // Flips the mode and the title together; only the fragment at currentPage is
                // refreshed right away.
                if (freezeMode == 0) {
                    freezeMode = 1;
                    titleBar.setTitle(getString(R.string.jrmf_e_trade_detail_title_freeze));
                } else {
                    freezeMode = 0;
                    titleBar.setTitle(getString(R.string.jrmf_e_trade_detail_title));
                }
                ((TradeHistoryFragment) (pagerAdapter.getItem(currentPage))).refresh(this, currentPage, freezeMode);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
        // The line moves by whole tabs passed plus the drag distance divided by the page count, so
        // a full-page swipe moves it exactly one tab. Example: screen 1080, tabWidth 360, position
        // 1, drag 540 px gives 360 + 540 / 3 = 540.
        lp.leftMargin = tabWidth * position + (positionOffsetPixels / fragments.size());
        tabLine.setLayoutParams(lp);
    }

    @Override
    public void onPageSelected(int position) {
        // Every selection re-queries the chosen fragment with the current freezeMode, so switching
        // tabs reloads its data each time.
        currentPage = position;
        ((TradeHistoryFragment) (pagerAdapter.getItem(currentPage))).refresh(this, currentPage, freezeMode);
        // Greys all three labels first, then colours only the selected one.
        resetTabColors();
        if (position == 0) {
            allTextView.setTextColor(getResources().getColor(R.color.jrmf_b_title_bar_color));
        } else if (position == 1) {
            inTextView.setTextColor(getResources().getColor(R.color.jrmf_b_title_bar_color));
        } else if (position == 2) {
            outTextView.setTextColor(getResources().getColor(R.color.jrmf_b_title_bar_color));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     *  设置小滑动条的宽度
     */
    private void resizeTabLine() {
        int screenWidth = ScreenUtil.getScreenWidth(context);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
        // Integer division drops any remainder. For example, 1080 / 3 = 360, while 1081 / 3 is
        // also 360.
        tabWidth = screenWidth / fragments.size();
        lp.width = tabWidth;
        tabLine.setLayoutParams(lp);
    }

    private void resetTabColors() {
        allTextView.setTextColor(getResources().getColor(R.color.color_959595));
        inTextView.setTextColor(getResources().getColor(R.color.color_959595));
        outTextView.setTextColor(getResources().getColor(R.color.color_959595));
    }
}
