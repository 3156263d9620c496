/*
 * Builds the account, verification-code and group-record HTTP calls as RxJava Observables. Each
 * call wraps its arguments in a fresh Gson JsonObject and sends it through the service from
 * RetrofitBuilder's create3, except getCommonInfo, which builds its own CommonRetrofitBuilder.
 * Most calls inspect every HttpResult in doOnNext: when its result code equals
 * XXConstants.XX_INVALID_TOKEN, they toast the server message, finish all activities in
 * ActivityStack and route to the login page flagged as a kick-out. The login-type calls also store
 * the returned CustomerDataBean through XxUserUtils on success. Errors are handed to ResponseFunc
 * through onErrorResumeNext, and only the two clear-record calls choose their own subscribe
 * thread.
 */
package com.quatevio.xiaoxin.commonlibrary.http.net.login;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerEmptyBean;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerFriendBean;
import com.quatevio.xiaoxin.commonlibrary.data.common.DomainNameBean;
import com.quatevio.xiaoxin.commonlibrary.data.common.SaveClearInfoBean;
import com.quatevio.xiaoxin.commonlibrary.data.constants.AppInfoCache;
import com.quatevio.xiaoxin.commonlibrary.data.constants.XXConstants;
import com.quatevio.xiaoxin.commonlibrary.http.core.CommonRetrofitBuilder;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.quatevio.xiaoxin.commonlibrary.http.core.ResponseFunc;
import com.quatevio.xiaoxin.commonlibrary.http.core.RetrofitBuilder;
import com.quatevio.xiaoxin.commonlibrary.utils.ActivityStack;
import com.quatevio.xiaoxin.commonlibrary.utils.ToastUtil;
import com.quatevio.xiaoxin.commonlibrary.utils.XxUserUtils;
import com.quatevio.xiaoxin.corelibrary.utils.RouterUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 登陆网络层实现
 */
public class XXLoginNetImpl implements XXLoginNet {

    /**
     * Holds the shared instance once getInstance has first run.
     */
    public static XXLoginNetImpl instance;

    /**
     * Creates the instance on first call and returns the same object afterwards.
     */
    public static XXLoginNetImpl getInstance() {
        if (instance == null) {
            instance = new XXLoginNetImpl();
        }
        return instance;
    }

    public Observable<HttpResult<CustomerEmptyBean>> checkRegisterCode(String mobile, String code) {
        // A new body object is built per call, so no request body is shared between requests.
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("code", code);
        // doOnNext sees every parsed HttpResult, including those the server marks as failed. It
        // sits before onErrorResumeNext, so an exception thrown inside it is also passed to
        // ResponseFunc. With no observeOn in this chain, the toast and navigation run on whatever
        // thread delivers the response.
        return RetrofitBuilder.getInstance().create3(XXLoginService.class)
                .checkRegisterCode(body)
                .doOnNext(response -> {
                    // 2001: 无效token，退回登录页
                    if (response.getResultCode() == XXConstants.XX_INVALID_TOKEN) {
                        // Kick-out sequence used by every token-checked call: show the server's
                        // message, close the stacked activities, then open the login route.
                        ToastUtil.showToast(AppInfoCache.getInstance().getContext(), response.getResultMsg());
                        // Activities are finished before the login route is opened, so the login
                        // page starts after the old screens are closed.
                        ActivityStack.getInstance().finishAll();

                        Bundle bundle = new Bundle();
                        // Passed to the login route so the receiving screen can tell this entry
                        // was caused by the invalid-token result.
                        bundle.putBoolean("XX_KICK_OUT", true);
                        RouterUtils.INSTANCE.navigate(AppInfoCache.getInstance().getContext(), "/app/login", bundle);
                    }
                })
                .onErrorResumeNext(new ResponseFunc());
    }

    /**
     * Takes no body and applies no invalid-token check. It builds a new CommonRetrofitBuilder with
     * a fixed base address instead of using the shared RetrofitBuilder, and returns the
     * DomainNameBean result.
     */
    public Observable<HttpResult<DomainNameBean>> getCommonInfo() {
        return new CommonRetrofitBuilder("https://api.messenger.example/")
                .create(XXLoginService.class)
                .getCommonInfo()
                .onErrorResumeNext(new ResponseFunc());
    }

    /**
     * The body holds only mobile, and the call goes to the service's resetSendVerificationCode
     * endpoint. Nothing is stored on success.
     */
    public Observable<HttpResult<CustomerEmptyBean>> resetSendVerificationCode(String mobile) {
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        return RetrofitBuilder.getInstance().create3(XXLoginService.class)
                .resetSendVerificationCode(body)
                .doOnNext(response -> {
                    // 2001: 无效token，退回登录页
                    if (response.getResultCode() == XXConstants.XX_INVALID_TOKEN) {
                        ToastUtil.showToast(AppInfoCache.getInstance().getContext(), response.getResultMsg());
                        ActivityStack.getInstance().finishAll();

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("XX_KICK_OUT", true);
                        RouterUtils.INSTANCE.navigate(AppInfoCache.getInstance().getContext(), "/app/login", bundle);
                    }
                })
                .onErrorResumeNext(new ResponseFunc());
    }

    /**
     * Same shape as resetSendVerificationCode, but it calls the sendRegisterCode endpoint. mobile
     * is the only body field.
     */
    public Observable<HttpResult<CustomerEmptyBean>> sendRegisterCode(String mobile) {
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        return RetrofitBuilder.getInstance().create3(XXLoginService.class)
                .sendRegisterCode(body)
                .doOnNext(response -> {
                    // 2001: 无效token，退回登录页
                    if (response.getResultCode() == XXConstants.XX_INVALID_TOKEN) {
                        ToastUtil.showToast(AppInfoCache.getInstance().getContext(), response.getResultMsg());
                        ActivityStack.getInstance().finishAll();

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("XX_KICK_OUT", true);
                        RouterUtils.INSTANCE.navigate(AppInfoCache.getInstance().getContext(), "/app/login", bundle);
                    }
                })
                .onErrorResumeNext(new ResponseFunc());
    }

    /**
     * Asks the server to send a login code to the mobile.
     */
    public Observable<HttpResult<CustomerEmptyBean>> sendLoginCode(String mobile) {
        // mobile is the only property. A null mobile is stored in the body object as JsonNull by
        // Gson's addProperty.
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        return RetrofitBuilder.getInstance().create3(XXLoginService.class)
                .sendLoginCode(body)
                .doOnNext(response -> {
                    // 2001: 无效token，退回登录页
                    if (response.getResultCode() == XXConstants.XX_INVALID_TOKEN) {
                        ToastUtil.showToast(AppInfoCache.getInstance().getContext(), response.getResultMsg());
                        ActivityStack.getInstance().finishAll();

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("XX_KICK_OUT", true);
                        RouterUtils.INSTANCE.navigate(AppInfoCache.getInstance().getContext(), "/app/login", bundle);
                    }
                })
                .onErrorResumeNext(new ResponseFunc());
    }

    /**
     * The body has only oldPassword. Unlike updatePassword, this call returns no user data and
     * saves nothing locally.
     */
    public Observable<HttpResult<CustomerEmptyBean>> verifyOldPassword(String oldPassword){
        JsonObject body = new JsonObject();
        body.addProperty("oldPassword", oldPassword);
        return RetrofitBuilder.getInstance().create3(XXLoginService.class)
                .verifyOldPassword(body)
                .doOnNext(response -> {
                    // 2001: 无效token，退回登录页
                    if (response.getResultCode() == XXConstants.XX_INVALID_TOKEN) {
                        ToastUtil.showToast(AppInfoCache.getInstance().getContext(), response.getResultMsg());
                        ActivityStack.getInstance().finishAll();

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("XX_KICK_OUT", true);
                        RouterUtils.INSTANCE.navigate(AppInfoCache.getInstance().getContext(), "/app/login", bundle);
                    }
                })
                .onErrorResumeNext(new ResponseFunc());
    }

    /**
     * 根据手机号查找好友
     */
    public Observable<HttpResult<CustomerFriendBean>> findByMobile(String mobile) {
        // The mobile goes in the body and the result is typed as CustomerFriendBean. Nothing is
        // cached here, so the subscriber reads the data itself.
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        return RetrofitBuilder.getInstance().create3(XXLoginService.class)
                .findByMobile(body)
                .doOnNext(response -> {
                    // 2001: 无效token，退回登录页
                    if (response.getResultCode() == XXConstants.XX_INVALID_TOKEN) {
                        ToastUtil.showToast(AppInfoCache.getInstance().getContext(), response.getResultMsg());
                        ActivityStack.getInstance().finishAll();

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("XX_KICK_OUT", true);
                        RouterUtils.INSTANCE.navigate(AppInfoCache.getInstance().getContext(), "/app/login", bundle);
                    }
                })
                .onErrorResumeNext(new ResponseFunc());
    }

    /**
     * 验证手机验证码
     */
    public Observable<HttpResult<CustomerEmptyBean>> checkResetPasswordCode(String mobile, String code) {
        // Same mobile-plus-code body as checkRegisterCode, sent to the checkResetPasswordCode
        // endpoint, with the same token handling and nothing saved.
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("code", code);
        return RetrofitBuilder.getInstance().create3(XXLoginService.class)
                .checkResetPasswordCode(body)
                .doOnNext(response -> {
                    // 2001: 无效token，退回登录页
                    if (response.getResultCode() == XXConstants.XX_INVALID_TOKEN) {
                        ToastUtil.showToast(AppInfoCache.getInstance().getContext(), response.getResultMsg());
                        ActivityStack.getInstance().finishAll();

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("XX_KICK_OUT", true);
                        RouterUtils.INSTANCE.navigate(AppInfoCache.getInstance().getContext(), "/app/login", bundle);
                    }
                })
                .onErrorResumeNext(new ResponseFunc());
    }

    /**
     * 获取清空聊天记录的信息
     */
    public Observable<HttpResult<SaveClearInfoBean>> getUserClearGroupRecord(String tid) {

        // The body holds the group tid. This call has no invalid-token check. Because
        // subscribeOn(io) and observeOn(main) come after onErrorResumeNext, the stream from
        // ResponseFunc is also delivered on the main thread.
        JsonObject body = new JsonObject();
        body.addProperty("tid", tid);

        return RetrofitBuilder.getInstance().create3(XXLoginService.class).getUserClearGroupRecord(body)
                .onErrorResumeNext(new ResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The body carries the mobile argument under the key mobile. Handling matches the other
     * token-checked calls, and nothing is stored.
     */
    public Observable<HttpResult<CustomerEmptyBean>> deleteGroupInfo(String mobile) {
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        return RetrofitBuilder.getInstance().create3(XXLoginService.class)
                .deleteGroupInfo(body)
                .doOnNext(response -> {
                    // 2001: 无效token，退回登录页
                    if (response.getResultCode() == XXConstants.XX_INVALID_TOKEN) {
                        ToastUtil.showToast(AppInfoCache.getInstance().getContext(), response.getResultMsg());
                        ActivityStack.getInstance().finishAll();

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("XX_KICK_OUT", true);
                        RouterUtils.INSTANCE.navigate(AppInfoCache.getInstance().getContext(), "/app/login", bundle);
                    }
                })
                .onErrorResumeNext(new ResponseFunc());
    }


    /**
     * 修改密码
     */
    public Observable<HttpResult<CustomerDataBean>> updatePassword(String oldPassword, String newPassword) {
        // Sends the old and new password. observeOn(main) comes before doOnNext, so saving the
        // returned user and any kick-out both run on the main thread.
        JsonObject body = new JsonObject();
        body.addProperty("oldPassword", oldPassword);
        body.addProperty("newPassword", newPassword);
        return RetrofitBuilder.getInstance().create3(XXLoginService.class)
                .updatePassword(body)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    // On success, the returned CustomerDataBean is saved through XxUserUtils. Only
                    // a failed result is compared with the invalid-token code.
                    if (response.isSuccess()) {
                        XxUserUtils.INSTANCE.saveUser(response.getData());
                    } else {
                        // 2001: 无效token，退回登录页
                        if (response.getResultCode() == XXConstants.XX_INVALID_TOKEN) {
                            ToastUtil.showToast(AppInfoCache.getInstance().getContext(), response.getResultMsg());
                            ActivityStack.getInstance().finishAll();

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("XX_KICK_OUT", true);
                            RouterUtils.INSTANCE.navigate(AppInfoCache.getInstance().getContext(), "/app/login", bundle);
                        }
                    }
                })
                .onErrorResumeNext(new ResponseFunc());
    }

    /**
     * 验证码登录
     */
    public Observable<HttpResult<CustomerDataBean>> codeLogin(String mobile, String code) {

        // Logs in with mobile and verification code. On success it logs a marker and saves the
        // user, as login does with a password.
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("code", code);

        return RetrofitBuilder.getInstance().create3(XXLoginService.class)
                .codeLogin(body)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    if (response.isSuccess()) {
                        Logger.i("token login codeLogin");
                        XxUserUtils.INSTANCE.saveUser(response.getData());
                    } else {
                        // 2001: 无效token，退回登录页
                        if (response.getResultCode() == XXConstants.XX_INVALID_TOKEN) {
                            ToastUtil.showToast(AppInfoCache.getInstance().getContext(), response.getResultMsg());
                            ActivityStack.getInstance().finishAll();

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("XX_KICK_OUT", true);
                            RouterUtils.INSTANCE.navigate(AppInfoCache.getInstance().getContext(), "/app/login", bundle);
                        }
                    }
                })
                .onErrorResumeNext(new ResponseFunc());
    }

    /**
     * 重置密码
     */
    public Observable<HttpResult<CustomerDataBean>> resetPassword(String mobile, String password, String code) {
        // Body keys are added as mobile, code, password, while the parameters arrive as mobile,
        // password, code, so callers must pass the password second. A successful reset saves the
        // returned user.
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("code", code);
        body.addProperty("password", password);
        return RetrofitBuilder.getInstance().create3(XXLoginService.class)
                .resetPassword(body)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    if (response.isSuccess()) {
                        XxUserUtils.INSTANCE.saveUser(response.getData());
                    } else {
                        // 2001: 无效token，退回登录页
                        if (response.getResultCode() == XXConstants.XX_INVALID_TOKEN) {
                            ToastUtil.showToast(AppInfoCache.getInstance().getContext(), response.getResultMsg());
                            ActivityStack.getInstance().finishAll();

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("XX_KICK_OUT", true);
                            RouterUtils.INSTANCE.navigate(AppInfoCache.getInstance().getContext(), "/app/login", bundle);
                        }
                    }
                })
                .onErrorResumeNext(new ResponseFunc());
    }

    /**
     * 登录
     */
    public Observable<HttpResult<CustomerDataBean>> login(String mobile, String password) {

        // Password login. Because doOnNext runs ahead of the downstream subscriber, the user is
        // logged and saved before the caller receives the successful response.
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("password", password);

        return RetrofitBuilder.getInstance().create3(XXLoginService.class)
                .login(body)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    if (response.isSuccess()) {
                        Logger.i("token login");
                        XxUserUtils.INSTANCE.saveUser(response.getData());
                    } else {
                        // 2001: 无效token，退回登录页
                        if (response.getResultCode() == XXConstants.XX_INVALID_TOKEN) {
                            ToastUtil.showToast(AppInfoCache.getInstance().getContext(), response.getResultMsg());
                            ActivityStack.getInstance().finishAll();

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("XX_KICK_OUT", true);
                            RouterUtils.INSTANCE.navigate(AppInfoCache.getInstance().getContext(), "/app/login", bundle);
                        }
                    }
                })
                .onErrorResumeNext(new ResponseFunc());
    }

    /**
     * Sends only the group tid. createGroupInfo and submitGroupInfo share this body and token
     * handling and differ only in the service method called.
     */
    public Observable<HttpResult<CustomerEmptyBean>> createGroupInfo(String tid) {
        JsonObject body = new JsonObject();
        body.addProperty("tid", tid);
        return RetrofitBuilder.getInstance().create3(XXLoginService.class)
                .createGroupInfo(body)
                .doOnNext(response -> {
                    // 2001: 无效token，退回登录页
                    if (response.getResultCode() == XXConstants.XX_INVALID_TOKEN) {
                        ToastUtil.showToast(AppInfoCache.getInstance().getContext(), response.getResultMsg());
                        ActivityStack.getInstance().finishAll();

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("XX_KICK_OUT", true);
                        RouterUtils.INSTANCE.navigate(AppInfoCache.getInstance().getContext(), "/app/login", bundle);
                    }
                })
                .onErrorResumeNext(new ResponseFunc());
    }

    /**
     * Same tid-only body as createGroupInfo, sent to the submitGroupInfo endpoint.
     */
    public Observable<HttpResult<CustomerEmptyBean>> submitGroupInfo(String tid) {
        JsonObject body = new JsonObject();
        body.addProperty("tid", tid);
        return RetrofitBuilder.getInstance().create3(XXLoginService.class)
                .submitGroupInfo(body)
                .doOnNext(response -> {
                    // 2001: 无效token，退回登录页
                    if (response.getResultCode() == XXConstants.XX_INVALID_TOKEN) {
                        ToastUtil.showToast(AppInfoCache.getInstance().getContext(), response.getResultMsg());
                        ActivityStack.getInstance().finishAll();

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("XX_KICK_OUT", true);
                        RouterUtils.INSTANCE.navigate(AppInfoCache.getInstance().getContext(), "/app/login", bundle);
                    }
                })
                .onErrorResumeNext(new ResponseFunc());
    }


    /**
     * 清空聊天记录
     */
    public Observable<HttpResult<CustomerEmptyBean>> saveUserClearGroupRecord(String tid, long clearTime) {

        // Stores a clear time for the group tid. Like getUserClearGroupRecord, it sets io and
        // main-thread schedulers itself and has no invalid-token check.
        JsonObject body = new JsonObject();
        body.addProperty("tid", tid);
        // clearTime is sent as a JSON string, so 12345L becomes "12345" rather than the number
        // 12345.
        body.addProperty("clearTime", String.valueOf(clearTime));

        return RetrofitBuilder.getInstance().create3(XXLoginService.class).saveUserClearGroupRecord(body)
                .onErrorResumeNext(new ResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 注册
     */
    public Observable<HttpResult<CustomerDataBean>> register(String mobile, String password, String name, String code) {

        // Body keys are mobile, code, name and password. A successful registration saves the
        // returned user, just as a login does.
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("code", code);
        body.addProperty("name", name);
        body.addProperty("password", password);
        return RetrofitBuilder.getInstance().create3(XXLoginService.class)
                .register(body)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    if (response.isSuccess()) {
                        XxUserUtils.INSTANCE.saveUser(response.getData());
                    } else {
                        // 2001: 无效token，退回登录页
                        if (response.getResultCode() == XXConstants.XX_INVALID_TOKEN) {
                            ToastUtil.showToast(AppInfoCache.getInstance().getContext(), response.getResultMsg());
                            ActivityStack.getInstance().finishAll();

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("XX_KICK_OUT", true);
                            RouterUtils.INSTANCE.navigate(AppInfoCache.getInstance().getContext(), "/app/login", bundle);
                        }
                    }
                })
                .onErrorResumeNext(new ResponseFunc());
    }

    /**
     * Takes no arguments. On success it saves the returned user. On failure nothing happens in
     * doOnNext, so an invalid token here does not start the kick-out path.
     */
    public Observable<HttpResult<CustomerDataBean>> findByToken() {
        return RetrofitBuilder.getInstance().create3(XXLoginService.class)
                .findByToken()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    if (response.isSuccess()) {
                        XxUserUtils.INSTANCE.saveUser(response.getData());
                    }
                })
                .onErrorResumeNext(new ResponseFunc());
    }
}
