package com.quatevio.xiaoxin.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quatevio.xiaoxin.commonlibrary.utils.blankj.SPUtil;
import com.quatevio.xiaoxin.redpacket.NIMRedPacketClient;
import com.velnetor.ewalletlib.JrmfEWalletClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import walletserver.WalletServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The enterprise wallet library's start on this host (not a test), as a caller of the library
 * would: the wallet service stand-in runs on this machine and the app's setting points the wallet
 * libraries at it; a plain activity calls JrmfEWalletClient.intentWalletfirm with a user id and the
 * thirdToken the partner signs for it; the wallet screen it opens is printed with its texts.
 * Run: mvn -q test -Dtest=EWalletStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class EWalletStart {

    @Test
    public void start() throws Exception {
        WalletServer wallet = WalletServer.start(0);
        // The wallet URL is stored before useWalletService is called, because the libraries are
        // pointed at the service through this setting.
        SPUtil.getInstance().put(NIMRedPacketClient.KEY_WALLET_URL, wallet.baseUrl());
        NIMRedPacketClient.useWalletService();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JrmfEWalletClient.intentWalletfirm(caller, "firm1", WalletServer.signThirdToken("firm1"));
        Intent next = null;
        // Polls up to 500 times at 20 ms each, about 10 seconds. Each round drains the main
        // looper, where the library's answer is posted, before it looks for a started activity.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(caller).getNextStartedActivity();
        }
        // When nothing has started, the latest toast gives the library's reason, or null if there
        // is none.
        if (next == null) {
            throw new IllegalStateException("the wallet did not open: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // 50 rounds of 20 ms, about one second, let the screen's own requests land before its
        // texts are printed.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen: " + screen.getClass().getName());
        StartApp.printTexts(screen.getWindow().getDecorView());
        wallet.stop();
    }
}
