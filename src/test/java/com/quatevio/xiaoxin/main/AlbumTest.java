package com.quatevio.xiaoxin.main;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.contact.activity.AddFriendActivity;
import com.quatevio.xiaoxin.corelibrary.utils.QRCodeUtils;
import com.quatevio.xiaoxin.login.LoginTest;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.mvvm.view.AvatarActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics gives the bitmaps real pixels, so a QR code drawn here can be decoded and the
 * colour of pixel (0, 0) can be compared exactly.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest extends AppTestCase {
    private static final String PHONE = "13800000005";
    private static final String FRIEND = "xx13900000009";

    /**
     * The album entry is on the third tab and can only be clicked once shown. The returned screen
     * is launched from the intent the main screen started.
     */
    private static AvatarActivity openAlbum(MainActivity main) throws Exception {
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        tabs.getTabAt(2).select();
        waitFor(() -> main.findViewById(R.id.mine_album).isShown());
        click(main, R.id.mine_album);
        return launch(AvatarActivity.class, nextStarted(main, AvatarActivity.class));
    }

    /** The items of the album's item dialog, clicking the one with the given text if any. */
    private static List<String> dialogItems(String toClick) {
        // This reads whichever dialog opened last, so call it right after the dialog appears.
        ListView list = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(list.getAdapter().getItem(i).toString());
        }
        // With a null or absent toClick the items are only read. With duplicates, only the first
        // match is clicked.
        if (items.contains(toClick)) {
            list.performItemClick(null, items.indexOf(toClick), 0);
        }
        return items;
    }

    /**
     * The nanoTime file name keeps a second picture from overwriting the first file in the cache
     * directory.
     */
    private static void addFromGallery(AvatarActivity album, Bitmap picture) throws Exception {
        click(album, R.id.tv_album_add);
        dialogItems(string(R.string.album_select_from_gallery));
        QRCodeTest.pickFromGallery(album, QRCodeTest.png(picture, System.nanoTime() + ".png"));
        // The toast is the sign the add has finished before the next step runs.
        waitForToast(string(R.string.album_add_success));
    }

    private static List<String> longPressItems(AvatarActivity album, String toClick) throws Exception {
        ImageView photo = album.findViewById(R.id.iv_photo);
        // the picture loader delivers its results in batches some time later
        waitFor(() -> {
            // Each poll moves the main looper's clock on by 50 ms, so delayed posts from the
            // loader get run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return photo.isShown() && photo.getDrawable() instanceof BitmapDrawable;
        });
        // The long press happens only once a bitmap is on screen, so the dialog reflects a loaded
        // picture.
        photo.performLongClick();
        return dialogItems(toClick);
    }

    private static void clickToolbarItem(Activity activity, int id) throws Exception {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Toolbar items can appear after the screen opens, so the item must exist before it is
        // triggered.
        waitFor(() -> toolbar.getMenu().findItem(id) != null);
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void photosAreAddedListedScannedForwardedAndDeleted() throws Exception {
        MainActivity main = launch(MainActivity.class, LoginTest.loginWithPassword(server, PHONE, "secret1"));
        // The friend's "hi" opens the chat first, so the forwarded image is later expected as
        // message index 1.
        NimServer.sendAs(FRIEND, MessageBuilder.createTextMessage(server.account(PHONE).accid, SessionTypeEnum.P2P, "hi"));
        // DIRECT_ADD makes FRIEND a friend at once, with no verification step.
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(FRIEND, VerifyType.DIRECT_ADD, ""));
        AvatarActivity album = openAlbum(main);
        waitFor(() -> album.findViewById(R.id.ll_album_container).isShown());

        // a picture without a code: no scan item on a long press
        Bitmap plain = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.rgb(200, 120, 40));
        addFromGallery(album, plain);
        String scanItem = string(R.string.album_scan_qr_code_alter);
        assertFalse(longPressItems(album, null).contains(scanItem));
        ShadowDialog.getLatestDialog().dismiss();

        // The code carries the app's add link for FRIEND, so scanning it leads to FRIEND's
        // profile.
        Bitmap friendCode = QRCodeUtils.INSTANCE.createQRCode(string(R.string.add_link, "0", FRIEND), BarcodeFormat.QR_CODE, 300, 300, null);
        addFromGallery(album, friendCode);

        // listed: the album opened again shows the newest photo, whose code leads to the friend's profile
        album.finish();
        AvatarActivity listed = openAlbum(main);
        assertTrue(longPressItems(listed, scanItem).contains(scanItem));
        // The profile is started from the application context, not from the album, so the
        // application is asked for it.
        AddFriendActivity profile = launch(AddFriendActivity.class, nextStarted(RuntimeEnvironment.getApplication(), AddFriendActivity.class));
        TextView chat = profile.findViewById(R.id.search_action);
        waitFor(() -> chat.isShown() && string(R.string.begin_chat).equals(chat.getText().toString()));
        chat.performClick();
        assertEquals(FRIEND, nextStarted(profile, MessageActivity.class).getStringExtra("account"));

        clickToolbarItem(listed, R.id.menu_transmit_personal);
        Intent select = nextStarted(listed, ContactSelectActivity.class);
        // Acts as the contact selector returning FRIEND as the only pick.
        shadowOf(listed).receiveResult(select, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ContactSelectActivity.RESULT_DATA, new ArrayList<>(Collections.singletonList(FRIEND))));
        waitForToast(string(R.string.transmit_success));
        final List<IMMessage> sent = new ArrayList<>();
        // The callback fills sent later, so its size is polled below instead of read at once.
        NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage(FRIEND, SessionTypeEnum.P2P, 0),
                QueryDirectionEnum.QUERY_OLD, 10, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                sent.addAll(result);
            }
        });
        waitFor(() -> sent.size() == 2); // after the friend's "hi"
        assertEquals(MsgTypeEnum.image, sent.get(1).getMsgType());

        clickToolbarItem(listed, R.id.menu_delete);
        waitForToast(string(R.string.album_delete_success));
        listed.finish();
        // Reopening the album makes the check read a freshly loaded list, not the screen that did
        // the delete.
        AvatarActivity emptied = openAlbum(main);
        waitFor(() -> emptied.findViewById(R.id.ll_album_container).isShown());
        assertEquals(View.GONE, emptied.findViewById(R.id.iv_photo).getVisibility());
    }

    @Test
    public void aPhotoFromTheCameraIsAddedAndListed() throws Exception {
        MainActivity main = launch(MainActivity.class, LoginTest.loginWithPassword(server, PHONE, "secret1"));
        AvatarActivity album = openAlbum(main);
        waitFor(() -> album.findViewById(R.id.ll_album_container).isShown());
        click(album, R.id.tv_album_add);
        dialogItems(string(R.string.album_select_from_capture));

        // the camera writes its picture to the content Uri it is given and returns
        Intent capture = shadowOf(album).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written through the ContentResolver, which takes this content Uri.
        assertEquals("content", output.getScheme());
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 90, 200));
        // The picture must be in the Uri before RESULT_OK is delivered.
        try (OutputStream out = album.getContentResolver().openOutputStream(output)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data. The picture is only in the Uri the app gave the camera.
        shadowOf(album).receiveResult(capture, Activity.RESULT_OK, null);
        waitForToast(string(R.string.album_add_success));

        album.finish();
        AvatarActivity listed = openAlbum(main);
        ImageView photo = listed.findViewById(R.id.iv_photo);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return photo.getDrawable() instanceof BitmapDrawable;
        });
        // PNG is lossless, so the listed photo's corner keeps exactly the colour painted above.
        assertEquals(Color.rgb(30, 90, 200), ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0));
    }
}
