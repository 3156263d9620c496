package com.quatevio.xiaoxin.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.commonlibrary.view.widget.SwitchButton;
import com.quatevio.xiaoxin.main.model.SettingTemplate;

import java.util.List;

/**
 * Shows setting rows; a switch row reports its changes to the listener, gaps and lines are not
 * clickable.
 */
public class SettingsAdapter extends BaseAdapter {

    public interface SwitchChangeListener {
        void onSwitchChange(SettingTemplate item, boolean checkState);
    }

    private final Context context;
    private final SwitchChangeListener switchChangeListener;
    private final List<SettingTemplate> items;

    public SettingsAdapter(Context context, SwitchChangeListener switchChangeListener, List<SettingTemplate> items) {
        this.context = context;
        this.switchChangeListener = switchChangeListener;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so rows have no stable id.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only TYPE_DEFAULT rows take clicks. Toggle, tip, separator and line rows do not, so
        // toggles act only through their switch.
        int type = items.get(position).getType();
        return type == SettingTemplate.TYPE_DEFAULT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused and each call inflates a fresh row, so a switch cannot carry
        // over another row's listener.
        final SettingTemplate item = items.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (item.getType()) {
            case SettingTemplate.TYPE_SEPERATOR:
                return inflater.inflate(R.layout.setting_separator_item, parent, false);
            case SettingTemplate.TYPE_LINE:
                return inflater.inflate(R.layout.setting_line_item, parent, false);
            case SettingTemplate.TYPE_TIP: {
                TextView tip = (TextView) inflater.inflate(R.layout.setting_tip_item, parent, false);
                tip.setText(item.getTitle());
                return tip;
            }
            default: {
                View view = inflater.inflate(R.layout.setting_item, parent, false);
                ((TextView) view.findViewById(R.id.setting_title)).setText(item.getTitle());
                ((TextView) view.findViewById(R.id.setting_detail)).setText(item.getDetail());
                SwitchButton toggle = view.findViewById(R.id.setting_toggle);
                if (item.getType() == SettingTemplate.TYPE_TOGGLE) {
                    toggle.setVisibility(View.VISIBLE);
                    // The checked state is set before the listener is attached, so filling the row
                    // does not report a change.
                    toggle.setChecked(item.isChecked());
                    toggle.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                            // The item keeps the new state so a later redraw shows it. The
                            // listener may be null.
                            item.setChecked(isChecked);
                            if (switchChangeListener != null) {
                                switchChangeListener.onSwitchChange(item, isChecked);
                            }
                        }
                    });
                }
                return view;
            }
        }
    }
}
