package com.quatevio.xiaoxin.main.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.quatevio.xiaoxin.commonlibrary.data.common.DomainNameBean;
import com.quatevio.xiaoxin.commonlibrary.data.common.XXCommonInfoBean;
import com.quatevio.xiaoxin.commonlibrary.database.CommonInfoUtils;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.quatevio.xiaoxin.commonlibrary.http.net.login.XXLoginNetUtils;
import com.quatevio.xiaoxin.config.preference.Preferences;
import com.quatevio.xiaoxin.login.XXLoginActivity;
import com.netease.nim.uikit.common.activity.UI;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 启动页：首次启动先取服务地址，之后有登录信息进入主页，否则进入登录页
 */
public class WelcomeActivity extends UI {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XXCommonInfoBean commonInfo = CommonInfoUtils.INSTANCE.getCommonInfo();
        // A missing or empty service URL means the host has not been fetched yet. Otherwise the
        // app enters right away.
        if (commonInfo == null || TextUtils.isEmpty(commonInfo.getServiceUrl())) {
            fetchServiceUrl(commonInfo);
        } else {
            enter();
        }
    }

    /**
     * The API host the app talks to is kept with the common info, where RetrofitBuilder reads it.
     */
    private void fetchServiceUrl(final XXCommonInfoBean stored) {
        // bindToLifecycle ties the request to this screen, and the disposable is also kept in
        // compositeDisposable.
        XXLoginNetUtils.getInstance().getCommonInfo(this.<HttpResult<DomainNameBean>>bindToLifecycle())
                .subscribe(new Observer<HttpResult<DomainNameBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<DomainNameBean> result) {
                        DomainNameBean domain = result.getData();
                        // Only a successful reply with data is saved. A stored bean is updated in
                        // place, so its other fields are kept.
                        if (result.isSuccess() && domain != null) {
                            XXCommonInfoBean commonInfo = stored != null ? stored : new XXCommonInfoBean();
                            commonInfo.setServiceUrl(domain.getServiceUrl());
                            commonInfo.setHelpUrl(domain.getHelpUrl());
                            CommonInfoUtils.INSTANCE.saveCommonInfo(commonInfo);
                        }
                        // Entry proceeds after an unsuccessful reply or an error as well.
                        enter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        enter();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void enter() {
        // Both account and token must be present to skip the login screen.
        if (!TextUtils.isEmpty(Preferences.getUserAccount()) && !TextUtils.isEmpty(Preferences.getUserToken())) {
            MainActivity.start(this, getIntent());
        } else {
            XXLoginActivity.start(this);
        }
        // finish keeps this screen out of the back stack.
        finish();
    }
}
