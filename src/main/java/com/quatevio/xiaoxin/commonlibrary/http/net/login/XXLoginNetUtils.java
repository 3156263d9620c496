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

    public static XXLoginNetUtils instance;

    /**
     * Lazily creates the shared instance on first call; later calls return the same object held in
     * the public field.
     */
    public static XXLoginNetUtils getInstance() {
        if(instance == null) {
            instance = new XXLoginNetUtils();
        }
        return instance;
    }

    /**
     * Each wrapper in this class delegates to XXLoginNetImpl, binds the request to the caller's
     * lifecycle, runs it on the IO scheduler and delivers results on the Android main thread.
     */
    public Observable<HttpResult<DomainNameBean>> fetchCommonInfo(LifecycleTransformer<HttpResult<DomainNameBean>> lifecycleTransformer) {
        return XXLoginNetImpl.getInstance().getCommonInfo()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResult<CustomerEmptyBean>> deleteGroup(String userId, LifecycleTransformer<HttpResult<CustomerEmptyBean>> lifecycleTransformer) {
        // Delegates to XXLoginNetImpl.sendLoginCode with userId, not to a group endpoint.
        return XXLoginNetImpl.getInstance().sendLoginCode(userId)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResult<CustomerEmptyBean>> createGroup(String mobile, LifecycleTransformer<HttpResult<CustomerEmptyBean>> lifecycleTransformer) {
        // Delegates to XXLoginNetImpl.sendRegisterCode with the mobile number.
        return XXLoginNetImpl.getInstance().sendRegisterCode(mobile)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResult<CustomerEmptyBean>> saveClearRecord(String userId, LifecycleTransformer<HttpResult<CustomerEmptyBean>> lifecycleTransformer) {
        // Delegates to XXLoginNetImpl.verifyOldPassword with only the userId.
        return XXLoginNetImpl.getInstance().verifyOldPassword(userId)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResult<CustomerEmptyBean>> verifyOldPassword(String userId, String oldPassword, LifecycleTransformer<HttpResult<CustomerEmptyBean>> lifecycleTransformer) {
        // Passes oldPassword as the second argument of XXLoginNetImpl.checkRegisterCode.
        return XXLoginNetImpl.getInstance().checkRegisterCode(userId, oldPassword)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<HttpResult<CustomerEmptyBean>> sendLoginCode(String mobile, String deviceId, LifecycleTransformer<HttpResult<CustomerEmptyBean>> lifecycleTransformer) {
        // Delegates to XXLoginNetImpl.checkResetPasswordCode with the mobile number and device id.
        return XXLoginNetImpl.getInstance().checkResetPasswordCode(mobile, deviceId)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResult<CustomerDataBean>> login(String mobile, String code, LifecycleTransformer<HttpResult<CustomerDataBean>> lifecycleTransformer) {
        return XXLoginNetImpl.getInstance().codeLogin(mobile, code)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResult<CustomerDataBean>> register(String mobile, String sourceVal, LifecycleTransformer<HttpResult<CustomerDataBean>> lifecycleTransformer) {
        // Delegates to XXLoginNetImpl.login, passing sourceVal in the second position.
        return XXLoginNetImpl.getInstance().login(mobile, sourceVal)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResult<CustomerDataBean>> resetPassword(String mobile, String nickName, LifecycleTransformer<HttpResult<CustomerDataBean>> lifecycleTransformer) {
        // Delegates to XXLoginNetImpl.updatePassword, passing nickName in the second position.
        return XXLoginNetImpl.getInstance().updatePassword(mobile, nickName)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResult<CustomerDataBean>> codeLogin(String token, String sourceVal, String mobile, LifecycleTransformer<HttpResult<CustomerDataBean>> lifecycleTransformer) {
        // Returned as is: the transformer is not applied and no schedulers are set, so the
        // caller's subscription decides the threads and lifetime.
        return XXLoginNetImpl.getInstance().resetPassword(token, sourceVal, mobile);
    }

    public Observable<HttpResult<CustomerDataBean>> updatePassword(String mobile, String password, String name, String code, LifecycleTransformer<HttpResult<CustomerDataBean>> lifecycleTransformer) {
        // Argument order here matches XXLoginNetImpl.register: mobile, password, name, code.
        return XXLoginNetImpl.getInstance().register(mobile, password, name, code)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResult<CustomerEmptyBean>> checkRegisterCode(String mobileKey, LifecycleTransformer<HttpResult<CustomerEmptyBean>> lifecycleTransformer) {
        return XXLoginNetImpl.getInstance().resetSendVerificationCode(mobileKey)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResult<CustomerDataBean>> findByToken(LifecycleTransformer<HttpResult<CustomerDataBean>> lifecycleTransformer) {
        return XXLoginNetImpl.getInstance().findByToken()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<HttpResult<CustomerEmptyBean>> sendRegisterCode(String token) {
        // Takes no lifecycle transformer, so the request is not cancelled when the caller's
        // lifecycle ends.
        return XXLoginNetImpl.getInstance().deleteGroupInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResult<CustomerFriendBean>> findByMobile(String token, LifecycleTransformer<HttpResult<CustomerFriendBean>> lifecycleTransformer) {
        return XXLoginNetImpl.getInstance().findByMobile(token)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<HttpResult<CustomerEmptyBean>> checkResetPasswordCode(String mobile) {
        // Like sendRegisterCode, this has no lifecycle binding; only the threading is set.
        return XXLoginNetImpl.getInstance().createGroupInfo(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
