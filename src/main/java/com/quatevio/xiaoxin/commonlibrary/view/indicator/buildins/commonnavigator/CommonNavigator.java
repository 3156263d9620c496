package com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.commonnavigator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A row of tab titles from its adapter with the adapter's indicator under them; in adjust mode the
 * titles share the width equally.
 */
public class CommonNavigator extends FrameLayout {
    private final LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        // Dividers only show once a divider drawable is set on the container.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setGravity(Gravity.CENTER);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    /** Lays out the titles and the indicator; the first page starts selected. */
    public void build() {
        // Both are cleared so that build() can run again without adding duplicate titles.
        removeAllViews();
        titleContainer.removeAllViews();
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The adapter must be set before build() is called.
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each title must be both a View and an IPagerTitleView. It is added here as a View
            // and cast back in onPageSelected.
            View title = (View) adapter.getTitleView(getContext(), i);
            // In adjust mode, width 0 with weight 1 splits the row equally: 4 tabs in 360 px get
            // 90 px each.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, lp);
        }
        indicator = adapter.getIndicator(getContext());
        // An indicator that is not a View still receives selections but is not shown.
        if (indicator instanceof View) {
            // It is added after the titles, so it is drawn over them.
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With an empty adapter, only the indicator is told, with a count of 0.
        onPageSelected(0);
    }

    public void onPageSelected(int index) {
        // The count comes from the titles actually added.
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == index) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (indicator != null) {
            // An index outside 0..count-1 deselects every title but is still passed to the
            // indicator.
            indicator.onPageSelected(index, count);
        }
    }
}
