package com.velnetor.rplib.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.velnetor.rplib.R;
import com.velnetor.rplib.widget.ActionBarView;
import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.LoadingDialogFragment;
import com.velnetor.tools.http.OkHttpWork;
import com.velnetor.tools.interfaces.UIInterface;
import com.velnetor.tools.manager.CusActivityManager;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.SystemBarTintManager;

/**
 * Base of the red packet screens: the user (userId, thirdToken, userName, userIcon) from the
 * launch extras or the saved state, kept for the screens started without it, the title bar (R.id.actionbar), clicks by view id, and the
 * loading dialog's cancel, which cancels the screen's calls. initData gets the launch extras.
 */
public abstract class BaseActivity extends FragmentActivity implements LoadingDialogFragment.LoadingDialogListener, UIInterface {

    public Activity context;
    /** The user, kept for the screens that follow (the pay screen is started without it). */
    public static String userid;
    public static String thirdToken;
    public static String username;
    public static String usericon;
    public ActionBarView actionBarView;
    /** True when the screen was re-created from saved state (the process was restored). */
    public boolean mOnRestore = false;
    /** Largest amount of one red envelope in yuan, until the service's limits arrive. */
    public double maxLimitMoney = 200;

    /** A click on one of the screen's views, by its id. */
    public void onClick(int id) {
    }

    public void initData(Bundle extras) {
    }

    public void initData(Bundle extras, Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public final void onClick(View v) {
        onClick(v.getId());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate and setContentView, because a window feature can't
        // be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Every screen but PayTypeActivity is held in portrait. PayTypeActivity is also left out
        // of the status bar tint below.
        if (!"PayTypeActivity".equals(getClass().getSimpleName())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        context = this;
        Bundle extras = getIntent().getExtras();
        // Saved state wins over the launch extras, so a restored screen gets back the user it had.
        // The statics change only when a userId is present, so screens started without one keep
        // the previous user.
        Bundle user = savedInstanceState != null ? savedInstanceState : extras;
        mOnRestore = savedInstanceState != null;
        if (user != null && StringUtil.isNotEmpty(user.getString("userId"))) {
            userid = user.getString("userId");
            thirdToken = user.getString("thirdToken");
            username = user.getString("userName");
            usericon = user.getString("userIcon");
        }
        // The layout and the title bar must exist before initView, initListener and initData run,
        // so these steps keep this order.
        setContentView(getLayoutId());
        CusActivityManager.getInstance().addActivity(this);
        if (JrmfClient.getIsTintStatusBar() && !"PayTypeActivity".equals(getClass().getSimpleName())) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.jrmf_rp_title_bar));
        }
        // actionBarView stays null when the layout has no ActionBarView under R.id.actionbar.
        // Subclasses that use it need one in their layout.
        View bar = findViewById(R.id.actionbar);
        if (bar instanceof ActionBarView) {
            actionBarView = (ActionBarView) bar;
        }
        initView();
        initListener();
        // Both overloads are always called, so a subclass overrides only the one it needs. extras
        // may be null.
        initData(extras);
        initData(extras, savedInstanceState);
    }

    /** Enables or disables a button, dimming it while disabled. */
    public void setClickable(View view, boolean clickable) {
        view.setEnabled(clickable);
        view.setClickable(clickable);
        view.setAlpha(clickable ? 1f : 0.5f);
    }

    /** Keeps the user's id for the crash reports and the device-information upload. */
    public void saveUserId() {
        if (StringUtil.isNotEmpty(userid)) {
            SPManager.getInstance().putString(this, "userId", userid);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The user is written back so that a restored process finds it in onCreate, where saved
        // state takes precedence.
        outState.putString("userId", userid);
        outState.putString("thirdToken", thirdToken);
        outState.putString("userName", username);
        outState.putString("userIcon", usericon);
    }

    @Override
    public void onCancel() {
        // Cancels the requests made with this screen as their context. onDestroy does the same.
        OkHttpWork.getInstance().cancel(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpWork.getInstance().cancel(context);
        CusActivityManager.getInstance().finishActivity(this);
    }
}
