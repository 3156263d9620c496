// Stand-in for the NIM UIKit fork's CustomAlertDialog (the fork is not served): a dialog listing
// items; tapping one closes the dialog and runs its listener.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class CustomAlertDialog extends Dialog {

    public interface onSeparateItemClickListener {
        void onClick();
    }

    private final List<String> titles = new ArrayList<>();
    private final List<onSeparateItemClickListener> listeners = new ArrayList<>();
    private final ListView listView;

    public CustomAlertDialog(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setId(android.R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                listeners.get(position).onClick();
            }
        });
        setContentView(listView);
    }

    public void clearData() {
        titles.clear();
        listeners.clear();
    }

    public void addItem(int itemResId, onSeparateItemClickListener listener) {
        titles.add(getContext().getString(itemResId));
        listeners.add(listener);
    }

    @Override
    public void show() {
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
        super.show();
    }
}
