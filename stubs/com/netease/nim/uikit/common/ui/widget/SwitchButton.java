// Stand-in for NIM UIKit's SwitchButton (the UIKit fork is not served): an on/off switch whose
// listener hears the user's changes and setCheck's alike.
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

public class SwitchButton extends SwitchCompat {

    public interface OnChangedListener {
        void OnChanged(View view, boolean checkState);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheck(boolean check) {
        setChecked(check);
    }

    public void setOnChangedListener(final OnChangedListener listener) {
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.OnChanged(SwitchButton.this, isChecked);
            }
        });
    }
}
