package com.quatevio.xiaoxin.redpacket;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.login.LoginTest;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.velnetor.rplib.JrmfRpClient;
import com.velnetor.rplib.bean.EnvelopeBean;
import com.velnetor.rplib.ui.PayTypeActivity;
import com.velnetor.rplib.ui.SendSingleEnvelopesActivity;
import com.velnetor.tools.view.passwordview.GridPasswordView;

import org.junit.Test;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Red packets through the wallet service, from the signed-in app's red packet client. */
public class WalletRedPacketTest extends AppTestCase {
    private static final String PHONE = "13800000051";
    private static final String PEER = "xx13900000051";

    private MainActivity main;
    private String me;

    private void login() throws Exception {
        main = launch(MainActivity.class, LoginTest.loginWithPassword(server, PHONE, "secret1"));
        me = server.account(PHONE).accid;
    }

    /** The single envelope screen, as the chat's red packet action opens it. */
    private SendSingleEnvelopesActivity sendSingle() throws Exception {
        NIMRedPacketClient.startSendRedPacket(main, SessionTypeEnum.P2P, PEER, 10);
        return launch(SendSingleEnvelopesActivity.class, nextStarted(main, SendSingleEnvelopesActivity.class));
    }

    private static void typePassword(PayTypeActivity pay, String password) {
        GridPasswordView grid = pay.findViewById(com.velnetor.rplib.R.id.gpv_pswd);
        for (char c : password.toCharArray()) {
            grid.getEditText().append(String.valueOf(c));
        }
    }

    private static void waitFinished(final Activity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return activity.isFinishing();
            }
        });
    }

    @Test
    public void singleEnvelopePaidFromTheBalance() throws Exception {
        login();
        wallet.credit(me, 1000);
        wallet.setPayPassword(me, "123456");
        SendSingleEnvelopesActivity send = sendSingle();
        type(send, com.velnetor.rplib.R.id.et_amount, "3.5");
        click(send, com.velnetor.rplib.R.id.btn_putin);
        PayTypeActivity pay = launch(PayTypeActivity.class, nextStarted(send, PayTypeActivity.class));

        typePassword(pay, "123456");
        waitFinished(pay);
        waitFinished(send);

        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        EnvelopeBean envelope = JrmfRpClient.getEnvelopeInfo(shadowOf(send).getResultIntent());
        assertEquals("3.5", envelope.getEnvelopeAmount());
        assertTrue(wallet.envelope(envelope.getEnvelopesID()).paid);
        assertEquals(650, wallet.balance(me));
    }
}
