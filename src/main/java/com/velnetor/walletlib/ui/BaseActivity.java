package com.velnetor.walletlib.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.velnetor.tools.fragment.LoadingDialogFragment;
import com.velnetor.tools.http.OkHttpWork;
import com.velnetor.tools.interfaces.UIInterface;
import com.velnetor.tools.manager.CusActivityManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.view.TitleBar;

/**
 * Base for the wallet screens: window set-up, content view, the credentials from the launching
 * intent (kept static for the screens opened later without them), then initView, initListener and
 * initData with the intent's extras.
 */
public abstract class BaseActivity extends FragmentActivity implements LoadingDialogFragment.LoadingDialogListener, UIInterface {
    public FragmentActivity context;

    public static String thirdToken;//第三方用户token
    public static String userId;//第三方用户id

    public TitleBar titleBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run before any content view is set. Android rejects a window feature requested
        // afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        CusActivityManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        context = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Only non-empty values overwrite. A screen opened without credentials keeps those
            // from an earlier screen.
            if (StringUtil.isNotEmpty(bundle.getString("thirdToken"))) {
                thirdToken = bundle.getString("thirdToken");
            }
            if (StringUtil.isNotEmpty(bundle.getString("userId"))) {
                userId = bundle.getString("userId");
            }
        }
        // Views first, then listeners, then data. initData gets null when the intent has no
        // extras.
        initView();
        initListener();
        initData(bundle);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    public void initData(Bundle bundle) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests made with this context are cancelled, as they are when the loading
        // dialog is cancelled.
        OkHttpWork.getInstance().cancel(context);
        CusActivityManager.getInstance().finishActivity(this);
    }

    @Override
    public void onCancel() {
        // Called when the user cancels a loading dialog that was given this screen as its
        // listener.
        OkHttpWork.getInstance().cancel(context);
    }
}
