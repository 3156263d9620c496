package com.velnetor.tools.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads an image URL (avatars, bank logos) into a view. */
public class ImageLoadUtil {

    private static final ImageLoadUtil instance = new ImageLoadUtil();

    public static ImageLoadUtil getInstance() {
        return instance;
    }

    public void loadImage(ImageView view, String url) {
        if (view != null && StringUtil.isNotEmpty(url)) {
            Glide.with(view.getContext()).load(url).into(view);
        }
    }
}
