/*
 * Serves as the base for the wallet screens. The final onCreate fixes the same order for every
 * subclass: no title bar, portrait, registration with CusActivityManager,
 * setContentView(getLayoutId()), token and user id from the extras, optional status-bar tint, then
 * initView, initListener and initData with the extras. thirdToken and userId are static, so values
 * from one launch stay visible to later screens started without them. Pending OkHttpWork requests
 * for this context are cancelled when the loading dialog is cancelled or the activity is
 * destroyed.
 */
package com.velnetor.ewalletlib.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velnetor.ewalletlib.R;
import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.LoadingDialogFragment;
import com.velnetor.tools.http.OkHttpWork;
import com.velnetor.tools.interfaces.UIInterface;
import com.velnetor.tools.manager.CusActivityManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.SystemBarTintManager;
import com.velnetor.tools.view.TitleBar;

public abstract class BaseActivity extends FragmentActivity implements LoadingDialogFragment.LoadingDialogListener, UIInterface {
    public FragmentActivity context;

    /**
     * Replaced only by a non-empty extra of the same key; otherwise the value from an earlier
     * launch stays.
     */
    public static String thirdToken;//第三方用户token
    public static String userId;//第三方用户id

    public TitleBar titleBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        CusActivityManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Assigned before the init hooks run, because subclasses use context inside them.
        context = this;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (StringUtil.isNotEmpty(intent.getExtras().getString("thirdToken"))) {
                thirdToken = intent.getExtras().getString("thirdToken");
            }
            if (StringUtil.isNotEmpty(intent.getExtras().getString("userId"))) {
                userId = intent.getExtras().getString("userId");
            }
        }

        String clsName = this.getClass().getSimpleName();
        // PayTypeActivity is excluded by its simple class name, so renaming that class would turn
        // tinting on for it.
        if (JrmfClient.getIsTintStatusBar() && !clsName.equals("PayTypeActivity")) {
            tintStatusBar();
        }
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
        // Cancels pending HTTP work for this context, then unregisters the activity from
        // CusActivityManager.
        OkHttpWork.getInstance().cancel(context);
        CusActivityManager.getInstance().finishActivity(this);
    }

    /**
     * Runs when the loading dialog is cancelled and drops the requests the dialog was waiting on.
     */
    @Override
    public void onCancel() {
        OkHttpWork.getInstance().cancel(context);
    }


    /**
     * 导航栏沉浸
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 导航栏沉浸
     */
    private void tintStatusBar() {
        // FLAG_TRANSLUCENT_STATUS and FLAG_TRANSLUCENT_NAVIGATION exist from API 19, so older
        // devices keep the default bars.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.jrmf_e_status_bar_color));// 通知栏所需颜色
        }
    }
}
