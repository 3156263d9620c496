package com.quatevio.xiaoxin.sdklibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.quatevio.xiaoxin.corelibrary.net.image.ImageUtils;
import com.quatevio.xiaoxin.sdklibrary.net.SDKNetUtils;
import com.quatevio.xiaoxin.sdklibrary.net.data.ApplicationInfoBean;
import com.quatevio.xiaoxin.sdklibrary.net.data.AuthBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 登录授权页面: shows the calling app (its "appKey" extra) and, on allow, returns 4098 with the
 * "appToken" the server grants it; back returns 4099.
 */
public class LoginAuthActivity extends BaseSDKActivity {
    public AppCompatImageView appIcon;
    public AppCompatTextView appName;
    public HashMap<String, String> params = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_auth);

        Toolbar toolbar = findViewById(R.id.tl_title);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only after setSupportActionBar, so the order of these
        // calls matters.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        appIcon = findViewById(R.id.iv_app_small_cover);
        appName = findViewById(R.id.tv_app_name);
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allow();
            }
        });

        // String.valueOf turns a missing extra into the text "null", which is then sent as the key
        // rather than leaving the parameter out.
        params.put("appKey", String.valueOf(getIntent().getStringExtra("appKey")));
        // Passing this binds the request to this activity's lifecycle.
        SDKNetUtils.INSTANCE.fetchApplicationInfo(params, this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResult<ApplicationInfoBean>>() {
                    @Override
                    public void accept(HttpResult<ApplicationInfoBean> result) {
                        // Only result code 200 counts as success. Any other code shows the
                        // server's message and leaves the name and icon unset.
                        if (result.getResultCode() != 200) {
                            Toast.makeText(LoginAuthActivity.this, result.getResultMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        appName.setText(result.getData().getName());
                        ImageUtils.INSTANCE.loadImage(result.getData().getIcon(), appIcon);
                    }
                }, ignoreError());
    }

    public final void allow() {
        // This is a copy, so appSecret never enters params and each tap starts again from appKey
        // alone.
        HashMap<String, String> authParams = new HashMap<>(params);
        // A missing secret is sent as the text "null", the same as appKey.
        authParams.put("appSecret", String.valueOf(getIntent().getStringExtra("appSecret")));
        SDKNetUtils.INSTANCE.fetchAuth(authParams, this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResult<AuthBean>>() {
                    @Override
                    public void accept(HttpResult<AuthBean> result) {
                        if (result.getResultCode() != 200) {
                            Toast.makeText(LoginAuthActivity.this, result.getResultMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent data = new Intent();
                        data.putExtra("appToken", result.getData().getAppToken());
                        // 4098 is the only success result, and the token travels in the "appToken"
                        // extra.
                        setResult(4098, data);
                        finish();
                    }
                }, ignoreError());
    }

    /** Network errors are already shown by ExceptionHandle. */
    private static Consumer<Throwable> ignoreError() {
        // subscribe without an error consumer would pass errors to RxJava's global handler and
        // crash the app. This empty consumer keeps them there.
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Both the back key and the toolbar arrow come here, so every exit other than allow
        // returns 4099 with no data.
        setResult(4099);
        finish();
    }
}
