package com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

import com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A text tab title in the selected colour while its page is selected, else the normal colour. */
public class ColorTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {
    /**
     * Both colours start at 0 (transparent), so text stays invisible until setNormalColor and
     * setSelectedColor are called.
     */
    private int normalColor;
    private int selectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The colour switches at once, since page scroll progress is never passed on.
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }
}
