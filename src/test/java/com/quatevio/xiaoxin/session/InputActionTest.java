package com.quatevio.xiaoxin.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.commonlibrary.database.CommonInfoUtils;
import com.quatevio.xiaoxin.file.browser.FileBrowserActivity;
import com.quatevio.xiaoxin.location.activity.LocationAmapActivity;
import com.quatevio.xiaoxin.location.activity.NavigationAmapActivity;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.quatevio.xiaoxin.main.activity.WebViewActivity;
import com.quatevio.xiaoxin.session.extension.GuessAttachment;
import com.quatevio.xiaoxin.session.extension.LikeAttachment;
import com.quatevio.xiaoxin.session.extension.SnapChatAttachment;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InputActionTest extends ChatTestCase {
    // positions in the P2P chat's "more" panel
    private static final int LOCATION = 0, LIKE = 1, GUESS = 2, SNAP_CHAT = 3, FILE = 4, TIP = 5, FACE = 6;

    /**
     * The peer sends first so that this chat is the session at position 0 and the peer's device
     * already holds one message. Every count below starts from that "hi".
     */
    private MessageActivity openChat() throws Exception {
        login();
        NimServer.sendAs(PEER, MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "hi"));
        return openSession(0);
    }

    /** The last message the peer's device holds of the chat with me. */
    private IMMessage peerLast(int count) {
        // count must be at least 1. The exact size is asserted first, so an extra or missing
        // message fails here instead of returning the wrong one.
        List<IMMessage> messages = NimServer.messagesOf(PEER, me, SessionTypeEnum.P2P);
        assertEquals(count, messages.size());
        return messages.get(count - 1);
    }

    /** Answers the screen the action started for a result. */
    private static Intent answer(MessageActivity chat, int resultCode, Intent data) {
        // This takes the started intent off the queue, so each call answers a different start. The
        // intent is returned so the caller can check what was asked for.
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        assertNotNull(started);
        shadowOf(chat).receiveResult(started.intent, resultCode, data);
        return started.intent;
    }

    @Test
    public void likeTipGuessAndSnapChatReachTheOtherSide() throws Exception {
        MessageActivity chat = openChat();

        tapAction(chat, LIKE);
        assertNotNull(((ImageView) lastRow(chat, 2).findViewById(R.id.iv_like)).getDrawable());
        assertEquals(LikeAttachment.class, peerLast(2).getAttachment().getClass());

        tapAction(chat, TIP);
        assertEquals("一条Tip测试消息", ((TextView) lastRow(chat, 3).findViewById(R.id.tip_content)).getText().toString());
        assertEquals(MsgTypeEnum.tip, peerLast(3).getMsgType());
        // The tip travels with push disabled.
        assertFalse(peerLast(3).getConfig().enablePush);

        tapAction(chat, GUESS);
        GuessAttachment guess = (GuessAttachment) peerLast(4).getAttachment();
        // A guess carries its description as the message text.
        assertEquals(guess.getValue().getDesc(), peerLast(4).getContent());

        // The file holds four bytes, so the attachment size below must read 4.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        tapAction(chat, SNAP_CHAT);
        Intent pick = answer(chat, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        IMMessage snap = peerLast(5);
        SnapChatAttachment received = (SnapChatAttachment) snap.getAttachment();
        assertEquals(Uri.fromFile(picture).toString(), received.getUrl());
        assertEquals(4, received.getSize());
        // A snap is kept out of history and roaming.
        assertFalse(snap.getConfig().enableHistory);
        assertFalse(snap.getConfig().enableRoaming);
    }

    /**
     * Each row is built fresh with getView and matched by its text; folders are listed with a
     * trailing slash. A label that is not listed fails the test.
     */
    private static void tapEntry(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.contentEquals(((TextView) list.getAdapter().getView(i, null, list)).getText())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    @Test
    public void theChosenFileIsSentAndAnEmptyFolderSaysSoAndBackingOutSendsNothing() throws Exception {
        File docs = new File(Environment.getExternalStorageDirectory(), "docs");
        // mkdirs answers false for a folder that already exists, so both folders must be new. &&
        // skips the second mkdirs when the first fails.
        assertTrue(docs.mkdirs() && new File(Environment.getExternalStorageDirectory(), "empty").mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(docs, "notes.txt"))) {
            // "hello" is 5 bytes in UTF-8, which is the size checked at the end.
            out.write("hello".getBytes("UTF-8"));
        }
        MessageActivity chat = openChat();
        tapAction(chat, FILE);
        // The intent is peeked, not taken: answer() takes it later. The same intent also launches
        // the browser the second time.
        Intent browse = shadowOf(chat).peekNextStartedActivityForResult().intent;
        FileBrowserActivity browser = launch(FileBrowserActivity.class, browse);
        ListView list = browser.findViewById(R.id.file_browser_list);
        tapEntry(list, "empty/");
        assertEquals(View.VISIBLE, browser.findViewById(R.id.file_browser_empty).getVisibility());
        browser.onBackPressed(); // backing out sends nothing
        answer(chat, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        // Only the peer's "hi" is there, so backing out added no message.
        peerLast(1);

        tapAction(chat, FILE);
        browser = launch(FileBrowserActivity.class, browse);
        list = browser.findViewById(R.id.file_browser_list);
        tapEntry(list, "docs/");
        assertEquals(View.GONE, browser.findViewById(R.id.file_browser_empty).getVisibility());
        tapEntry(list, "notes.txt");
        assertTrue(browser.isFinishing());
        answer(chat, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());

        assertEquals("notes.txt", ((TextView) lastRow(chat, 2).findViewById(R.id.nim_message_item_text_body)).getText().toString());
        IMMessage sent = peerLast(2);
        assertEquals(MsgTypeEnum.file, sent.getMsgType());
        assertEquals("notes.txt", ((FileAttachment) sent.getAttachment()).getDisplayName());
        assertEquals(5, ((FileAttachment) sent.getAttachment()).getSize());
    }

    @Test
    public void faceReadingOpensItsPageOnlyWhenTheServerHasItOn() throws Exception {
        MessageActivity chat = openChat();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the server's face status has loaded, so the first tap meets the
                // server's answer rather than a missing one.
                return CommonInfoUtils.INSTANCE.getCommonInfo().getFaceStatus() != null;
            }
        });
        tapAction(chat, FACE);
        assertEquals(string(R.string.face_off), ShadowToast.getTextOfLatestToast());

        // The new switch takes effect only after MainActivity is relaunched and reloads the common
        // info. The tap waits until the status reads "1".
        server.destinyStatus = "1";
        server.destinyContent = server.baseUrl() + "face.html";
        launch(MainActivity.class, main.getIntent());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(CommonInfoUtils.INSTANCE.getCommonInfo().getFaceStatus());
            }
        });
        tapAction(chat, FACE);
        Intent web = nextStarted(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        assertEquals(server.baseUrl() + "face.html", web.getStringExtra("web_url"));
    }

    @Test
    public void aPickedPlaceIsSentAndOpensOnTheMap() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled with a last known fix, so the picker has a place to send.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MessageActivity chat = openChat();
        tapAction(chat, LOCATION);
        LocationAmapActivity picker = launch(LocationAmapActivity.class, nextStarted(chat, LocationAmapActivity.class));
        click(picker, R.id.location_send);

        View row = lastRow(chat, 2);
        // The latitude comes first, followed by a comma and a space.
        assertEquals("31.23, 121.47", ((TextView) row.findViewById(R.id.nim_message_item_text_body)).getText().toString());
        LocationAttachment sent = (LocationAttachment) peerLast(2).getAttachment();
        assertEquals(31.23, sent.getLatitude(), 1e-9);
        assertEquals(121.47, sent.getLongitude(), 1e-9);

        row.findViewById(R.id.message_item_content).performClick();
        Intent map = nextStarted(chat, NavigationAmapActivity.class);
        assertEquals(121.47, map.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals(31.23, map.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals("31.23, 121.47", map.getStringExtra("address"));
    }
}
