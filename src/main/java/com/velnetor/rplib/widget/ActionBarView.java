/*
 * Custom title bar that inflates its layout into itself and binds the back icon, right icon, title
 * and right text. It then applies any XML attributes set for title, background color, back-finish
 * flag and left icon. Public setters later change the bar color, right icon and title.
 */
package com.velnetor.rplib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.rplib.R;

public class ActionBarView extends LinearLayout {
    public Context context;
    public boolean isBackFinish;

    public FrameLayout layout;
    public ImageView iv_back;
    public ImageView iv_right;
    public TextView tv_content;
    public TextView tv_right;

    /**
     * Both shorter constructors chain to the three-argument one, with null attributes and style 0.
     */
    public ActionBarView(Context context) {
        this(context, null);
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("NewApi")
    public ActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs, defStyleAttr);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout to the bar, so the lookups below search
        // the bar's own children.
        View view = inflater.inflate(R.layout.jrmf_rp_layout_actionbar, this);
        layout = (FrameLayout) view.findViewById(R.id.layout);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_right = (TextView) view.findViewById(R.id.tv_right);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        iv_right = (ImageView) view.findViewById(R.id.iv_right);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Jrmf_Rp_ActionBarView, defStyle, 0);
        // getIndexCount covers only attributes that actually have values. Unset ones keep their
        // field defaults; for example, isBackFinish stays false unless the attribute is given.
        int n = a.getIndexCount();

        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.Jrmf_Rp_ActionBarView_jrmf_content) {
                tv_content.setText(a.getString(attr));
            }else if (attr == R.styleable.Jrmf_Rp_ActionBarView_jrmf_bankground) {
                // The title bar color resource is the fallback when the attribute does not resolve
                // to a color.
                int color = a.getColor(attr, getResources().getColor(R.color.jrmf_rp_title_bar));
                layout.setBackgroundColor(color);
            }else if (attr == R.styleable.Jrmf_Rp_ActionBarView_jrmf_isBackFinish) {
                isBackFinish = a.getBoolean(attr, true);
            }else if(attr == R.styleable.Jrmf_Rp_ActionBarView_jrmf_leftIcon){
                Drawable drawable = a.getDrawable(attr);
                iv_back.setBackgroundDrawable(drawable);
            }
        }
        // After recycle the TypedArray goes back to the pool and must not be read again.
        a.recycle();
    }

    public ImageView getIvBack() {
        return iv_back;
    }

    public ImageView getIvRight() {
        return iv_right;
    }

    public TextView getTvRight() {
        return tv_right;
    }
    /** 设置背景色 */
    public void setBarColor(String color) {
        // Null or empty input is ignored. A value without "#" gets one added, so "FF0000" becomes
        // "#FF0000". Color.parseColor throws IllegalArgumentException for text it cannot parse.
        if (color != null && color.length() > 0) {
            if (!color.startsWith("#")) {
                color = "#" + color;
            }
            layout.setBackgroundColor(Color.parseColor(color));
        }
    }

    public void setRightIcon(Drawable drawable){
        if(iv_right != null){
            // The icon becomes visible whenever this is called, even with a null drawable.
            iv_right.setImageDrawable(drawable);
            iv_right.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String title){
        tv_content.setText(title);
    }
}
