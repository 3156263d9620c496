package com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies a navigator's tab titles and its indicator. */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * It may return null, in which case the navigator shows no indicator.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
