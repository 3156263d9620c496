/*
 * Wraps each login, registration, password and user request from XXLoginNetImpl in one RxJava
 * chain before returning it. Most methods first compose the caller's rxlifecycle2
 * LifecycleTransformer, which ties the stream to the lifecycle that supplied it. They then
 * subscribe on the io scheduler and observe on the Android main thread. Callers reach the methods
 * through the shared instance from getInstance.
 */
package com.quatevio.xiaoxin.commonlibrary.http.net.login;

import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerEmptyBean;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerFriendBean;
import com.quatevio.xiaoxin.commonlibrary.data.common.DomainNameBean;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class XXLoginNetUtils {

    /**
     * Holds the shared instance and stays null until the first getInstance call.
     */
    public static XXLoginNetUtils instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls, as long
     * as nothing reassigns the public field.
     */
    public static XXLoginNetUtils getInstance() {
        if(instance == null) {
            instance = new XXLoginNetUtils();
        }
        return instance;
    }

    /**
     * The transformer is composed before the schedulers. subscribeOn affects the whole upstream
     * wherever it sits, so the request still runs on Schedulers.io(). observeOn moves each later
     * emission, error and completion to the main thread, so subscribers can touch views.
     */
    public Observable<HttpResult<DomainNameBean>> getCommonInfo(LifecycleTransformer<HttpResult<DomainNameBean>> lifecycleTransformer) {
        return XXLoginNetImpl.getInstance().getCommonInfo()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same chain as getCommonInfo, passing the mobile number unchanged to
     * XXLoginNetImpl.sendLoginCode.
     */
    public Observable<HttpResult<CustomerEmptyBean>> sendLoginCode(String mobile, LifecycleTransformer<HttpResult<CustomerEmptyBean>> lifecycleTransformer) {
        return XXLoginNetImpl.getInstance().sendLoginCode(mobile)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResult<CustomerEmptyBean>> sendRegisterCode(String mobile, LifecycleTransformer<HttpResult<CustomerEmptyBean>> lifecycleTransformer) {
        return XXLoginNetImpl.getInstance().sendRegisterCode(mobile)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResult<CustomerEmptyBean>> verifyOldPassword(String oldPassword, LifecycleTransformer<HttpResult<CustomerEmptyBean>> lifecycleTransformer) {
        return XXLoginNetImpl.getInstance().verifyOldPassword(oldPassword)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards mobile, then code, to XXLoginNetImpl.checkRegisterCode. Both are Strings, so a swap
     * would still compile.
     */
    public Observable<HttpResult<CustomerEmptyBean>> checkRegisterCode(String mobile, String code, LifecycleTransformer<HttpResult<CustomerEmptyBean>> lifecycleTransformer) {
        return XXLoginNetImpl.getInstance().checkRegisterCode(mobile, code)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Same argument order rule as checkRegisterCode: mobile first, then code.
     */
    public Observable<HttpResult<CustomerEmptyBean>> checkResetPasswordCode(String mobile, String code, LifecycleTransformer<HttpResult<CustomerEmptyBean>> lifecycleTransformer) {
        return XXLoginNetImpl.getInstance().checkResetPasswordCode(mobile, code)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits an HttpResult carrying CustomerDataBean, the same result type as login, so callers can
     * handle both sign-in calls alike.
     */
    public Observable<HttpResult<CustomerDataBean>> codeLogin(String mobile, String code, LifecycleTransformer<HttpResult<CustomerDataBean>> lifecycleTransformer) {
        return XXLoginNetImpl.getInstance().codeLogin(mobile, code)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mobile and password are passed in that order to XXLoginNetImpl.login.
     */
    public Observable<HttpResult<CustomerDataBean>> login(String mobile, String password, LifecycleTransformer<HttpResult<CustomerDataBean>> lifecycleTransformer) {
        return XXLoginNetImpl.getInstance().login(mobile, password)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Old password comes first and new password second, matching XXLoginNetImpl.updatePassword;
     * the compiler would not catch a swap of the two Strings.
     */
    public Observable<HttpResult<CustomerDataBean>> updatePassword(String oldPassword, String newPassword, LifecycleTransformer<HttpResult<CustomerDataBean>> lifecycleTransformer) {
        return XXLoginNetImpl.getInstance().updatePassword(oldPassword, newPassword)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes mobile, password and code in that order to XXLoginNetImpl.resetPassword and returns
     * its Observable directly.
     */
    public Observable<HttpResult<CustomerDataBean>> resetPassword(String mobile, String password, String code, LifecycleTransformer<HttpResult<CustomerDataBean>> lifecycleTransformer) {
        return XXLoginNetImpl.getInstance().resetPassword(mobile, password, code);
    }

    public Observable<HttpResult<CustomerDataBean>> register(String mobile, String password, String name, String code, LifecycleTransformer<HttpResult<CustomerDataBean>> lifecycleTransformer) {
        // Argument order here matches XXLoginNetImpl.register: mobile, password, name, code.
        return XXLoginNetImpl.getInstance().register(mobile, password, name, code)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResult<CustomerEmptyBean>> resetSendVerificationCode(String mobile, LifecycleTransformer<HttpResult<CustomerEmptyBean>> lifecycleTransformer) {
        return XXLoginNetImpl.getInstance().resetSendVerificationCode(mobile)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes only the lifecycle transformer; no argument is forwarded to
     * XXLoginNetImpl.findByToken.
     */
    public Observable<HttpResult<CustomerDataBean>> findByToken(LifecycleTransformer<HttpResult<CustomerDataBean>> lifecycleTransformer) {
        return XXLoginNetImpl.getInstance().findByToken()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * There is no lifecycle transformer here, so the subscription is not disposed with a screen.
     * It runs until it ends or the subscriber disposes it.
     */
    public Observable<HttpResult<CustomerEmptyBean>> deleteGroupInfo(String mobile) {
        return XXLoginNetImpl.getInstance().deleteGroupInfo(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits a CustomerFriendBean for the given mobile number, a different result type from the
     * CustomerDataBean of the sign-in calls.
     */
    public Observable<HttpResult<CustomerFriendBean>> findByMobile(String mobile, LifecycleTransformer<HttpResult<CustomerFriendBean>> lifecycleTransformer) {
        return XXLoginNetImpl.getInstance().findByMobile(mobile)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<HttpResult<CustomerEmptyBean>> createGroupInfo(String tid) {
        // Like deleteGroupInfo, this has no lifecycle binding; only the threading is set.
        return XXLoginNetImpl.getInstance().createGroupInfo(tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
