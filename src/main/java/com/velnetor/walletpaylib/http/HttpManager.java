package com.velnetor.walletpaylib.http;

import android.app.Activity;
import android.content.Context;

import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.http.OkHttpWork;
import com.velnetor.tools.utils.DesUtil;
import com.velnetor.tools.utils.RequireInfoUtil;
import com.velnetor.walletpaylib.model.BankModel;
import com.velnetor.walletpaylib.model.BaseModel;
import com.velnetor.walletpaylib.model.BindCardModel;
import com.velnetor.walletpaylib.model.CardInfoModel;
import com.velnetor.walletpaylib.model.PayModel;
import com.velnetor.walletpaylib.model.PayStatusModel;
import com.velnetor.walletpaylib.model.SmsCodeModel;
import com.velnetor.walletpaylib.model.ValiTokenModel;
import com.velnetor.walletpaylib.model.WalletModel;

import java.util.HashMap;
import java.util.Map;

public class HttpManager {

    public static void init(Context context) {
        //设备IMEI
        String deviceIMEI = RequireInfoUtil.getMobileIMEI(context);
        //手机型号
        String deviceType = RequireInfoUtil.getMobileModel();
        //手机系统版本
        String sysVersion = RequireInfoUtil.getMobileSystemVersion();
        //app名字
        String appName = RequireInfoUtil.getApplicationName(context);
        //定位
        String location = RequireInfoUtil.getLocation(context);
        //partnerId
        String partnerId = RequireInfoUtil.getPartnerId();
        //userId
        String userId = RequireInfoUtil.getUserId(context);
        //deviceuuid
        String deviceuuid = RequireInfoUtil.getDevideUUID();

        //上传数据
        Map<String, Object> params = new HashMap<>();
        params.put("deviceIMEI", deviceIMEI);
        params.put("deviceType", deviceType);
        params.put("sysVersion", sysVersion);
        params.put("sdkVersion", "1.6.5");
        params.put("appName", appName);
        params.put("location", location);
        params.put("partnerId", partnerId);
        params.put("custUid", userId);
        params.put("deviceuuid", deviceuuid);
        params.put("sdkName", "支付SDk");
        OkHttpWork.getInstance().uploadConent("https://api-collection2.wallet-sdk.example/api/v1/mobileDate/collectData.shtml", params);
    }

    //创建订单
    public static void createOrder(final Context context, int payAccountType,
                                   int recAccountType, String custUid, String receiveUid,
                                   int amount, String custOrderNo, String orderName, String sign,
                                   int isFreeze, String divideDetail, String divide, OkHttpModelCallBack<WalletModel> callBack) {

        Map<String, Object> params = buildBaseParams();
        if (payAccountType >= 0) {
            params.put("payAccountType", payAccountType);
        }
        params.put("recAccountType", recAccountType);
        params.put("custUid", custUid);
        params.put("receiveUid", receiveUid);
        params.put("amount", amount);
        params.put("custOrderNo", custOrderNo);
        params.put("orderName", orderName);
        params.put("sign", sign);
        if (isFreeze >= 0) {
            params.put("isFreeze", isFreeze);
        }
        params.put("divideDetail", divideDetail);
        params.put("divide", divide);

        OkHttpWork.getInstance().post(context, "api/v1/securitypay/createOrder.shtml", params, callBack);
    }

    //设置支付密码
    public static void setTranPwd(Context context, String pwd, String userToken, OkHttpModelCallBack<BaseModel> callBack) {
        Map<String, Object> params = buildBaseParams();

        params.put("userToken", userToken);
        params.put("aesTranPwd", DesUtil.encrypt(pwd, "DES_KEY_PLACEHOLDER"));

        OkHttpWork.getInstance().post(context, "api/v1/securitypay/setTranPwd.shtml", params, callBack);
    }

    //发送设置密码的手机验证码
    public static void sendSetTranPwdMobileCode(Activity activity, String userToken, String jrmf_mn, OkHttpModelCallBack<SmsCodeModel> callBack) {
        Map<String, Object> params = buildBaseParams();

        params.put("userToken", userToken);
        params.put("mobileNo", jrmf_mn);

        OkHttpWork.getInstance().post(activity, "api/v1/securitypay/setTranPwdMBSendCode.shtml", params, callBack);
    }

    //通过手机验证码设置支付密码
    public static void setTranPwdByMobileCode(Activity activity, String userToken, String phoneCode, String mobileToken, String tranPassword, OkHttpModelCallBack<BaseModel> callBack) {
        Map<String, Object> params = buildBaseParams();

        params.put("userToken", userToken);
        params.put("phoneCode", phoneCode);
        params.put("mobileToken", mobileToken);
        params.put("aesTranPwd", DesUtil.encrypt(tranPassword, "DES_KEY_PLACEHOLDER"));

        OkHttpWork.getInstance().post(activity, "api/v1/securitypay/setTranPwdMBValiCode.shtml", params, callBack);
    }

    //通过手机号重置密码 忘记密码设置密码
    public static void setTranPwdByMobile(Activity activity, String userToken, String valiToken, String tranPassword, OkHttpModelCallBack<BaseModel> callBack) {
        Map<String, Object> params = buildBaseParams();

        params.put("userToken", userToken);
        params.put("valiToken", valiToken);
        params.put("aesTranPwd", DesUtil.encrypt(tranPassword, "DES_KEY_PLACEHOLDER"));

        OkHttpWork.getInstance().post(activity, "api/v1/securitypay/setTranPwdByMobile.shtml", params, callBack);
    }

    //根据用户信息找回支付密码
    public static void findTranPwdByUserInfo(Activity activity, String userToken, String realName, String identityNo, OkHttpModelCallBack<ValiTokenModel> callBack) {
        Map<String, Object> params = buildBaseParams();

        params.put("userToken", userToken);
        params.put("realName", realName);
        params.put("identityNo", identityNo);

        OkHttpWork.getInstance().post(activity, "api/v1/securitypay/findTranPwdByUserInfo.shtml", params, callBack);
    }

    //校验银行卡信息
    public static void validateBankCard(Context context, String userToken, String bankCardNo, OkHttpModelCallBack<CardInfoModel> callBack) {
        Map<String, Object> params = buildBaseParams();

        params.put("userToken", userToken);
        params.put("bankCardNo", bankCardNo);

        OkHttpWork.getInstance().post(context, "api/v1/securitypay/vailBankInfo.shtml", params, callBack);
    }

    //获取银行列表
    public static void getBankList(Context context, OkHttpModelCallBack<BankModel> callBack) {
        Map<String, Object> params = buildBaseParams();
        OkHttpWork.getInstance().post(context, "api/v1/securitypay/banklist.shtml", params, callBack);
    }

    //发送绑定银行卡短信
    public static void sendBindCardCode(Context context, String userToken, String realname, String identityno, String bankno, String bankcardno, String mobiletelno, OkHttpModelCallBack<SmsCodeModel> callBack) {
        Map<String, Object> params = buildBaseParams();

        params.put("userToken", userToken);
        params.put("realName", realname);
        params.put("identityNo", identityno);
        params.put("bankNo", bankno);
        params.put("bankCardNo", bankcardno);
        params.put("mobileNo", mobiletelno);

        OkHttpWork.getInstance().post(context, "api/v1/securitypay/vailCardSendCode.shtml", params, callBack);
    }

    //绑卡
    public static void bindCard(Context context, String mobileToken, String userToken, String realname, String identityno, String bankno, String bankcardno, String mobiletelno, String phoneCode, OkHttpModelCallBack<BindCardModel> callBack) {
        Map<String, Object> params = buildBaseParams();

        params.put("mobileToken", mobileToken);
        params.put("userToken", userToken);
        params.put("realname", realname);
        params.put("identityno", identityno);
        params.put("bankno", bankno);
        params.put("bankcardno", bankcardno);
        params.put("mobiletelno", mobiletelno);
        params.put("phoneCode", phoneCode);

        OkHttpWork.getInstance().post(context, "api/v1/securitypay/bindCardVailCode.shtml", params, callBack);
    }

    // 忘记密码发送验证码
    public static void sendFindTranPwdCode(Activity activity, String userToken, String mobileNo, OkHttpModelCallBack<SmsCodeModel> callBack) {
        Map<String, Object> params = buildBaseParams();

        params.put("userToken", userToken);
        params.put("mobileNo", mobileNo);

        OkHttpWork.getInstance().post(activity, "api/v1/securitypay/findTranPwdSendCode.shtml", params, callBack);
    }

    // 忘记密码确认手机验证码
    public static void verifyFindTranPwdCode(Activity activity, String userToken, String mobileToken, String phoneCode, OkHttpModelCallBack<ValiTokenModel> callBack) {
        Map<String, Object> params = buildBaseParams();

        params.put("userToken", userToken);
        params.put("mobileToken", mobileToken);
        params.put("phoneCode", phoneCode);

        OkHttpWork.getInstance().post(activity, "api/v1/securitypay/findTranPwdvaliCode.shtml", params, callBack);
    }

    //保存用户信息和支付密码
    public static void saveUserInfoAndPwd(Context context, String userToken, String realName, String identityNo, String pwd, OkHttpModelCallBack<BaseModel> callBack) {
        Map<String, Object> params = buildBaseParams();

        params.put("userToken", userToken);
        params.put("realName", realName);
        params.put("identityNo", identityNo);
        params.put("aesTranPwd", DesUtil.encrypt(pwd, "DES_KEY_PLACEHOLDER"));

        OkHttpWork.getInstance().post(context, "api/v1/securitypay/saveUserInfoAndPwd.shtml", params, callBack);
    }

    // 重置密码发送验证码
    public static void sendResetTranPwdCode(Context context, String userToken, String realname, String identityno, String bankmobile, OkHttpModelCallBack<SmsCodeModel> callBack) {
        Map<String, Object> params = buildBaseParams();

        params.put("userToken", userToken);
        params.put("realName", realname);
        params.put("identityNo", identityno);
        params.put("mobileNo", bankmobile);

        OkHttpWork.getInstance().post(context, "api/v1/securitypay/resetTranPwdSendCode.shtml", params, callBack);
    }

    // 校验短信验证码
    public static void verifyFindUTranPwdCode(Activity activity, String userToken, String mobileToken, String phoneCode, OkHttpModelCallBack<ValiTokenModel> callBack) {
        Map<String, Object> params = buildBaseParams();

        params.put("userToken", userToken);
        params.put("mobileToken", mobileToken);
        params.put("phoneCode", phoneCode);

        OkHttpWork.getInstance().post(activity, "api/v1/securitypay/findUTranPwdvaliCode.shtml", params, callBack);
    }
    // 支付
    public static void pay(Context context, String userToken, int paytype, String mfOrderNo, String tranpassword, String tracId, String jdSmSCode, String partnerId, OkHttpModelCallBack<PayModel> callBack) {

        Map<String, Object> params = (new HashMap<>());
        params.put("userToken", userToken);
        params.put("payType", paytype);
        params.put("mfOrderNo", mfOrderNo);
        params.put("partnerId", partnerId);

        if (paytype != 5) {
            params.put("tranpassword", DesUtil.encrypt(tranpassword, "DES_KEY_PLACEHOLDER"));
        } else {
            //payType为5时密码不加密
            params.put("tranpassword", tranpassword);
        }
        params.put("trade_id", tracId);
        params.put("trade_code", jdSmSCode);//短信验证码
        OkHttpWork.getInstance().post(context, "api/v1/securitypay/pay.shtml", params, callBack);

    }

    // 发送签约短信验证码
    public static void jdPaySign(Context context, String userToken, String mfOrderNo, String bankCardNo, String trade_id, OkHttpModelCallBack<SmsCodeModel> callBack) {
        Map<String, Object> params = buildBaseParams();

        params.put("userToken", userToken);
        params.put("paytype", String.valueOf(5));
        params.put("mfOrderNo", mfOrderNo);
        params.put("bankCardNo", bankCardNo);
        if (trade_id != null && trade_id.length() > 0) {
            params.put("trade_id", trade_id);
        }

        OkHttpWork.getInstance().post(context, "api/v1/securitypay/jdpaySign.shtml", params, callBack);
    }

    // 根据mfOrderNo查开通状态
    public static void queryOpenStatus(Context context, String userToken, String mfOrderNo, OkHttpModelCallBack<PayStatusModel> callBack) {
        Map<String, Object> params = buildBaseParams();

        params.put("userToken", userToken);
        params.put("mfOrderNo", mfOrderNo);

        OkHttpWork.getInstance().post(context, "api/v1/securitypay/queryOpenStatusByOrderNo.shtml", params, callBack);
    }

    public static Map<String, Object> buildBaseParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("partnerId", JrmfClient.getPartnerid());
        return params;
    }
}
