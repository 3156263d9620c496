// Stand-in for com.youth.banner.IndicatorInButtomBanner (a fork of youth Banner, not served): a
// swipeable pager of images, each page made and filled by the image loader when start() is called.
// Style and indicator gravity are stored; no indicator is drawn and pages do not turn by themselves.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class IndicatorInButtomBanner extends FrameLayout {
    private final ViewPager viewPager;
    private final List<View> pages = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private int bannerStyle;
    private int indicatorGravity;

    public IndicatorInButtomBanner(Context context) {
        this(context, null);
    }

    public IndicatorInButtomBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorInButtomBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public IndicatorInButtomBanner setImages(List<?> imageUrls) {
        this.images = imageUrls;
        return this;
    }

    public IndicatorInButtomBanner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public IndicatorInButtomBanner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public IndicatorInButtomBanner setIndicatorGravity(int type) {
        this.indicatorGravity = type;
        return this;
    }

    @SuppressWarnings("unchecked")
    public IndicatorInButtomBanner start() {
        pages.clear();
        for (Object image : images) {
            View page = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), image, page);
            pages.add(page);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per image and no wrap-around, unlike youth Banner, which adds a page at
                // each end so swiping loops.
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }
}
