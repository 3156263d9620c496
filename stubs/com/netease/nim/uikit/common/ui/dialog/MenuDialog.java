// Stand-in for NIM UIKit's MenuDialog (the UIKit fork is not served): a list of choices, the
// selected one checked; tapping one hands its text to the listener as the tag.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import java.util.List;

public class MenuDialog extends Dialog {

    public interface MenuDialogOnButtonClickListener {
        void onButtonClick(String tag);
    }

    private final List<String> items;
    private final int selected;
    private final int checkableCount;
    private final MenuDialogOnButtonClickListener listener;

    /** The first checkableCount items are choices (selected is checked); the rest are actions such as cancel. */
    public MenuDialog(Context context, List<String> items, int selected, int checkableCount,
                      MenuDialogOnButtonClickListener listener) {
        super(context);
        this.items = items;
        this.selected = selected;
        this.checkableCount = checkableCount;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final CheckedTextView item = new CheckedTextView(getContext());
            item.setText(items.get(i));
            item.setPadding(48, 32, 48, 32);
            item.setChecked(i < checkableCount && i == selected);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onButtonClick(item.getText().toString());
                }
            });
            list.addView(item);
        }
        setContentView(list);
    }
}
