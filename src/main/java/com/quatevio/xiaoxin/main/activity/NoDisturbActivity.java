package com.quatevio.xiaoxin.main.activity;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TimePicker;

import com.quatevio.xiaoxin.AppCache;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.commonlibrary.database.XxSPUtils;
import com.quatevio.xiaoxin.commonlibrary.ui.DataBindingToolbarActivity;
import com.quatevio.xiaoxin.commonlibrary.ui.ToolBarOptions;
import com.quatevio.xiaoxin.config.preference.UserPreferences;
import com.quatevio.xiaoxin.databinding.ActivityMessageNotifyBinding;
import com.quatevio.xiaoxin.main.adapter.SettingsAdapter;
import com.quatevio.xiaoxin.main.model.SettingTemplate;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * New-message notifications: the notification switch, and the no-disturb period (switch, begin and
 * end times), kept in the user's preferences and handed to the IM.
 */
public class NoDisturbActivity extends DataBindingToolbarActivity<ActivityMessageNotifyBinding>
        implements SettingsAdapter.SwitchChangeListener {

    private static final String EXTRA_NO_DISTURB_LABEL = "EXTRA_NO_DISTURB_LABEL";
    /**
     * Row ids. Id 0 marks the tip row, and no handler acts on it.
     */
    private static final int ID_NOTIFY = 1;
    private static final int ID_NO_DISTURB = 2;
    private static final int ID_BEGIN = 3;
    private static final int ID_END = 4;

    private StatusBarNotificationConfig config;
    private String noDisturbLabel;
    private final List<SettingTemplate> items = new ArrayList<>();
    private SettingsAdapter adapter;

    /**
     * The config given is the one kept in the user's preferences (or none yet); the screen reads
     * it from there.
     */
    public static void startActivityForResult(Activity activity, StatusBarNotificationConfig config, String noDisturbLabel, int requestCode) {
        Intent intent = new Intent(activity, NoDisturbActivity.class);
        intent.putExtra(EXTRA_NO_DISTURB_LABEL, noDisturbLabel);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_message_notify;
    }

    @Override
    public void configToolbarOption(@NonNull ToolBarOptions options) {
        options.titleResId = R.string.label_new_message_notify;
    }

    @Override
    public boolean initArgs(Bundle bundle) {
        // The stored config comes first, then the app-wide one. The code below needs one of them
        // to be non-null.
        config = UserPreferences.getStatusConfig();
        if (config == null) {
            config = AppCache.getNotificationConfig();
        }
        // Empty times fall back to the separately kept start and end times, then to 22:00 and
        // 08:00, so pickTime has a time to split.
        if (TextUtils.isEmpty(config.downTimeBegin)) {
            config.downTimeBegin = TextUtils.isEmpty(XxSPUtils.INSTANCE.getNoDisturbStartTime()) ? "22:00" : XxSPUtils.INSTANCE.getNoDisturbStartTime();
        }
        if (TextUtils.isEmpty(config.downTimeEnd)) {
            config.downTimeEnd = TextUtils.isEmpty(XxSPUtils.INSTANCE.getNoDisturbEndTime()) ? "08:00" : XxSPUtils.INSTANCE.getNoDisturbEndTime();
        }
        // Without a bundle, no tip row is shown until a switch or a time changes.
        noDisturbLabel = bundle != null ? bundle.getString(EXTRA_NO_DISTURB_LABEL) : null;
        return super.initArgs(bundle);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        adapter = new SettingsAdapter(this, this, items);
        mViewBinding.listView.setAdapter(adapter);
        mViewBinding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SettingTemplate item = items.get(position);
                // Only the begin and end rows open a picker. Toggle rows act through their switch.
                if (item.getId() == ID_BEGIN || item.getId() == ID_END) {
                    pickTime(item.getId() == ID_BEGIN);
                }
            }
        });
        loadItems();
    }

    private void loadItems() {
        // The list is rebuilt from scratch on each change. The begin and end rows exist only while
        // no-disturb is on.
        items.clear();
        items.add(SettingTemplate.makeSeperator());
        items.add(new SettingTemplate(ID_NOTIFY, getString(R.string.label_message_notify), SettingTemplate.TYPE_TOGGLE, UserPreferences.getNotificationToggle()));
        items.add(SettingTemplate.makeSeperator());
        items.add(new SettingTemplate(ID_NO_DISTURB, getString(R.string.label_no_disturbing), SettingTemplate.TYPE_TOGGLE, config.downTimeToggle));
        if (!TextUtils.isEmpty(noDisturbLabel)) {
            items.add(new SettingTemplate(0, noDisturbLabel, SettingTemplate.TYPE_TIP));
        }
        if (config.downTimeToggle) {
            items.add(new SettingTemplate(ID_BEGIN, getString(R.string.label_no_disturb_begin), config.downTimeBegin));
            items.add(SettingTemplate.addLine());
            items.add(new SettingTemplate(ID_END, getString(R.string.label_no_disturb_end), config.downTimeEnd));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSwitchChange(SettingTemplate item, boolean checkState) {
        if (item.getId() == ID_NOTIFY) {
            // The notification switch is kept apart from the status config and does not go through
            // saveConfig, so on its own it does not set RESULT_OK.
            UserPreferences.setNotificationToggle(checkState);
            NIMClient.toggleNotification(checkState);
        } else if (item.getId() == ID_NO_DISTURB) {
            config.downTimeToggle = checkState;
            saveConfig();
            // The tip text follows the new state: the period while on, the closed label while off.
            noDisturbLabel = checkState ? getString(R.string.label_from_where_to_where, config.downTimeBegin, config.downTimeEnd)
                    : getString(R.string.label_closed);
            loadItems();
        }
    }

    private void pickTime(final boolean begin) {
        // Expects "HH:mm". For example, "22:00" opens the 24-hour picker at 22 and 0.
        String[] time = (begin ? config.downTimeBegin : config.downTimeEnd).split(":");
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Zero-padded in Locale.US so the digits stay ASCII. For example, 7 and 5 give
                // "07:05", the form pickTime splits.
                String value = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
                if (begin) {
                    config.downTimeBegin = value;
                    // Also kept in XxSPUtils, which initArgs falls back to when the config has no
                    // time.
                    XxSPUtils.INSTANCE.setNoDisturbStartTime(value);
                } else {
                    config.downTimeEnd = value;
                    XxSPUtils.INSTANCE.setNoDisturbEndTime(value);
                }
                saveConfig();
                noDisturbLabel = getString(R.string.label_from_where_to_where, config.downTimeBegin, config.downTimeEnd);
                loadItems();
            }
        }, Integer.parseInt(time[0]), Integer.parseInt(time[1]), true).show();
    }

    /**
     * Saves the config to the user's preferences, hands it to the IM, and sets RESULT_OK for the
     * caller.
     */
    private void saveConfig() {
        UserPreferences.setStatusConfig(config);
        NIMClient.updateStatusBarNotificationConfig(config);
        setResult(RESULT_OK);
    }
}
