/*
 * Builds the pages behind the group red-packet send tabs. Each title gives a new send fragment,
 * set up with the activity, the session id and a red-packet type chosen from that title. As a
 * state adapter it may destroy pages that are off screen and create them again through getItem.
 */
package com.quatevio.xiaoxin.redpacketkit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;

import com.quatevio.xiaoxin.redpacketkit.fragment.XXSendNormalGroupRedPackFragment;
import com.quatevio.xiaoxin.redpacketkit.utils.XXRedPackType;

import java.util.List;

public class XXGroupSendPackPagerAdapter extends FragmentStatePagerAdapter {

    public List<String> titles;

    /**
     * Passed unchanged into every page, so each fragment works with the same session.
     */
    public final String sessionId;

    public final AppCompatActivity activity;

    public XXGroupSendPackPagerAdapter(AppCompatActivity activity, FragmentManager fm, List<String> titles, String sessionId) {
        super(fm);
        this.titles = titles;
        this.sessionId = sessionId;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {

        // Only a title equal to the normal group type's title gets that type. Every other title,
        // including an unknown one, falls through to the chance type.
        if (titles.get(position).equals(XXRedPackType.NORMAL_GROUP_RED_PACK.getTitle())) {
            XXSendNormalGroupRedPackFragment s = new XXSendNormalGroupRedPackFragment();
            s.setupParams(activity, XXRedPackType.NORMAL_GROUP_RED_PACK, sessionId);
            return s;
        } else {
            XXSendNormalGroupRedPackFragment s = new XXSendNormalGroupRedPackFragment();
            s.setupParams(activity, XXRedPackType.CHANCE_GROUP_RED_PACK, sessionId);
            return s;
        }
    }

    //此方法用来显示tab上的名字
    @Override
    public CharSequence getPageTitle(int position) {

        return titles.get(position);
    }
}
