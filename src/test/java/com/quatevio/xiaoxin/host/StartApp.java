package com.quatevio.xiaoxin.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatevio.xiaoxin.commonlibrary.data.common.XXCommonInfoBean;
import com.quatevio.xiaoxin.commonlibrary.database.CommonInfoUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.blankj.SPUtil;
import com.quatevio.xiaoxin.redpacket.NIMRedPacketClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import appserver.AppServer;
import walletserver.WalletServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this host (not a test): Robolectric has created NimApplication from the
 * manifest; the app's API server stand-in is started on this machine and the app is pointed at it
 * through its stored service URL; then the manifest's launcher activity starts, and the screen it
 * leads to is printed with its visible texts and drawn to target/start-screen.png.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(0);
        XXCommonInfoBean commonInfo = new XXCommonInfoBean();
        commonInfo.setServiceUrl(server.baseUrl());
        // The stored common info carries the service URL the app's requests go to.
        CommonInfoUtils.INSTANCE.saveCommonInfo(commonInfo);
        WalletServer wallet = WalletServer.start(0);
        SPUtil.getInstance().put(NIMRedPacketClient.KEY_WALLET_URL, wallet.baseUrl());

        Application app = RuntimeEnvironment.getApplication();
        // If there is no launcher activity, the intent is null, screen stays null and the print
        // below throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // Follows the chain of started screens from the launcher until one starts no other. The
        // last screen built is the one printed and drawn.
        while (intent != null) {
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Idling runs the work the screen posted to the main looper, which is where it may
            // start the next screen.
            shadowOf(Looper.getMainLooper()).idle();
            // the next screen; a permission request is the system's dialog, not a screen
            do {
                intent = shadowOf(screen).getNextStartedActivity();
            } while (intent != null && intent.getComponent() == null);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(root);

        // NATIVE graphics mode makes this draw real pixels. The decor view needs a laid-out,
        // non-zero size, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
        server.stop();
        wallet.stop();
    }

    /**
     * Prints every visible TextView in the tree, depth first, including buttons and edit fields. A
     * view that is not VISIBLE hides its whole subtree.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint, and prints "null" when there is no hint either.
            String shown = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint());
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
