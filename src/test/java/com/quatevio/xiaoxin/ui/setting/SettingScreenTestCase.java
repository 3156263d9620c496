package com.quatevio.xiaoxin.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.login.LoginTest;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.quatevio.xiaoxin.main.model.SettingTemplate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.fail;

/** Logs in and opens the settings screens from the main screen's third tab. */
public abstract class SettingScreenTestCase extends AppTestCase {
    protected static final String PHONE = "13800000002";

    protected ActivityController<MainActivity> main;

    /** Logs in, shows the main screen and opens the settings from its third tab. */
    protected SettingActivity openSettings() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, LoginTest.loginWithPassword(server, PHONE, "secret1")).setup();
        ((TabLayout) main.get().findViewById(R.id.main_tabs)).getTabAt(2).select();
        // The settings entry exists only once the third tab's page has been created, so wait
        // before clicking it.
        waitFor(() -> main.get().findViewById(R.id.mine_setting) != null);
        click(main.get(), R.id.mine_setting);
        return launch(SettingActivity.class, nextStarted(main.get(), SettingActivity.class));
    }

    /** Taps the row titled with the string and returns the screen it starts (if one is expected). */
    protected static Intent tapRow(Activity screen, int title, Class<? extends Activity> expected) throws Exception {
        ListView list = screen.findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches on the adapter item's title rather than a rendered view, so rows outside the
            // laid-out area are still found.
            if (string(title).equals(((SettingTemplate) list.getAdapter().getItem(i)).getTitle())) {
                list.performItemClick(null, i, i);
                // Pass null as expected for rows that open a dialog or picker instead of a screen.
                return expected == null ? null : nextStarted(screen, expected);
            }
        }
        // fail() throws, so the return that follows is never reached.
        fail("no row " + string(title));
        return null;
    }

    /** The shown row titled with the string. */
    protected static View row(Activity screen, int title) {
        ListView list = screen.findViewById(R.id.list_view);
        // The list creates child views only after layout. The 4000-pixel height decides which rows
        // exist to be searched.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.setting_title);
            if (text != null && string(title).equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        fail("no row " + string(title));
        return null;
    }

}
