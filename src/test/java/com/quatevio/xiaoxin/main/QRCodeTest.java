package com.quatevio.xiaoxin.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.contact.activity.AddFriendActivity;
import com.quatevio.xiaoxin.corelibrary.utils.XxZxingImageParser;
import com.quatevio.xiaoxin.host.ShadowFrameCamera;
import com.quatevio.xiaoxin.login.LoginTest;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.quatevio.xiaoxin.main.activity.WebViewActivity;
import com.quatevio.xiaoxin.team.activity.AdvancedTeamSearchActivity;
import com.netease.nim.uikit.mvvm.view.GroupQRCodeActivity;
import com.netease.nim.uikit.mvvm.view.MyQRCodeActivity;
import com.netease.nim.uikit.mvvm.view.XxScanQRCodeActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamInfoActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowFrameCamera.class)
public class QRCodeTest extends AppTestCase {
    private static final String PHONE = "13800000004";

    /** The main screen's "+" menu, its third action: scan. */
    static XxScanQRCodeActivity openScanner(MainActivity main) throws Exception {
        click(main, R.id.iv_more);
        RecyclerView actions = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycle_actions);
        actions.measure(0, 0);
        actions.layout(0, 0, actions.getMeasuredWidth(), actions.getMeasuredHeight());
        actions.findViewHolderForAdapterPosition(2).itemView.performClick();
        return launch(XxScanQRCodeActivity.class, nextStarted(main, XxScanQRCodeActivity.class));
    }

    /**
     * Unlike AlbumTest's version this does not wait for the item, so the caller must make sure the
     * menu is already built.
     */
    static void clickToolbarItem(Activity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    /** Picks the file in the gallery the app opened. */
    static void pickFromGallery(Activity activity, File file) {
        // The gallery pick must be the next started activity. Anything started before it makes the
        // action check fail.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result carries a file Uri as its data, the way a gallery returns a pick.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static Bitmap qrImage(Activity qrScreen) throws Exception {
        final ImageView qr = qrScreen.findViewById(R.id.iv_qr);
        // The QR image is drawn some time later, so the drawable is polled until it is a bitmap.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) qr.getDrawable()).getBitmap();
    }

    @Test
    public void myQrCodeIsSavedAndScannedFromTheGalleryToMyProfile() throws Exception {
        MainActivity main = launch(MainActivity.class, LoginTest.loginWithPassword(server, PHONE, "secret1"));
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        tabs.getTabAt(2).select();
        waitFor(() -> main.findViewById(R.id.mine_qr_code).isShown());
        click(main, R.id.mine_qr_code);
        MyQRCodeActivity qrScreen = launch(MyQRCodeActivity.class, nextStarted(main, MyQRCodeActivity.class));
        // The wait makes sure an image exists before it is saved.
        qrImage(qrScreen);

        clickToolbarItem(qrScreen, R.id.menu_save_to_local);
        waitForToast(string(R.string.image_save_success_tip));
        List<Intent> broadcasts = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast asks the media scanner about the saved file. Its path is then reused
        // as the gallery pick.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());

        XxScanQRCodeActivity scanner = openScanner(main);
        clickToolbarItem(scanner, R.id.menu_gallery);
        pickFromGallery(scanner, new File(scan.getData().getPath()));
        AddFriendActivity profile = launch(AddFriendActivity.class, nextStarted(scanner, AddFriendActivity.class));
        String me = server.account(PHONE).accid;
        // The profile's search field is filled with my accid read from the code.
        assertEquals(me, ((TextView) profile.findViewById(R.id.search_edit)).getText().toString());
        waitFor(() -> UserInfoHelper.getUserDisplayName(me).equals(((TextView) profile.findViewById(R.id.search_result)).getText().toString()));
    }

    @Test
    public void groupQrCodeIsScannedByTheCameraToJoinTheTeam() throws Exception {
        MainActivity main = launch(MainActivity.class, LoginTest.loginWithPassword(server, PHONE, "secret1"));
        final String[] created = new String[1];
        NIMClient.getService(TeamService.class).createTeam(Collections.<TeamFieldEnum, Serializable>singletonMap(TeamFieldEnum.Name, "Hikers"),
                TeamTypeEnum.Advanced, "", Collections.<String>emptyList()).setCallback(new RequestCallbackWrapper<CreateTeamResult>() {
            @Override
            public void onResult(int code, CreateTeamResult result, Throwable exception) {
                created[0] = result.getTeam().getId();
            }
        });
        // The team id is set in a callback, so it is polled.
        waitFor(() -> created[0] != null);
        String teamId = created[0];
        NimUIKit.startTeamSession(main, teamId);
        MessageActivity chat = launch(MessageActivity.class, nextStarted(main, MessageActivity.class));
        shadowOf(chat).clickMenuItem(R.id.action_team_info);
        AdvancedTeamInfoActivity info = launch(AdvancedTeamInfoActivity.class, nextStarted(chat, AdvancedTeamInfoActivity.class));
        click(info, R.id.team_info_qr);
        GroupQRCodeActivity qrScreen = launch(GroupQRCodeActivity.class, nextStarted(info, GroupQRCodeActivity.class));
        Bitmap qr = qrImage(qrScreen);

        XxScanQRCodeActivity scanner = openScanner(main);
        SurfaceView preview = scanner.findViewById(R.id.sv_preview);
        SurfaceHolder holder = preview.getHolder();
        // The fake surface never calls its callbacks. Calling surfaceCreated by hand lets the
        // scanner open the camera that ShadowFrameCamera.opened points to below.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // A blank frame comes first; the scanner must not act on it, and the next frame carries
        // the code.
        shadowOf(ShadowFrameCamera.opened).invokePreviewCallback(frame(null));
        shadowOf(ShadowFrameCamera.opened).invokePreviewCallback(frame(qr));
        AdvancedTeamSearchActivity join = launch(AdvancedTeamSearchActivity.class, nextStarted(scanner, AdvancedTeamSearchActivity.class));
        // The join screen shows the team's name once the search returns.
        waitFor(() -> "Hikers".equals(((TextView) join.findViewById(R.id.search_result)).getText().toString()));
        assertEquals(string(R.string.team_apply_to_join), ((TextView) join.findViewById(R.id.search_action)).getText().toString());
    }

    /** A camera preview frame (NV21) of the picture, or of a blank wall. */
    private static byte[] frame(Bitmap picture) {
        // Frames match the preview size of the opened camera.
        android.hardware.Camera.Size size = ShadowFrameCamera.opened.getParameters().getPreviewSize();
        Bitmap frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.WHITE);
        if (picture != null) {
            // The code is scaled to the shorter side and centred. For a 640×480 preview it is
            // 480×480, drawn at x 80, y 0.
            int side = Math.min(size.width, size.height);
            canvas.drawBitmap(Bitmap.createScaledBitmap(picture, side, side, false), (size.width - side) / 2f, (size.height - side) / 2f, null);
        }
        // Returns the NV21 bytes a camera preview delivers.
        return XxZxingImageParser.INSTANCE.getYUV420sp(size.width, size.height, frame);
    }

    @Test
    public void scannedPicturesWithoutOurCodeAreRefusedOrOpenedAsWebPages() throws Exception {
        MainActivity main = launch(MainActivity.class, LoginTest.loginWithPassword(server, PHONE, "secret1"));
        XxScanQRCodeActivity scanner = openScanner(main);

        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        clickToolbarItem(scanner, R.id.menu_gallery);
        pickFromGallery(scanner, png(blank, "blank.png"));
        // A picture with no code is refused with this toast.
        waitForToast("未识别到有效信息");

        // A link that is not the app's own is opened in the web view unchanged.
        String pay = "https://qr.alipay.com/fkx12345";
        Bitmap payCode = com.quatevio.xiaoxin.corelibrary.utils.QRCodeUtils.INSTANCE.createQRCode(pay,
                com.google.zxing.BarcodeFormat.QR_CODE, 300, 300, null);
        clickToolbarItem(scanner, R.id.menu_gallery);
        pickFromGallery(scanner, png(payCode, "pay.png"));
        assertEquals(pay, nextStarted(scanner, WebViewActivity.class).getStringExtra("web_url"));
    }

    static File png(Bitmap bitmap, String name) throws Exception {
        // Files go to the cache directory, and the same name overwrites an earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the pixels read back are exactly the ones written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
