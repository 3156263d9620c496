package com.velnetor.tools.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetor.tools.R;

/** A wallet screen's title bar: back arrow (iv_back), title (android:text in the layout), right text (tv_right). */
public class TitleBar extends RelativeLayout {

    private final ImageView ivBack;
    private final TextView tvTitle;
    private final TextView tvRight;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivBack = new ImageView(context);
        // The ids let screens find the back arrow and right text; the title has no id and changes
        // through setTitle.
        ivBack.setId(R.id.iv_back);
        ivBack.setImageResource(R.drawable.jrmf_t_ic_back);
        ivBack.setContentDescription("返回");
        LayoutParams back = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        back.addRule(ALIGN_PARENT_LEFT);
        // Padding is in pixels, not dp.
        ivBack.setPadding(30, 0, 30, 0);
        addView(ivBack, back);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(18);
        tvTitle.setGravity(Gravity.CENTER);
        // The title comes from android:text on the TitleBar tag, and the array is recycled right
        // after that one read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvTitle.setText(a.getText(0));
        a.recycle();
        LayoutParams title = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The title is centred in the whole bar, not between the back arrow and the right text.
        title.addRule(CENTER_IN_PARENT);
        addView(tvTitle, title);

        tvRight = new TextView(context);
        tvRight.setId(R.id.tv_right);
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setPadding(30, 0, 30, 0);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(tvRight, right);
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
