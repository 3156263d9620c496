package com.velnetor.tools.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Loads an image URL (avatars, bank logos) into a view. */
public class ImageLoadUtil {

    private static final ImageLoadUtil instance = new ImageLoadUtil();

    public static ImageLoadUtil getInstance() {
        return instance;
    }

    /** The load is kept by its target, not in the view's tag: callers tag views with the URL. */
    public void loadImage(final ImageView view, String url) {
        if (view != null && StringUtil.isNotEmpty(url)) {
            Glide.with(view.getContext()).load(url).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    view.setImageDrawable(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    view.setImageDrawable(placeholder);
                }
            });
        }
    }
}
