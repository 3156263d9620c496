/*
 * Supplies the tab strip of a common navigator: one title view per entry of titles, each a
 * color-changing text wrapped in a badge container, plus a line indicator under the selected tab.
 * A tap on a title passes that tab's index to the listener given through setListener, and the
 * caller can use it to switch pages.
 */
package com.quatevio.xiaoxin.redpacketkit.adapter;

import android.content.Context;
import android.view.View;

import com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.quatevio.xiaoxin.redpacketkit.R;

import java.util.List;

public class XXGroupCommonPagerAdapter extends CommonNavigatorAdapter {

    /**
     * Gives both the tab count and each tab's text, and getCount and getTitleView read it on every
     * call, so it must not be null.
     */
    public List<String> titles;
    /**
     * Must be set before any title is tapped, because the click handler calls it directly.
     */
    public BadgePagerTitleOnclickListener listener;

    public XXGroupCommonPagerAdapter(List<String> titles) {
        this.titles = titles;
    }

    public void setListener(BadgePagerTitleOnclickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {

        // The badge view is what gets returned, with the text view as its inner child, so a
        // returned tab can later carry a badge.
        BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);

        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setNormalColor(context.getResources().getColor(R.color.redpack_normal_text_color));
        titleView.setSelectedColor(context.getResources().getColor(R.color.redpack_bg));
        titleView.setText(titles.get(index));
        titleView.setTextSize(18);
        // The captured index is the tab position, so the listener gets 0 for the first title, 1
        // for the second, and so on.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTitleClick(index);
            }
        });
        badgeTitleView.setInnerPagerTitleView(titleView);
        return badgeTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(0);
        // Uses the same color as the selected title text, so the line matches the active tab.
        indicator.setColors(context.getResources().getColor(R.color.redpack_bg));
        return indicator;
    }

    public interface BadgePagerTitleOnclickListener {
        void onTitleClick(int index);
    }
}
