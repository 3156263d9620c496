package com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.commonnavigator.abs;

/** A tab's title, told when its page is selected or left. */
public interface IPagerTitleView {
    /**
     * Every title gets exactly one of these two calls on each selection.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
