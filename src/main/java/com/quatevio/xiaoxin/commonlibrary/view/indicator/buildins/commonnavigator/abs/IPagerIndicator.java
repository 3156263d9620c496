package com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.commonnavigator.abs;

/** The mark under the selected tab. */
public interface IPagerIndicator {
    /**
     * totalCount is 0 when there are no tabs.
     */
    void onPageSelected(int index, int totalCount);
}
