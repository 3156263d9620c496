/*
 * Shows a two-tab screen in which each tab holds a KeyboardPanel fragment, with index 0 for the
 * "in" tab and 1 for the "out" tab. Both fragments receive the same userId and thirdToken through
 * their arguments. initData adds the first fragment, and tab clicks then lazily create the second
 * and swap between them by hiding and showing inside R.id.fl_container, while currentFragment
 * tracks the visible one. updateTabs recolours the labels and moves the underline to match.
 */
package com.velnetor.rplib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.velnetor.rplib.R;
import com.velnetor.rplib.history.KeyboardPanel;

public class MyRpActivity extends BaseActivity {
    private LinearLayout inTab;
    private LinearLayout outTab;
    private TextView inText;
    private TextView outText;
    private ImageView leftTabLine;// 左边的下标
    private ImageView rightTabLine;// 右边的下标

    private String userId;
    private String thirdToken;

    private KeyboardPanel inFragment;
    private KeyboardPanel outFragment;

    // 当前正在显示的Fragment
    private Fragment currentFragment;

    public static void start(Activity acitivity, String userId, String token) {
        Intent intent = new Intent(acitivity, MyRpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("thirdToken", token);
        intent.putExtras(bundle);
        acitivity.startActivity(intent);
    }


    /**
     * Creates a new fragment on every call, so callers keep the result in inFragment or
     * outFragment to reuse it.
     */
    private KeyboardPanel createFragment(int id) {
        KeyboardPanel fragment = new KeyboardPanel();
        Bundle bundle = new Bundle();
        bundle.putInt("index", id);
        bundle.putString("thirdToken", thirdToken);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_my_rp;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBarView.setTitle("我的红包");
        // On recreation the fragment manager restores the old fragments, and they are removed here
        // so that the fresh inFragment added below is the only one in the container.
        if (savedInstanceState != null) {
            // userId and thirdToken are read only from this bundle, and only when it is non-null;
            // otherwise they keep their default null until set elsewhere.
            thirdToken = savedInstanceState.getString("thirdToken");
            userId = savedInstanceState.getString("userId");
            List<Fragment> restoredFragments = getSupportFragmentManager().getFragments();
            if (restoredFragments != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (Fragment restored : restoredFragments) {
                    if (restored != null) {
                        transaction.remove(restored);
                    }
                }
                transaction.commit();
            }
        }
        inFragment = createFragment(0);
        // Calls updateTabs, so initView must already have bound the tab views.
        showFirstFragment(inFragment);
    }

    @Override
    public void initListener() {
        actionBarView.getIvBack().setOnClickListener(this);
        inTab.setOnClickListener(this);
        outTab.setOnClickListener(this);

    }

    @Override
    public void initView() {
        inTab = (LinearLayout) findViewById(R.id.ll_in);
        outTab = (LinearLayout) findViewById(R.id.ll_out);
        inText = (TextView) findViewById(R.id.tv_in);
        outText = (TextView) findViewById(R.id.tv_out);
        leftTabLine = (ImageView) findViewById(R.id.id_tab_left_line);
        rightTabLine = (ImageView) findViewById(R.id.id_tab_right_line);
    }

    @Override
    public void onClick(int id) {
        // Clicking the tab already shown leaves the fragments unchanged (switchFragment skips it)
        // and only reapplies the same tab colours.
        if (id == R.id.ll_in) {
            if (inFragment == null) {
                inFragment = createFragment(0);
            }
            switchFragment(inFragment);
            updateTabs(0);
        } else if (id == R.id.ll_out) {
            if (outFragment == null) {
                outFragment = createFragment(1);
            }
            switchFragment(outFragment);
            updateTabs(1);
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 更新tab状态
     */
    private void updateTabs(int index) {
        // Index 0 highlights "in" with the left underline, and any other index highlights "out"
        // with the right one.
        if (index == 0) {
            inText.setTextColor(getResources().getColor(R.color.jrmf_rp_title_bar));
            outText.setTextColor(getResources().getColor(R.color.color_959595));
            leftTabLine.setVisibility(View.VISIBLE);
            rightTabLine.setVisibility(View.INVISIBLE);
        } else {
            inText.setTextColor(getResources().getColor(R.color.color_959595));
            outText.setTextColor(getResources().getColor(R.color.jrmf_rp_title_bar));
            leftTabLine.setVisibility(View.INVISIBLE);
            rightTabLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换显示的Fragment
     */
    private void switchFragment(Fragment fragment) {
        if (currentFragment != fragment) {
            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            // The first visit to a tab adds its fragment; later visits only show it, so each
            // fragment keeps its state while hidden.
            if (!fragment.isAdded()) {
                fragmentManager.hide(currentFragment).add(R.id.fl_container, fragment).commit();
            } else {
                fragmentManager.hide(currentFragment).show(fragment).commit();
            }
            currentFragment = fragment;
        }
    }

    /**
     * 显示第一次显示Fragment
     */
    private void showFirstFragment(Fragment first) {
        // Adds without hiding, since no fragment is current yet.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, first).commit();
        currentFragment = first;
        updateTabs(0);
    }
}
