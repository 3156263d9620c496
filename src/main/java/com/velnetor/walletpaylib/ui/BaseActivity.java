/*
 * Base screen for the wallet pay library. The final onCreate fixes the setup order for every
 * subclass: no title bar, portrait lock, layout inflation, registration with CusActivityManager
 * and optional status bar tint, then initView, initListener and both initData overloads. The
 * static userToken is shared by all instances and is carried through saved instance state. Touch
 * dispatch hides the soft keyboard on taps outside a focused EditText. onCancel and onDestroy
 * cancel the HTTP work tagged with this activity.
 */
package com.velnetor.walletpaylib.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.LoadingDialogFragment;
import com.velnetor.tools.http.OkHttpWork;
import com.velnetor.tools.interfaces.UIInterface;
import com.velnetor.tools.manager.CusActivityManager;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.LogUtil;
import com.velnetor.tools.utils.SystemBarTintManager;
import com.velnetor.walletpaylib.R;

public abstract class BaseActivity extends FragmentActivity implements LoadingDialogFragment.LoadingDialogListener, UIInterface {

    /**
     * Set to this in onCreate and used as the tag when cancelling HTTP requests in onCancel and
     * onDestroy.
     */
    public Activity context;
    /**
     * Static, so one value is shared by every subclass instance; it is written to the saved state
     * bundle and read back by setBaseInfo.
     */
    public static String userToken;

    /**
     * Set to true only by setBaseInfo when onRestoreInstanceState receives a bundle; nothing here
     * resets it.
     */
    public boolean mOnRestore = false;

    @Override
    public abstract int getLayoutId();

    public abstract void initView();


    /**
     * Both overloads are called from onCreate, the single-argument one first, so a subclass
     * overrides whichever one it needs.
     */
    public void initData(Bundle bundle, Bundle savedInstanceState) {
    }

    public void initData(Bundle bundle) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initListener() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A subclass whose simple name is exactly PayTypeActivity may rotate and keeps the default
        // status bar, so renaming that class changes both behaviours.
        if (!"PayTypeActivity".equals(this.getClass().getSimpleName())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Paired with finishActivity in onDestroy.
        CusActivityManager.getInstance().addActivity(this);
        context = this;
        if (JrmfClient.getIsTintStatusBar()) {
            if (!getClass().getSimpleName().equals("PayTypeActivity")) {
                tintStatusBar();
            }
        }

        // Null when the intent carries no extras; subclasses receive it unchanged.
        Bundle bundle = getIntent().getExtras();
        // Views are looked up first because listeners and data setup use the fields that initView
        // fills.
        initView();
        initListener();
        initData(bundle);
        initData(bundle, savedInstanceState);
    }

    private void tintStatusBar() {
        // Checked again so the method does nothing whenever tinting is off.
        if (!JrmfClient.getIsTintStatusBar()) {
            return;
        }
        int colorId = R.color.jrmf_wp_status_bar_color;
        // API 21 and up use the native status bar colour. API 19–20 use translucent bars with a
        // tint view from SystemBarTintManager. Lower versions are left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //取消设置Translucent状态
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); //需要设置这个才能设置状态栏颜色
            int option = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(getResources().getColor(colorId)); //设置状态栏背景色
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(colorId));

        }
    }

    @Override
    public void onCancel() {
        // Runs when the loading dialog is cancelled and drops the pending requests for this
        // screen.
        OkHttpWork.getInstance().cancel(context);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so this runs once per gesture. The event is always passed
        // to super, so the tap still reaches its view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比来判断是否隐藏键盘，因为当用户点击EditText时没有必要
     * 隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Edges are exclusive. Example: an EditText at window position (100, 200) that is 300 wide
        // and 50 high keeps the keyboard for x in (100, 400) and y in (200, 250). A tap at (50,
        // 220) hides it.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditView上，和用户用轨迹球选择其他的焦点
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpWork.getInstance().cancel(context);
        CusActivityManager.getInstance().finishActivity(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the static token is persisted by this class.
        outState.putString("userToken", userToken);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.e("onRestoreInstanceState");
        //在onStart方法和onPostCreate方法之间调用，所有有savedInstanceState就会出现
        if (savedInstanceState != null) {
            setBaseInfo(savedInstanceState);
        }
    }

    private void setBaseInfo(Bundle savedInstanceState) {
        mOnRestore = true;
        userToken = savedInstanceState.getString("userToken");
    }
}
