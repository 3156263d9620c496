package com.quatevio.xiaoxin.redpacketkit.base;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.quatevio.xiaoxin.commonlibrary.utils.ToastUtil;
import com.quatevio.xiaoxin.redpacketkit.R;

/**
 * Base of the red packet screens: status bar colour, the title bar of their layouts
 * (xx_redpack_title_bar), view lookup, toasts and strings.
 */
public class XXRedpackBaseActivity extends AppCompatActivity {

    /**
     * colorRes is a colour resource id, not a colour value. Below Lollipop the window has no
     * status bar colour, so nothing changes there.
     */
    public void applyStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /** Shows the title and a back arrow that closes the screen; rightRes, when not 0, is the right-hand label. */
    public void initTitleBar(int titleRes, int rightRes) {
        // This sets the activity title; the layout's own title view is filled separately below.
        setTitle(titleRes);
        TextView title = findViewById(R.id.xx_redpack_title);
        // A layout without the title bar returns null for these ids, so each view is optional.
        if (title != null) {
            title.setText(titleRes);
        }
        View back = findViewById(R.id.xx_redpack_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        TextView right = findViewById(R.id.xx_redpack_title_right);
        // A rightRes of 0 means no right-hand label, and the view keeps the visibility its layout
        // gives it.
        if (right != null && rightRes != 0) {
            right.setVisibility(View.VISIBLE);
            right.setText(rightRes);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // The cast is unchecked. A wrong T fails only at the caller's assignment, with a
        // ClassCastException.
        return (T) findViewById(id);
    }

    public void showToast(String message) {
        ToastUtil.showToast(this, message);
    }

    public String getResourceString(int id) {
        return getResources().getString(id);
    }
}
