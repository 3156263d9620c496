package com.quatevio.xiaoxin.host;

import android.widget.TextView;

import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.login.LoginTest;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.quatevio.xiaoxin.redpacket.NIMRedPacketClient;
import com.velnetor.rplib.R;
import com.velnetor.rplib.history.KeyboardPanel;
import com.velnetor.rplib.ui.MyRpActivity;
import com.velnetor.rplib.ui.TradeDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import walletserver.WalletServer;

/**
 * An example of a caller of the red packet library (not a test): after the user logs in, it opens
 * "my red packets" (MyRpActivity) and the trade detail of one packet (TradeDetailActivity), as the
 * library offers them, and prints what the detail shows.
 * Run: mvn -q test -Dtest=MyRedPackets -Dsurefire.failIfNoSpecifiedTests=false
 */
public class MyRedPackets extends AppTestCase {

    @Test
    public void openMyRedPacketsAndATradeDetail() throws Exception {
        // The login runs through the login screen. The intent it returns opens the main screen,
        // which is the context the library is started from.
        MainActivity main = launch(MainActivity.class, LoginTest.loginWithPassword(server, "13800000071", "secret1"));
        String me = server.account("13800000071").accid;
        NIMRedPacketClient.useWalletService();

        // The thirdToken is signed for this user's accid, the same id the library is opened with.
        MyRpActivity.start(main, me, WalletServer.signThirdToken(me));
        MyRpActivity myRp = launch(MyRpActivity.class, nextStarted(main, MyRpActivity.class));
        // Fragment 0 is taken to be the received-packets panel. If the fragment order changes,
        // this cast fails.
        final KeyboardPanel received = (KeyboardPanel) myRp.getSupportFragmentManager().getFragments().get(0);
        // The count text fills in only after the service has answered, so a non-empty count means
        // the panel has loaded.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return received.tvReceiveCount.getText().length() > 0;
            }
        });
        System.out.println("received: " + received.tvReceiveNickName.getText() + ", " + received.tvReceiveMoney.getText()
                + " yuan in " + received.tvReceiveCount.getText() + " packets");

        // a packet id as a chat message carries it; this user has none, so the service refuses
        TradeDetailActivity.start(myRp, "E1");
        TradeDetailActivity detail = launch(TradeDetailActivity.class, nextStarted(myRp, TradeDetailActivity.class));
        final TextView money = detail.findViewById(R.id.tv_tradeMoney);
        // the service's answer comes from another thread: the amount, or its refusal as a toast
        waitFor(() -> money.length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        System.out.println("trade detail: " + money.getText() + " / " + ShadowToast.getTextOfLatestToast());
    }
}
