package com.quatevio.xiaoxin;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quatevio.xiaoxin.commonlibrary.data.common.XXCommonInfoBean;
import com.quatevio.xiaoxin.commonlibrary.database.CommonInfoUtils;
import com.quatevio.xiaoxin.commonlibrary.database.room.AppDatabase;
import com.quatevio.xiaoxin.commonlibrary.http.core.RetrofitBuilder;
import com.quatevio.xiaoxin.commonlibrary.utils.ActivityStack;
import com.quatevio.xiaoxin.commonlibrary.utils.UIUtil;
import com.quatevio.xiaoxin.commonlibrary.utils.blankj.SPUtil;
import com.quatevio.xiaoxin.redpacket.NIMRedPacketClient;
import com.netease.nim.uikit.api.model.main.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.PicassoProvider;
import com.velnetor.tools.http.OkHttpWork;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import appserver.AppServer;
import okhttp3.OkHttpClient;
import walletserver.WalletServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Host set-up for the app's tests: Robolectric has created NimApplication from the manifest; the
 * app's API server stand-in runs on this machine and the app is pointed at it through its own
 * setting, the stored service URL. Robolectric keeps one class loader for many tests, so the
 * app's singletons that outlive an Application are cleared between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected AppServer server;
    /** The red packet / wallet service stand-in; the app reaches it through its "jrmfBaseUrl" setting. */
    protected WalletServer wallet;

    @Before
    public void startHost() throws Exception {
        // the user allows what the app asks for
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        // the system creates the manifest's providers before the app's screens run
        Robolectric.setupContentProvider(PicassoProvider.class, "com.quatevio.xiaoxin.com.squareup.picasso");
        Robolectric.setupContentProvider(FileProvider.class);
        // ARouter keeps the first Application it was given; on this host each test has its own
        Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, app);
        server = AppServer.start(0);
        XXCommonInfoBean commonInfo = new XXCommonInfoBean();
        commonInfo.setServiceUrl(server.baseUrl());
        CommonInfoUtils.INSTANCE.saveCommonInfo(commonInfo);
        wallet = WalletServer.start(0);
        SPUtil.getInstance().put(NIMRedPacketClient.KEY_WALLET_URL, wallet.baseUrl());
    }

    @After
    public void stopHost() throws Exception {
        // a wallet call still in flight would answer into the next test
        Field walletClient = OkHttpWork.class.getDeclaredField("client");
        walletClient.setAccessible(true);
        ((OkHttpClient) walletClient.get(OkHttpWork.getInstance())).dispatcher().cancelAll();
        server.stop();
        wallet.stop();
        DialogMaker.dismissProgressDialog();
        LoginSyncDataStatusObserver.getInstance().reset();
        RetrofitBuilder.instance = null;
        ActivityStack.getInstance();
        ActivityStack.activities.clear();
        UIUtil.activities.clear();
        UIUtil.currentActivity = null;
        Logger.clearLogAdapters();
        // ARouter initialises once per class loader and would keep navigating from the first
        // test's Application; the next test's Application initialises it again
        Field routerInit = ARouter.class.getDeclaredField("hasInit");
        routerInit.setAccessible(true);
        routerInit.set(null, false);
        // FileProvider keeps each authority's roots, which lie in this test's data dir
        Field fileRoots = FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((Map<?, ?>) fileRoots.get(null)).clear();
        Field database = AppDatabase.class.getDeclaredField("INSTANCE");
        database.setAccessible(true);
        AppDatabase opened = (AppDatabase) database.get(null);
        if (opened != null) {
            opened.close();
            database.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds; network replies arrive from other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached in 30 s; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    protected static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** Waits for the activity to start the next screen and returns its intent. */
    protected static Intent nextStarted(final Context activity, Class<? extends Activity> expected) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = activity instanceof Activity ? shadowOf((Activity) activity).getNextStartedActivity()
                        : shadowOf((Application) activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Types the text one key at a time, as input filters see it from a keyboard. */
    protected static void type(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        view.setText("");
        for (char c : text.toCharArray()) {
            view.append(String.valueOf(c));
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    /** Lays the list out until it shows this many rows, as a screen would; returns it. */
    protected static RecyclerView laidOut(final RecyclerView list, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                return list.getChildCount() == rows;
            }
        });
        return list;
    }

    /** A WebView's load on this host: the HTML the server answers for the url (200, text/html). */
    protected static String page(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertTrue(connection.getContentType().startsWith("text/html"));
        try (InputStream in = connection.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    protected static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }
}
