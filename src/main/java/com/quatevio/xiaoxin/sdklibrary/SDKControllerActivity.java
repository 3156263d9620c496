/*
 * Relays an SDK request to the screen that handles it and passes that screen's result code back to
 * the caller. routeRequest reads the "request_type" extra. If the stored user is logged in, it
 * opens the login-auth screen (request 4097) or the share screen (request 8193) with the caller's
 * extras; otherwise it opens the "/app/login" route for request 4100. onActivityResult maps each
 * returned code. A successful login (4101) repeats the same dispatch, and the other handled codes
 * are passed back with setResult before the activity finishes. requestType is state that
 * onActivityResult depends on, which is why onCreate restores it from the intent when the activity
 * is recreated.
 */
package com.quatevio.xiaoxin.sdklibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.utils.XxUserUtils;
import com.quatevio.xiaoxin.corelibrary.mvvm.view.AbstractActivity;
import com.quatevio.xiaoxin.corelibrary.utils.RouterUtils;

/**
 * SDK入口的中转Activity
 * 由该Activity跳向真正的Activity
 */

public class SDKControllerActivity extends AbstractActivity {
    /**
     * Read from the "request_type" extra in both branches of onCreate, so the dispatch that
     * follows a login still has it after the activity is recreated.
     */
    public String requestType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_controller);

        // Routing only on a fresh start avoids launching a second child screen when the system
        // recreates this activity while a child is open; on recreation only requestType is
        // restored.
        if (savedInstanceState == null) {
            routeRequest();
        } else {
            requestType = getIntent().getStringExtra("request_type");
        }
    }

    public final void routeRequest() {
        requestType = getIntent().getStringExtra("request_type");
        CustomerDataBean userBean = XxUserUtils.INSTANCE.getUserData();
        // 先判断用户是否登录
        if (userBean != null && userBean.isLogin()) {
            // Only "login_auth" and "share" start anything; any other value leaves this activity
            // open showing its own layout, with no child started.
            switch (requestType) {
                case "login_auth":
                    Intent loginAuthIntent = new Intent();
                    loginAuthIntent.setClass(this, LoginAuthActivity.class);
                    // All of the caller's extras, request_type included, are copied onto the child
                    // intent.
                    loginAuthIntent.putExtras(getIntent().getExtras());
                    startActivityForResult(loginAuthIntent, 4097);
                    break;
                case "share":
                    Intent shareIntent = new Intent();
                    shareIntent.setClass(this, SDKShareSelectConversationActivity.class);
                    shareIntent.putExtras(getIntent().getExtras());
                    startActivityForResult(shareIntent, 8193);
                    break;
                default:
                    break;
            }
        } else {
            // The login route gets isSDKLogin=true, and its answer arrives under request code 4100
            // in onActivityResult.
            Bundle args = new Bundle();
            args.putBoolean("isSDKLogin", true);
            RouterUtils.INSTANCE.navigateForResult(this, "/app/login", args, 4100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match those passed to startActivityForResult: 4100 is login, 4097 is login
        // auth and 8193 is share. A result code not listed under its request, such as the
        // platform's cancel code, leaves this activity open with no result set.
        switch (requestCode) {
            case 4100:
                // 登录页面
                if (resultCode == 4102) {
                    setResult(4099);
                    finish();
                } else if (resultCode == 4101) {
                    switch (requestType) {
                        case "login_auth":
                            Intent loginAuthIntent = new Intent();
                            loginAuthIntent.setClass(this, LoginAuthActivity.class);
                            loginAuthIntent.putExtras(getIntent().getExtras());
                            startActivityForResult(loginAuthIntent, 4097);
                            break;
                        case "share":
                            Intent shareIntent = new Intent();
                            shareIntent.setClass(this, SDKShareSelectConversationActivity.class);
                            shareIntent.putExtras(getIntent().getExtras());
                            startActivityForResult(shareIntent, 8193);
                            break;
                        default:
                            break;
                    }
                } else if (resultCode == 4103) {
                    setResult(4103);
                    finish();
                }
                break;
            case 4097:
                // 登录授权页面
                switch (resultCode) {
                    case 4099:
                        // 用户点击返回
                        setResult(4099);
                        finish();
                        break;
                    case 4098:
                        // 用户允许授权
                        Intent dataIntent = new Intent();
                        dataIntent.putExtras(data.getExtras());
                        setResult(4098, dataIntent);
                        finish();
                        break;
                    case 4103:
                        // 用户取消授权
                        setResult(4103);
                        finish();
                        break;
                }
                break;
            case 8193:
                // 分享页面，结果原样返回给调用方
                switch (resultCode) {
                    case 8194:
                        setResult(8194);
                        finish();
                        break;
                    case 8195:
                        setResult(8195);
                        finish();
                        break;
                    case 4103:
                        setResult(4103);
                        finish();
                        break;
                }
                break;
        }
    }
}
