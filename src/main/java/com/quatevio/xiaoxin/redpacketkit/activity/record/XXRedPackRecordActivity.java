package com.quatevio.xiaoxin.redpacketkit.activity.record;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.quatevio.xiaoxin.redpacketkit.R;
import com.quatevio.xiaoxin.redpacketkit.base.XXRedpackBaseActivity;
import com.quatevio.xiaoxin.redpacketkit.fragment.ReceiveRpListFragment;
import com.quatevio.xiaoxin.redpacketkit.fragment.SendRpListFragment;

/**
 * 红包记录: the received and the sent red packets, one tab each.
 */
public class XXRedPackRecordActivity extends XXRedpackBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx_redpack_record_activity);
        applyStatusBarColor(this, R.color.redpack_bg);
        initTitleBar(R.string.xx_redpack_record, 0);
        final String[] titles = {getString(R.string.xx_redpack_record_received), getString(R.string.xx_redpack_record_sent)};
        ViewPager pager = findView(R.id.vp_rp_list);
        // FragmentPagerAdapter keeps each fragment it creates and calls getItem only when a
        // position has none yet, so a new instance on each call is expected.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the received list and every other position the sent list; the
                // order of titles must match.
                return position == 0 ? new ReceiveRpListFragment() : new SendRpListFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabs = findView(R.id.tab_rp_list);
        // setupWithViewPager reads the tab labels from getPageTitle, so it runs after the adapter
        // is set.
        tabs.setupWithViewPager(pager);
    }
}
