package com.velnetor.tools.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Map;
import java.util.WeakHashMap;

/** Loads an image URL (avatars, bank logos) into a view. */
public class ImageLoadUtil {

    private static final ImageLoadUtil instance = new ImageLoadUtil();

    /**
     * The load in flight for each view, so a new load can clear the old one.
     */
    private final Map<ImageView, CustomTarget<Drawable>> targets = new WeakHashMap<>();

    public static ImageLoadUtil getInstance() {
        return instance;
    }

    /** The load is kept by its target, not in the view's tag: callers tag views with the URL. */
    public void loadImage(final ImageView view, String url) {
        // A null view or an empty URL does nothing; the current image and load stay.
        if (view != null && StringUtil.isNotEmpty(url)) {
            CustomTarget<Drawable> previous = targets.remove(view);
            if (previous != null) {
                // Clearing the old load keeps it from setting its image over the new one.
                Glide.with(view.getContext()).clear(previous);
            }
            CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // Only the current target removes its entry, so a late callback from an old
                    // load cannot drop a newer one.
                    if (targets.get(view) == this) {
                        targets.remove(view);
                    }
                    view.setImageDrawable(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    if (targets.get(view) == this) {
                        targets.remove(view);
                    }
                    // A clear shows the placeholder, which is null when none was set and empties
                    // the view.
                    view.setImageDrawable(placeholder);
                }
            };
            targets.put(view, target);
            Glide.with(view.getContext()).load(url).into(target);
        }
    }
}
