/*
 * Shows the withdrawal screen as a ViewPager that holds one DepositFragment under a titled bar,
 * and it is opened through start. The pager, adapter and fragment list are built in initData,
 * which relies on initView having already assigned viewPager and the inherited titleBar. The back
 * icon is the only click the screen handles, and it finishes the activity.
 */
package com.velnetor.ewalletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velnetor.ewalletlib.R;
import com.velnetor.ewalletlib.adapter.FragmentListAdapter;
import com.velnetor.ewalletlib.fragment.DepositFragment;
import com.velnetor.tools.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class GetDepositActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private FragmentListAdapter pagerAdapter;

    /**
     * Backing list handed to FragmentListAdapter; after initData it holds exactly one fragment,
     * the deposit page at index 0.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private DepositFragment depositFragment;

    public static void start(Activity context) {
        Intent intent = new Intent(context, GetDepositActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_e_activity_getdeposit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitle("提现");

        // userId and thirdToken are inherited from BaseActivity and go to the fragment unchanged.
        depositFragment = DepositFragment.newInstance(0, userId, thirdToken);
        fragments.add(depositFragment);


        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);


        onPageSelected(0);
        viewPager.setCurrentItem(0);

    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        // Registers this activity for page events, but all three page callbacks have empty bodies.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back icon is the only view wired to this listener, through initListener.
        if (id == R.id.iv_back) {
            finish();
        }
    }

}
