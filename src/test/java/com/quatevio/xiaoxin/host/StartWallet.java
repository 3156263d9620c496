package com.quatevio.xiaoxin.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velnetor.tools.JrmfClient;
import com.velnetor.walletlib.ui.MyWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import walletserver.WalletServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The personal wallet library's start (not a test): the wallet service stand-in runs on this
 * machine with a user holding 88.88 yuan; a plain activity, as the library's caller, points the
 * library at the service and opens the wallet with MyWalletActivity.launch (the user's id and the
 * thirdToken the partner's server signs for it). The wallet home is printed with its visible texts.
 * Run: mvn -q test -Dtest=StartWallet -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartWallet {

    @Test
    public void start() throws Exception {
        WalletServer wallet = WalletServer.start(0);
        // 8888 hundredths is the 88.88 yuan the wallet home should show.
        wallet.credit("demo", 8888);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JrmfClient.setBaseUrl(wallet.baseUrl());
        MyWalletActivity.launch(caller, "demo", WalletServer.signThirdToken("demo"), "Demo", "");
        // launch only records the start on the caller. The intent is built into a real screen
        // below.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(MyWalletActivity.class, intent).setup().get();
        TextView balance = screen.findViewById(com.velnetor.walletlib.R.id.tv_change);
        // Polls for up to 10 seconds, idling the main looper every 20 ms, because the balance is
        // posted there from another thread. On time-out the texts are printed anyway, with an
        // empty balance.
        for (long end = System.currentTimeMillis() + 10000; balance.length() == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen: " + screen.getClass().getName());
        StartApp.printTexts(screen.getWindow().getDecorView());
        wallet.stop();
    }
}
