package com.quatevio.xiaoxin.sdklibrary;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.commonlibrary.data.constants.SDKConstant;
import com.quatevio.xiaoxin.login.LoginTest;
import com.quatevio.xiaoxin.login.XXLoginActivity;
import com.quatevio.xiaoxin.sdklibrary.widget.SharePopWindow;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another app starts the SDK entry by its action and category, for a result. */
public class SdkEntryTest extends AppTestCase {
    private static final String PHONE = "13800000001";

    /** The other app's request, resolved the way the system resolves it. */
    public static Intent sdkRequest(String requestType) {
        // The action and category alone pick the entry screen. The package manager resolves it as
        // the system would for another app, so a missing intent filter fails here.
        Intent intent = new Intent(SDKConstant.LOGIN_AUTH_ACTION).addCategory(SDKConstant.LOGIN_AUTH_CATEGORY)
                .putExtra("request_type", requestType);
        // This is null when no activity declares this action and category. The next line then
        // fails the test.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Another app can only start an exported activity.
        assertTrue(target.activityInfo.exported);
        // Made explicit with the resolved component, so the activity launched is the one the
        // system would start.
        return intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
    }

    /** The screen the parent started for a result, with its request code. */
    public static IntentForResult startedForResult(Activity parent, Class<? extends Activity> expected) throws Exception {
        nextStarted(parent, expected);
        IntentForResult started;
        // Skips results started without a component or for another class. The test fails if none
        // of the expected class is left.
        do {
            started = shadowOf(parent).getNextStartedActivityForResult();
        } while (started.intent.getComponent() == null || !expected.getName().equals(started.intent.getComponent().getClassName()));
        return started;
    }

    /** The started screen has finished: its result goes back to the one that started it. */
    public static void returnResult(Activity parent, IntentForResult started, Activity child) {
        // A result is only handed back once the child has finished.
        assertTrue(child.isFinishing());
        // Robolectric does not route results between activities itself. The child's code and data
        // go to the parent by hand, under the original request code.
        shadowOf(parent).callOnActivityResult(started.requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * The consent screen fills in the app's registered name after it opens, so this waits until
     * the expected name shows.
     */
    static LoginAuthActivity openAuth(Intent started, final String shownName) throws Exception {
        final LoginAuthActivity auth = launch(LoginAuthActivity.class, started);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shownName.equals(((TextView) auth.findViewById(R.id.tv_app_name)).getText().toString());
            }
        });
        return auth;
    }

    /**
     * The UIKit builds the chat intent for this account, so the chat opens the way the app opens
     * it.
     */
    static Intent chatWith(String account) {
        NimUIKit.startP2PSession(RuntimeEnvironment.getApplication(), account);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void anotherAppGetsATokenAfterLoginAndAllow() throws Exception {
        // Registers an app key with a display name, an icon URL and a secret. The entry request
        // below must carry the same key and secret.
        server.registerApp("reader", "Reader", server.baseUrl() + "reader.png", "s3cret");
        server.addAccount(PHONE, "secret1", "Alice");
        SDKControllerActivity entry = launch(SDKControllerActivity.class,
                sdkRequest("login_auth").putExtra("appKey", "reader").putExtra("appSecret", "s3cret"));

        // not logged in: the app's login screen, opened as an SDK login
        IntentForResult loginRequest = startedForResult(entry, XXLoginActivity.class);
        // The login screen has to be told it was opened for the SDK.
        assertTrue(loginRequest.intent.getBooleanExtra("isSDKLogin", false));
        final XXLoginActivity login = launch(XXLoginActivity.class, loginRequest.intent);
        type(login, R.id.edit_login_account, PHONE);
        type(login, R.id.edit_login_password, "secret1");
        click(login, R.id.login_login_button);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // A successful SDK login finishes with 4101.
        assertEquals(4101, shadowOf(login).getResultCode());
        returnResult(entry, loginRequest, login);

        // After login, the entry asks for consent and passes the same app key on.
        IntentForResult authRequest = startedForResult(entry, LoginAuthActivity.class);
        assertEquals("reader", authRequest.intent.getStringExtra("appKey"));
        LoginAuthActivity auth = openAuth(authRequest.intent, "Reader");
        click(auth, R.id.tv_login);
        waitFor(() -> auth.isFinishing());
        returnResult(entry, authRequest, auth);

        assertTrue(entry.isFinishing());
        assertEquals(4098, shadowOf(entry).getResultCode());
        // The token in the result must belong to the account that just logged in.
        assertEquals(PHONE, server.appTokenOwner(shadowOf(entry).getResultIntent().getStringExtra("appToken")));
    }

    @Test
    public void backGives4099AndAnUnknownAppKeyIsRefused() throws Exception {
        server.registerApp("reader", "Reader", server.baseUrl() + "reader.png", "s3cret");
        // Already logged in, so the entry goes straight to consent with no login screen.
        LoginTest.loginWithPassword(server, PHONE, "secret1");

        SDKControllerActivity entry = launch(SDKControllerActivity.class,
                sdkRequest("login_auth").putExtra("appKey", "reader").putExtra("appSecret", "s3cret"));
        IntentForResult authRequest = startedForResult(entry, LoginAuthActivity.class);
        LoginAuthActivity auth = openAuth(authRequest.intent, "Reader");
        // Back on the consent screen ends the whole request with 4099.
        auth.onBackPressed();
        returnResult(entry, authRequest, auth);
        assertTrue(entry.isFinishing());
        assertEquals(4099, shadowOf(entry).getResultCode());

        // With an unknown app key, the consent screen shows a toast on opening and again on tap.
        // Neither screen finishes.
        SDKControllerActivity stranger = launch(SDKControllerActivity.class,
                sdkRequest("login_auth").putExtra("appKey", "unknown").putExtra("appSecret", "s3cret"));
        auth = launch(LoginAuthActivity.class, startedForResult(stranger, LoginAuthActivity.class).intent);
        waitForToast("无效appKey");
        // Cleared so the second wait can only pass on a toast raised by the tap.
        ShadowToast.reset();
        click(auth, R.id.tv_login);
        waitForToast("无效appKey");
        assertFalse(auth.isFinishing());
        assertFalse(stranger.isFinishing());
    }

    @Test
    public void aLinkIsSharedToTwoFriends() throws Exception {
        LoginTest.loginWithPassword(server, PHONE, "secret1");
        // Each friend sends a message first, so both show as recent chats, and is then added
        // directly without verification.
        for (String friend : new String[]{"bob", "carol"}) {
            NimServer.sendAs(friend, MessageBuilder.createTextMessage(server.account(PHONE).accid, SessionTypeEnum.P2P, "hi"));
            NIMClient.getService(FriendService.class).addFriend(new AddFriendData(friend, VerifyType.DIRECT_ADD, ""));
        }
        SDKControllerActivity entry = launch(SDKControllerActivity.class, sdkRequest("share")
                .putExtra("share_message_url", "https://reader.example/a/1")
                .putExtra("share_message_app_name", "Reader")
                .putExtra("share_message_title", "A story")
                .putExtra("share_message_introduction", "Read it"));

        IntentForResult shareRequest = startedForResult(entry, SDKShareSelectConversationActivity.class);
        ActivityController<SDKShareSelectConversationActivity> conversations =
                Robolectric.buildActivity(SDKShareSelectConversationActivity.class, shareRequest.intent).setup();
        ListView list = conversations.get().findViewById(R.id.lv_conversation);
        // Row 0 opens the contact picker rather than a conversation.
        list.performItemClick(list.getChildAt(0), 0, 0);

        // the friends: multi select, both, send
        final SDKShareSelectContactsActivity contacts = launch(SDKShareSelectContactsActivity.class,
                nextStarted(conversations.get(), SDKShareSelectContactsActivity.class));
        waitFor(() -> contacts.adapter.getCount() == 2);
        shadowOf(contacts).clickMenuItem(R.id.item_multi);
        ListView friends = contacts.findViewById(R.id.lv_contacts);
        // The list's positions run one ahead of the adapter's two items, so 1 and 2 are the two
        // friends.
        friends.performItemClick(null, 1, 1);
        friends.performItemClick(null, 2, 2);
        shadowOf(contacts).clickMenuItem(R.id.item_multi_send);
        // Sending starts the conversation screen again with the receivers, and the contacts screen
        // finishes.
        Intent receivers = nextStarted(contacts, SDKShareSelectConversationActivity.class);
        assertTrue(contacts.isFinishing());

        // singleTask: the receivers come back to the screen the other app started
        conversations.newIntent(receivers);
        SharePopWindow popup = conversations.get().sharePopWindow;
        assertTrue(popup.isShowing());
        assertEquals("https://reader.example/a/1", popup.urlText.getText().toString());
        assertEquals(2, popup.receiversAdapter.getItemCount());
        popup.messageEdit.setText("look");
        popup.confirmView.performClick();
        // Confirming finishes the screen, and 8194 is the code for a sent share.
        returnResult(entry, shareRequest, conversations.get());
        assertEquals(8194, shadowOf(entry).getResultCode());

        // each chat: the friend's "hi", the share card, the message
        for (String friend : new String[]{"bob", "carol"}) {
            MessageActivity chat = launch(MessageActivity.class, chatWith(friend));
            final ListView messages = chat.findViewById(R.id.messageListView);
            // Three rows per chat: the earlier message, the share card, then the typed note as its
            // own message.
            waitFor(() -> messages.getAdapter().getCount() == 3);
            View card = messages.getAdapter().getView(1, null, messages);
            assertEquals("A story", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("Read it", ((TextView) card.findViewById(R.id.tv_introduction)).getText().toString());
            assertEquals("look", ((IMMessage) messages.getAdapter().getItem(2)).getContent());
        }
    }

    @Test
    public void anImageGoesToARecentChatAndAGroupShareCanBeCancelled() throws Exception {
        LoginTest.loginWithPassword(server, PHONE, "secret1");
        String me = server.account(PHONE).accid;
        NimServer.sendAs("bob", MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "hi"));
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "Readers");
        // The group has no messages yet, so the recent list holds only the one chat.
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", Arrays.asList("bob"));
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 40×20 PNG in the cache directory. The request passes only its path.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // an image, to the recent chat with Bob picked from the list
        SDKControllerActivity entry = launch(SDKControllerActivity.class,
                sdkRequest("share").putExtra("share_message_image", image.getPath()));
        IntentForResult shareRequest = startedForResult(entry, SDKShareSelectConversationActivity.class);
        SDKShareSelectConversationActivity conversations = launch(SDKShareSelectConversationActivity.class, shareRequest.intent);
        waitFor(() -> conversations.adapter.getCount() == 1);
        ListView list = conversations.findViewById(R.id.lv_conversation);
        // Position 1 is the adapter's only item, one ahead as in the contact list.
        list.performItemClick(null, 1, 1);
        assertEquals("bob", conversations.sharePopWindow.receiverName.getText().toString());
        conversations.sharePopWindow.confirmView.performClick();
        returnResult(entry, shareRequest, conversations);
        assertEquals(8194, shadowOf(entry).getResultCode());
        MessageActivity chat = launch(MessageActivity.class, chatWith("bob"));
        ListView messages = chat.findViewById(R.id.messageListView);
        // Two rows: the earlier message and the image.
        waitFor(() -> messages.getAdapter().getCount() == 2);
        assertEquals(MsgTypeEnum.image, ((IMMessage) messages.getAdapter().getItem(1)).getMsgType());

        // a link to the group, picked through friends → groups, then cancelled
        entry = launch(SDKControllerActivity.class, sdkRequest("share").putExtra("share_message_url", "https://reader.example/a/2"));
        shareRequest = startedForResult(entry, SDKShareSelectConversationActivity.class);
        ActivityController<SDKShareSelectConversationActivity> picker =
                Robolectric.buildActivity(SDKShareSelectConversationActivity.class, shareRequest.intent).setup();
        ((ListView) picker.get().findViewById(R.id.lv_conversation)).performItemClick(null, 0, 0);
        SDKShareSelectContactsActivity contacts = launch(SDKShareSelectContactsActivity.class,
                nextStarted(picker.get(), SDKShareSelectContactsActivity.class));
        ((ListView) contacts.findViewById(R.id.lv_contacts)).performItemClick(null, 0, 0);
        SDKShareSelectGroupActivity groups = launch(SDKShareSelectGroupActivity.class,
                nextStarted(contacts, SDKShareSelectGroupActivity.class));
        waitFor(() -> groups.adapter.getCount() == 1);
        ((ListView) groups.findViewById(R.id.lv_group)).performItemClick(null, 0, 0);
        // The chosen group comes back to the same picker instance, as the friends did.
        picker.newIntent(nextStarted(groups, SDKShareSelectConversationActivity.class));
        assertEquals("Readers", picker.get().sharePopWindow.receivers.get(0).getName());
        picker.get().sharePopWindow.cancelView.performClick();
        returnResult(entry, shareRequest, picker.get());
        // Cancelling the popup finishes the screen with 8195 instead of 8194.
        assertEquals(8195, shadowOf(entry).getResultCode());
    }
}
