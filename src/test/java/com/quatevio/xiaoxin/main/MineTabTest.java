package com.quatevio.xiaoxin.main;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.login.LoginTest;
import com.quatevio.xiaoxin.main.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MineTabTest extends AppTestCase {
    private static final String PHONE = "13800000003";

    @Test
    public void thirdTabShowsTheUserAndItsEntriesAndHidesTheMoreActions() throws Exception {
        MainActivity main = launch(MainActivity.class, LoginTest.loginWithPassword(server, PHONE, "secret1"));
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        assertEquals(string(R.string.main_tab_mine), tabs.getTabAt(2).getText());
        tabs.getTabAt(2).select();
        // The "+" button (iv_more) is hidden on the third tab and visible again on the first. Both
        // changes are awaited, not read at once.
        waitFor(() -> main.findViewById(R.id.iv_more).getVisibility() == View.GONE);

        String me = server.account(PHONE).accid;
        assertEquals("Alice", ((TextView) main.findViewById(R.id.mine_name)).getText().toString());
        // The account line is the mine_account format string filled with the accid.
        assertEquals(string(R.string.mine_account, me), ((TextView) main.findViewById(R.id.mine_account)).getText().toString());
        assertEquals(string(R.string.my_qr_code_title), ((TextView) main.findViewById(R.id.mine_qr_code)).getText().toString());
        assertEquals(string(R.string.album), ((TextView) main.findViewById(R.id.mine_album)).getText().toString());
        assertEquals(string(R.string.label_setting), ((TextView) main.findViewById(R.id.mine_setting)).getText().toString());

        tabs.getTabAt(0).select();
        waitFor(() -> main.findViewById(R.id.iv_more).getVisibility() == View.VISIBLE);
    }
}
