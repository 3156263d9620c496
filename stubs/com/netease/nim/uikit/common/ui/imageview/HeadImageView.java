// Stand-in for NIM UIKit's HeadImageView (the UIKit fork is not served): a user's round head image.
// Avatars are pictures from the IM's file service; here every head shows the app's logo.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.netease.nim.uikit.R;

public class HeadImageView extends AppCompatImageView {
    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the account; UIKit loads that avatar.
     */
    public void loadBuddyAvatar(String account) {
        setImageResource(R.drawable.xx_logo);
    }

    public void resetImageView() {
        setImageBitmap(null);
    }

    public void loadAvatar(String url) {
        setImageResource(R.drawable.xx_logo);
    }
}
