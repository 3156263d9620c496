package com.velnetor.rplib.http;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.velnetor.rplib.http.model.BankCardAuthModel;
import com.velnetor.rplib.http.model.BankListModel;
import com.velnetor.rplib.http.model.AccountInfoModel;
import com.velnetor.rplib.http.model.BaseModel;
import com.velnetor.rplib.http.model.BindCardModel;
import com.velnetor.rplib.http.model.EnvelopeConfigModel;
import com.velnetor.rplib.http.model.PayOrderModel;
import com.velnetor.rplib.http.model.PayStatusModel;
import com.velnetor.rplib.http.model.ReceiveHistoryModel;
import com.velnetor.rplib.http.model.RpInfoModel;
import com.velnetor.rplib.http.model.SendCodeModel;
import com.velnetor.rplib.http.model.SendHistoryModel;
import com.velnetor.rplib.http.model.TradeRecordModel;
import com.velnetor.rplib.http.model.TransferInfoModel;
import com.velnetor.rplib.http.model.TransferRecordModel;
import com.velnetor.rplib.http.model.ValiCodeModel;
import com.velnetor.rplib.http.model.WalletInfoModel;
import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.http.OkHttpWork;
import com.velnetor.tools.utils.Base64;
import com.velnetor.tools.utils.DesUtil;
import com.velnetor.tools.utils.RequireInfoUtil;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ThreadUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Static entry points for the red envelope and transfer endpoints. Every call except init starts
 * from createParams, adds its own fields and hands the map to OkHttpWork, so the result arrives
 * only through the callback. Endpoint paths are relative, except the absolute collection URL used
 * by init.
 */
public class HttpManager {

    /**
     * This is public and not final, so changing it at runtime changes the sdkVersion sent by
     * createParams and by init in every later request.
     */
    public static String sdkVersion = "2.2.7";

    public static String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * 收到的红包
     * @param context       上下文
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param page          第几页
     * @param pageSize      每页记录数
     * @param callBack      结果回调
     */
    public static void getReceiveHistory(Context context, String custUid, String thirdToken, int page, int pageSize, OkHttpModelCallBack<ReceiveHistoryModel> callBack) {
        // page and pageSize go into the map as boxed Integers, not Strings. Amounts and paytype
        // elsewhere in this class are converted to String first.
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("page", page);
        params.put("pageSize", pageSize);
        OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/receiveHistory.shtml", params, callBack);

    }

    /**
     * 收款
     * @param context           上下文
     * @param custUid           用户Id
     * @param thirdToken        授权
     * @param transferOrderNo   交易号
     * @param callBack          结果回调
     */
    public static void transferConfirm(Context context, String custUid, String thirdToken, String transferOrderNo, OkHttpModelCallBack<BaseModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("transferOrderNo", transferOrderNo);
        OkHttpWork.getInstance().post(context, "api/v2/transfer/transferConfirm.shtml", params, callBack);

    }

    /**
     * 退款
     * @param context           上下文
     * @param custUid           用户Id
     * @param thirdToken        授权
     * @param transferOrderNo   交易号
     * @param callBack          结果回调
     */
    public static void transferBack(Context context, String custUid, String thirdToken, String transferOrderNo, OkHttpModelCallBack<BaseModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("transferOrderNo", transferOrderNo);
        OkHttpWork.getInstance().post(context, "api/v2/transfer/transferBack.shtml", params, callBack);
    }

    /**
     * 银行卡认证
     * @param context       上下文
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param bankCardNo    银行卡号
     * @param callBack      结果回调
     */
    public static void verifyBankCard(Context context, String custUid, String thirdToken, String bankCardNo, OkHttpModelCallBack<BankCardAuthModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("bankCardNo", bankCardNo);
        OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/vailBankInfo.shtml", params, callBack);
    }

    /**
     * 设置交易密码
     * @param context       上下文
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param tranPwd       交易密码
     * @param callBack      结果回调
     */
    public static void setTranPwd(Context context, String custUid, String thirdToken, String tranPwd, OkHttpModelCallBack<BaseModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        // Only the DesUtil output is sent, under the key aesTranPwd. The plain tranPwd is never
        // put into the map here.
        params.put("aesTranPwd", DesUtil.encrypt(tranPwd, "YOUR_DES_KEY"));
        OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/setTranPwd.shtml", params, callBack);

    }

    /**
     * 上传设备信息
     * @param context   上下文
     */
    public static void init(final Context context){

        // The device fields are gathered and uploaded on a ThreadUtil worker, so init returns
        // before any of it runs. The context is captured as final for the anonymous Runnable.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String deviceIMEI = RequireInfoUtil.getMobileIMEI(context);
                String deviceType = RequireInfoUtil.getMobileModel();
                String sysVersion = RequireInfoUtil.getMobileSystemVersion();
                String appName = RequireInfoUtil.getApplicationName(context);
                String location = RequireInfoUtil.getLocation(context);
                String partnerId = RequireInfoUtil.getPartnerId();
                String custUid = RequireInfoUtil.getUserId(context);
                String deviceuuid = RequireInfoUtil.getDevideUUID();

                // This uses a fresh map rather than createParams. The common fields are not added,
                // and deviceType here holds the phone model instead of "android".
                Map<String, Object> params = new HashMap<>();
                params.put("deviceIMEI", deviceIMEI);
                params.put("deviceType", deviceType);
                params.put("sysVersion", sysVersion);
                params.put("sdkVersion", HttpManager.getSdkVersion());
                params.put("appName", appName);
                params.put("location", location);
                params.put("partnerId", partnerId);
                params.put("custUid", custUid);
                params.put("deviceuuid", deviceuuid);
                params.put("sdkName", "红包SDK");
                // This goes to an absolute URL and passes no callback, so the caller never sees
                // whether the upload succeeded.
                OkHttpWork.getInstance().uploadConent("https://collect.example/api/v1/mobileDate/collectData.shtml", params);
            }
        });
    }

    /**
     * 打开红包
     * @param context       上下文
     * @param groupType     红包类型
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param envelopeId    红包Id
     * @param callBack      结果回调
     */
    public static void openEnvelope(Context context, int groupType, String custUid, String thirdToken, String envelopeId, String nickName, String avatarUrl, OkHttpModelCallBack<RpInfoModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("envelopeId", envelopeId);
        // An empty or null nickname is left out of the request rather than sent as an empty value.
        if (StringUtil.isNotEmpty(nickName)) {
            params.put("nickName", nickName);
        }
        // The avatar is sent only if it starts with "http", Base64 encoded from its bytes in the
        // platform default charset. Any other value is dropped without notice.
        if (StringUtil.isNotEmpty(avatarUrl) && avatarUrl.startsWith("http")) {
            params.put("avatarUrl", Base64.encode(avatarUrl.getBytes()));
        }

        // Only 0 selects the group endpoint. Any other groupType, not just 1, goes to the single
        // endpoint.
        String api = groupType == 0
                ? "api/v2/redEnvelope/groupGrab/index.shtml" // 群红包
                : "api/v2/redEnvelope/singleGrab/index.shtml"; // 单个红包
        OkHttpWork.getInstance().post(context, api, params, callBack);
    }

    /**
     * 申请重置交易秘码（忘记交易密码）
     * @param context       上下文
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param realName      姓名
     * @param identityNo    身份证号码
     * @param mobileNo      手机号码
     * @param callBack      结果回调
     */
    public static void sendResetTranPwdCode(Context context, String custUid, String thirdToken, String realName, String identityNo, String mobileNo, OkHttpModelCallBack<SendCodeModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("realName", realName);
        params.put("identityNo", identityNo);
        params.put("mobileNo", mobileNo);
        OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/resetTranPwdSendCode.shtml", params, callBack);

    }


    /**
     * 更新用户信息
     * @param context       上下文
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param nickName      用户名
     * @param avatar        用户头像
     * @param callBack      结果回调
     */
    public static void updateUserInfo(Context context, String custUid, String thirdToken, String nickName, String avatar, OkHttpModelCallBack<BaseModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        if (StringUtil.isNotEmpty(nickName)) {
            params.put("nickName", nickName);
        }
        if (StringUtil.isNotEmpty(avatar) && avatar.startsWith("http")) {
            params.put("avatar", Base64.encode(avatar.getBytes()));
        }

        // A null context is allowed here and switches to the post overload that takes no context.
        // createParams also handles null by reading partnerId through JrmfClient's application
        // context.
        if (context == null) {
            OkHttpWork.getInstance().post("api/v2/redEnvelope/updateUserInfo.shtml", params, callBack);
        } else {
            OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/updateUserInfo.shtml", params, callBack);
        }

    }

    /**
     * 领取转账
     * @param context           上下文
     * @param custUid           用户Id
     * @param thirdToken        授权
     * @param payType           支付方式
     * @param transferOrderNo   订单号
     * @param bankCardNo        银行卡号
     * @param tranPwd           交易密码（tranPwd）
     * @param tradeCode         trade_id
     * @param callBack          结果回调
     */
    public static void payTransfer(Context context, String custUid,
                                   String thirdToken,
                                   int payType,
                                   String transferOrderNo,
                                   String bankCardNo,
                                   String tranPwd,
                                   String tradeCode,
                                   OkHttpModelCallBack<PayOrderModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("transferOrderNo", transferOrderNo);
        params.put("bankCardNo", bankCardNo);
        // payType 1 is sent to the server as paytype "5", the same value jdpaySign sends. In this
        // branch tradeCode goes out as trade_id and the tranPwd argument goes out as trade_code
        // exactly as given, without DesUtil.
        if (payType == 1) {
            params.put("paytype", String.valueOf(5));
            params.put("trade_id", tradeCode);
            params.put("trade_code", tranPwd);
        } else {
            // Every other payType is sent unchanged as a String. The password goes only through
            // DesUtil under aesTranPwd, and no trade_id or trade_code is added.
            params.put("paytype", String.valueOf(payType));
            params.put("aesTranPwd", DesUtil.encrypt(tranPwd, "YOUR_DES_KEY"));
        }

        OkHttpWork.getInstance().post(context, "api/v2/transfer/pay.shtml", params, callBack);

    }

    /**
     * 抢红包
     * @param context       上下文
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param groupType     红包类型（0-群红包 1-单个红包)
     * @param envelopeId    红包Id
     * @param nickName      个人昵称
     * @param avatar        个人头像
     * @param callBack      结果回调
     */
    public static void grabEnvelope(Context context,
                                    String custUid,
                                    String thirdToken,
                                    int groupType,
                                    String envelopeId,
                                    String nickName,
                                    String avatar,
                                    OkHttpModelCallBack<RpInfoModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("envelopeId", envelopeId);
        if (StringUtil.isNotEmpty(nickName)) {
            params.put("nickName", nickName);
        }
        if (StringUtil.isNotEmpty(avatar) && avatar.startsWith("http")) {
            params.put("avatar", Base64.encode(avatar.getBytes()));
        }


        // Same rule as openEnvelope: 0 selects the group grab endpoint, and any other value
        // selects the single grab endpoint.
        String api = groupType == 0
                ? "api/v2/redEnvelope/groupGrab/grab.shtml" // 群红包
                : "api/v2/redEnvelope/singleGrab/grab.shtml"; // 单个红包
        OkHttpWork.getInstance().post(context, api, params, callBack);
    }

    /**
     * 修改交易密码
     * @param context       上下文
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param valiToken     校验token
     * @param tranPwd       新交易密码
     * @param callBack      结果回调
     */
    public static void modifyTranPwd(Context context, String custUid, String thirdToken, String valiToken, String tranPwd,
                                     OkHttpModelCallBack<BaseModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("valiToken", valiToken);
        // The new password is sent only as DesUtil output. valiToken is expected to come from the
        // findTranPwdValiCode step.
        params.put("aesTranPwd", DesUtil.encrypt(tranPwd, "YOUR_DES_KEY"));
        OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/modifyTranPwd.shtml", params, callBack);
    }


    /**
     * 转账钱包余额验证接口
     * @param context           上下文
     * @param custUid           用户Id
     * @param thirdToken        授权
     * @param recCustUid        收款方ID
     * @param amount            转账金额
     * @param transferDesc      转账描述
     * @param callBack          结果回调
     */

    public static void confirmTransferInfo(Context context, String custUid, String thirdToken, String recCustUid, String amount, String transferDesc, OkHttpModelCallBack<AccountInfoModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("recCustUid", recCustUid);
        params.put("transferDesc", transferDesc);
        // The amount is converted from yuan text to whole fen. intValue drops any fraction instead
        // of rounding, so "12.345" becomes 1234.5 and is sent as "1234". A null amount throws
        // NullPointerException and non-numeric text throws NumberFormatException before any
        // request is made.
        params.put("amount", String.valueOf(new BigDecimal(amount).multiply(new BigDecimal("100")).intValue()));

        OkHttpWork.getInstance().post(context, "api/v2/transfer/confirmTransferInfo.shtml", params, callBack);

    }

    /**
     * 查看红包领取详情
     * @param context       上下文
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param envelopeId    红包Id
     * @param nickName      个人昵称
     * @param avatar        个人头像
     * @param callBack      结果回调
     */
    public static void grabDetail(Context context, String custUid,
                                  String thirdToken,
                                  String envelopeId,
                                  String nickName,
                                  String avatar,
                                  OkHttpModelCallBack<RpInfoModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("envelopeId", envelopeId);
        if (StringUtil.isNotEmpty(nickName)) {
            params.put("nickName", nickName);
        }
        if (StringUtil.isNotEmpty(avatar) && avatar.startsWith("http")) {
            params.put("avatar", Base64.encode(avatar.getBytes()));
        }

        OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/grab/detail.shtml", params, callBack);
    }

    /**
     * 转账详情
     * @param context           上下文
     * @param custUid           用户Id
     * @param thirdToken        授权
     * @param transferOrderNo   转账订单Id
     * @param callBack          结果回调
     */
    public static void getTransferDetail(Context context, String custUid,
                                         String thirdToken,
                                         String transferOrderNo,
                                         OkHttpModelCallBack<TransferRecordModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("transferOrderNo", transferOrderNo);

        OkHttpWork.getInstance().post(context, "api/v2/transfer/transferDetail.shtml", params, callBack);
    }

    /**
     * 拉取群红包领取详情
     * @param context       上下文
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param envelopeId    红包Id
     * @param nickName      个人昵称
     * @param avatar        个人头像
     * @param page          第几页
     * @param callBack      结果回调
     */
    public static void getGrabDetailByPage(Context context, String custUid,
                                           String thirdToken,
                                           String envelopeId,
                                           String nickName,
                                           String avatar,
                                           int page,
                                           OkHttpModelCallBack<RpInfoModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("envelopeId", envelopeId);
        // page is sent as a boxed Integer. This endpoint takes no pageSize, unlike
        // getReceiveHistory and getSendHistory.
        params.put("page", page);
        if (StringUtil.isNotEmpty(nickName)) {
            params.put("nickName", nickName);
        }
        if (StringUtil.isNotEmpty(avatar) && avatar.startsWith("http")) {
            params.put("avatar", Base64.encode(avatar.getBytes()));
        }

        OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/grab/detailByPage.shtml", params, callBack);
    }

    /**
     * 申请银行卡认证
     * @param context       上下文
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param realName      真实姓名
     * @param identityNo    身份证号码
     * @param bankNo        银行编号
     * @param bankCardNo    银行卡号
     * @param mobileNo      手机号码
     * @param callBack      结果回调
     */
    public static void sendBankCardVailCode(Context context, String custUid,
                                            String thirdToken,
                                            String realName,
                                            String identityNo,
                                            String bankNo,
                                            String bankCardNo,
                                            String mobileNo,
                                            OkHttpModelCallBack<SendCodeModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("realName", realName);
        params.put("identityNo", identityNo);
        params.put("bankNo", bankNo);
        params.put("bankCardNo", bankCardNo);
        params.put("mobileNo", mobileNo);

        OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/vailCardSendCode.shtml", params, callBack);
    }

    /**
     * 实名认证
     * @param context       上下文
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param realName      真实姓名
     * @param identityNo    身份证号码
     * @param callBack      结果回调
     */
    public static void certify(Context context, String custUid, String thirdToken, String realName, String identityNo, OkHttpModelCallBack<BaseModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("realName", realName);
        params.put("identityNo", identityNo);

        OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/certify.shtml", params, callBack);
    }

    /**
     * 发出的红包
     * @param context       上下文
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param page          第几页
     * @param pageSize      每页记录数
     * @param callBack      结果回调
     */
    public static void getSendHistory(Context context, String custUid,
                                      String thirdToken,
                                      int page,
                                      int pageSize,
                                      OkHttpModelCallBack<SendHistoryModel> callBack) {

        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("page", page);
        params.put("pageSize", pageSize);

        OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/sendHistory.shtml", params, callBack);

    }

    /**
     * 验证身份验证信息 接口（验证身份信息，获取手机验证token）
     * @param context       上下文
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param realName      真实姓名
     * @param identityNo    身份证号码
     * @param callBack      结果回调
     */
    public static void findTranPwdValiInfo(final Activity context, String custUid,
                                           String thirdToken,
                                           String realName,
                                           String identityNo,
                                           OkHttpModelCallBack<ValiCodeModel> callBack) {

        // The Activity is passed through as the Context for both createParams and the post.
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("realName", realName);
        params.put("identityNo", identityNo);

        OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/findTranPwdValiInfo.shtml", params, callBack);
    }

    /**
     * 单个发送
     * @param context       上下文
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param money         金额
     * @param summary       摘要
     * @param receiveUserid 接收方ID
     * @param envelopeName  红包名称
     * @param callBack      结果回调
     */
    public static void singleSend(Context context, String custUid,
                                  String thirdToken,
                                  String money,
                                  String summary,
                                  String receiveUserid,
                                  String envelopeName,
                                  OkHttpModelCallBack<WalletInfoModel> callBack
                                  ) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        // If no envelope name is given, the stored "partner_name" is used, defaulting to "". It is
        // always read through JrmfClient's application context, not the context passed in.
        params.put("envelopeName", StringUtil.isEmpty(envelopeName)
                ? SPManager.getInstance().getString(JrmfClient.getAppContext(), "partner_name", "")
                : envelopeName); //红包名称
        params.put("receiveUserid", receiveUserid);
        params.put("summary", summary);
        // money is converted from yuan text to fen and truncated, for example "0.01" to "1" and
        // "5.999" to "599". Null or non-numeric text throws before sending.
        params.put("money", String.valueOf(new BigDecimal(money).multiply(new BigDecimal("100")).intValue()));

        OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/single.shtml", params, callBack);
    }

    /**
     * 查询转账支付状态
     * @param context   上下文
     * @param custUid   用户Id
     * @param thirdToken    授权
     * @param orderNo       订单号
     * @param callBack      结果回调
     */
    public static void queryTransferPayStatus(final Activity context, String custUid,
                                              String thirdToken,
                                              String orderNo,
                                              OkHttpModelCallBack<PayStatusModel> callBack) {

        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("orderNo", orderNo);

        OkHttpWork.getInstance().post(context, "api/v2/transfer/queryPayStatusByOrderNo.shtml", params, callBack);
    }

    /**
     * 群发
     * @param context           上下文
     * @param custUid           用户Id
     * @param thirdToken        授权
     * @param number            红包数量
     * @param money             金额
     * @param summary           摘要
     * @param redEnvelopeType   红包类型
     * @param envelopeName      红包名称
     * @param groupId           群组Id
     * @param callBack          结果回调
     */
    public static void groupSend(Context context, String custUid,
                                 String thirdToken,
                                 String number,
                                 String money,
                                 String summary, int redEnvelopeType,
                                 String envelopeName,
                                 String groupId,
                                 OkHttpModelCallBack callBack) {
        // The callback is a raw OkHttpModelCallBack, so no response model type is checked at
        // compile time here.
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        // The same partner_name fallback as singleSend, read through JrmfClient's application
        // context.
        params.put("envelopeName", StringUtil.isEmpty(envelopeName)
                ? SPManager.getInstance().getString(JrmfClient.getAppContext(), "partner_name", "")
                : envelopeName); //红包名称
        // number is forwarded as given. Only money is converted to fen.
        params.put("number", number); //红包个数
        params.put("groupId", groupId);
        params.put("summary", summary);
        params.put("redEnvelopeType", String.valueOf(redEnvelopeType)); //红包类型
        // This uses the same yuan-to-fen truncation as singleSend. For example, "10" with any
        // number of envelopes sends "1000" as the total.
        params.put("money", String.valueOf(new BigDecimal(money).multiply(new BigDecimal("100")).intValue()));
        OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/group.shtml", params, callBack);
    }

    /**
     * 获取红包基本信息
     * @param context       上下文
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param nickName      个人昵称
     * @param avatarUrl     个人头像
     * @param callBack      结果回调
     */
    public static void getRedInfo(Context context, String custUid, String thirdToken, String nickName, String avatarUrl, OkHttpModelCallBack<EnvelopeConfigModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        if (StringUtil.isNotEmpty(nickName)) {
            params.put("nickName", nickName);
        }
        if (StringUtil.isNotEmpty(avatarUrl) && avatarUrl.startsWith("http")) {
            params.put("avatarUrl", Base64.encode(avatarUrl.getBytes()));
        }

        OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/getRedInfo.shtml", params, callBack);
    }

    /**
     * 查询红包ByID
     * @param context       上下文
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param envelopeId    红包Id
     * @param callBack      结果回调
     */
    public static void queryRedEnvelope(Context context, String custUid, String thirdToken, String envelopeId, OkHttpModelCallBack<TradeRecordModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("envelopeId", envelopeId);

        OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/queryRedEnvelopeById.shtml", params, callBack);
    }

    /**
     * 支付拆红包
     * @param context       上下文
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param payType       支付方式
     * @param envelopeId    红包Id
     * @param bankCardNo    银行卡号
     * @param tranPwd       交易密码（tranPwd）
     * @param tradeCode     trade_id
     * @param callBack      结果回调
     */
    public static void payRedEnvelope(Context context, String custUid,
                                      String thirdToken,
                                      int payType,
                                      String envelopeId,
                                      String bankCardNo,
                                      String tranPwd,
                                      String tradeCode,
                                      OkHttpModelCallBack<PayOrderModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("envelopeId", envelopeId);
        params.put("bankCardNo", bankCardNo);
        // This is the same mapping as payTransfer. payType 1 becomes paytype "5" with trade_id and
        // trade_code, and tranPwd is sent as given. Other payTypes send an encrypted aesTranPwd.
        if (payType == 1) {
            params.put("paytype", String.valueOf(5));
            params.put("trade_id", tradeCode);
            params.put("trade_code", tranPwd);
        } else {
            params.put("paytype", String.valueOf(payType));
            params.put("aesTranPwd", DesUtil.encrypt(tranPwd, "YOUR_DES_KEY"));
        }

        OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/pay.shtml", params, callBack);

    }

    /**
     * 转账信息
     * @param context       上下文
     * @param custUid       用户Id
     * @param nickName      昵称
     * @param avatarUrl     头像
     * @param thirdToken    授权
     * @param recCustUid    接收方Id
     * @param recCustName   接收方名称
     * @param recCustAvatar 接收方头像
     * @param callBack      结果回调
     */
    public static void getTransferInfo(Context context, String custUid,
                                       String nickName,
                                       String avatarUrl,
                                       String thirdToken,
                                       String recCustUid,
                                       String recCustName,
                                       String recCustAvatar,
                                       OkHttpModelCallBack<TransferInfoModel> callBack) {

        Map<String, Object> params = createParams(context);
        // Both the sender's and the receiver's name and avatar are optional. Each avatar is Base64
        // encoded only when it starts with "http", and is omitted otherwise.
        params.put("thirdToken", thirdToken);
        params.put("custUid", custUid);
        if (StringUtil.isNotEmpty(nickName)) {
            params.put("nickName", nickName);
        }
        if (StringUtil.isNotEmpty(avatarUrl) && avatarUrl.startsWith("http")) {
            params.put("avatarUrl", Base64.encode(avatarUrl.getBytes()));
        }

        params.put("recCustUid", recCustUid);
        // recCustUid is always put, even when null. Only the receiver's name and avatar are
        // conditional.
        if (StringUtil.isNotEmpty(recCustName)) {
            params.put("recCustName", recCustName);
        }
        if (StringUtil.isNotEmpty(recCustAvatar) && recCustAvatar.startsWith("http")) {
            params.put("recCustAvatar", Base64.encode(recCustAvatar.getBytes()));
        }

        OkHttpWork.getInstance().post(context, "api/v2/transfer/getTransferInfo.shtml", params, callBack);

    }

    /**
     * 绑定银行卡 接口（验证手机验证码）
     * @param context       上下文
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param mobileToken   手机号码获取的Token
     * @param realname      真实名称
     * @param identityno    身份证号码
     * @param bankno        银行编号
     * @param bankcardno    银行卡号
     * @param mobiletelno   手机号
     * @param phoneCode     手机验证码
     * @param callBack      结果回调
     */
    public static void bindCardVailCode(Context context,
                                        String custUid,
                                        String thirdToken,
                                        String mobileToken,
                                        String realname,
                                        String identityno,
                                        String bankno,
                                        String bankcardno,
                                        String mobiletelno,
                                        String phoneCode,
                                        OkHttpModelCallBack<BindCardModel> callBack) {
        Map<String, Object> params = createParams(context);
        // The keys here are lowercase (realname, identityno, bankno, bankcardno, mobiletelno),
        // unlike the camelCase keys sendBankCardVailCode uses for the same data.
        params.put("mobileToken", mobileToken);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("realname", realname);
        params.put("identityno", identityno);
        params.put("bankno", bankno);
        params.put("bankcardno", bankcardno);
        params.put("mobiletelno", mobiletelno);
        params.put("phoneCode", phoneCode);

        OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/bindCardVailCode.shtml", params, callBack);
    }

    /**
     * 银行列表
     * @param context       上下文
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param callBack      结果回调
     */
    public static void getBankList(Context context, String custUid, String thirdToken, OkHttpModelCallBack<BankListModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/banklist.shtml", params, callBack);
    }

    /**
     * 验证短信验证码 接口（验证短信验证码，获取校验token）
     * @param context       上下文
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param mobileToken   手机号码获取的Token
     * @param phoneCode     手机验证码
     * @param callBack      结果回调
     */
    public static void findTranPwdValiCode(final Activity context, String custUid,
                                           String thirdToken,
                                           String mobileToken,
                                           String phoneCode,
                                           OkHttpModelCallBack<ValiCodeModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("mobileToken", mobileToken);
        params.put("phoneCode", phoneCode);

        OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/findTranPwdValiCode.shtml", params, callBack);
    }

    /**
     * 京东快捷支付发送短信验证码
     * @param context           上下文
     * @param isTransfer        是否为转账
     * @param custUid           用户Id
     * @param thirdToken        授权
     * @param orderId           订单Id
     * @param bankCardNo        银行卡号
     * @param tradeId           交易Id
     * @param callBack          结果回调
     */
    public static void jdpaySign(Context context,
                                 boolean isTransfer,
                                 String custUid,
                                 String thirdToken,
                                 String orderId,
                                 String bankCardNo,
                                 String tradeId,
                                 OkHttpModelCallBack<SendCodeModel> callBack) {
        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("paytype", String.valueOf(5));
        params.put("bankCardNo", bankCardNo);
        // trade_id is added only when tradeId is non-null and non-empty. Otherwise the key is
        // absent, not blank.
        if (tradeId != null && tradeId.length() > 0) {
            params.put("trade_id", tradeId);
        }
        // The red envelope endpoint is the default. isTransfer switches both the endpoint and the
        // key that orderId is sent under: transferOrderNo for transfers, envelopeId otherwise.
        String api = "api/v2/redEnvelope/jdpaySign.shtml";
        if (isTransfer) {
            api = "api/v2/transfer/jdpaySign.shtml";
            params.put("transferOrderNo", orderId);
        } else {
            params.put("envelopeId", orderId);
        }
        OkHttpWork.getInstance().post(context, api, params, callBack);
    }

    /**
     * 查询红包支付状态
     * @param context           上下文
     * @param custUid           用户Id
     * @param thirdToken        授权
     * @param envelopeId        红包Id
     * @param callBack          结果回调
     */
    public static void queryRedPayStatus(final Activity context,
                                         String custUid,
                                         String thirdToken,
                                         String envelopeId, OkHttpModelCallBack<PayStatusModel> callBack) {

        Map<String, Object> params = createParams(context);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("envelopeId", envelopeId);

        OkHttpWork.getInstance().post(context, "api/v2/redEnvelope/queryRedPayStatusById.shtml", params, callBack);
    }


    /**
     * Builds the fields every request shares. context may be null, and callers add their own keys
     * afterwards, so a caller reusing one of these keys would overwrite the shared value.
     */
    public static Map<String, Object> createParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        // JrmfClient's application context takes priority. The passed context is used only when it
        // is null.
        Context applicationContext = JrmfClient.getAppContext();
        String partnerId;
        if (applicationContext == null) {
            // When both contexts are null, partnerId is sent as an empty string rather than left
            // out.
            partnerId = context != null ? SPManager.getInstance().getString(context.getApplicationContext(), "partner_id", "") : "";
        } else {
            partnerId = SPManager.getInstance().getString(JrmfClient.getAppContext(), "partner_id", "");
        }
        params.put("partnerId", partnerId);
        params.put("deviceType", "android");
        params.put("sdkVersion", sdkVersion);
        params.put("brand", Build.BRAND);
        params.put("model", Build.MODEL);
        params.put("deviceId", RequireInfoUtil.getDeviceID());
        params.put("deviceSerialNum", RequireInfoUtil.getSerialNum());
        params.put("deviceUUID", RequireInfoUtil.getDevideUUID());
        // valiAuth is present as "1" only in dynamic validation mode. Otherwise the key is absent,
        // never "0".
        if (JrmfClient.isDynamicVail()) {
            params.put("valiAuth", "1");
        }
        return params;
    }

    /**
     * 支付设置-记住密码-保存接口
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param realName      真实姓名
     * @param identityNo    身份证号码
     * @param tranPwd       交易密码（tranPwd）
     * @param callBack      结果回调
     */
    public static void saveUserInfo(String custUid, String thirdToken, String realName, String identityNo, String tranPwd, OkHttpModelCallBack<BaseModel> callBack) {
        // With no Context parameter, partnerId here depends only on JrmfClient's application
        // context. If that is null, an empty partnerId is sent.
        Map<String, Object> params = createParams(null);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        params.put("realName", realName);
        params.put("identityNo", identityNo);
        // The parameter is overwritten with its DesUtil output, so only the encrypted form reaches
        // the map.
        tranPwd = DesUtil.encrypt(tranPwd, "YOUR_DES_KEY");
        params.put("aesTranPwd", tranPwd);

        // This uses the post overload without a context, as updateUserInfo does when its context
        // is null.
        OkHttpWork.getInstance().post("api/v2/redEnvelope/saveUserInfo.shtml", params, callBack);

    }

    /**
     * 保存记住密码
     * @param custUid       用户Id
     * @param thirdToken    授权
     * @param tranPwd       交易密码（tranPwd）
     * @param callBack      结果回调
     */
    public static void saveUserPwd(String custUid, String thirdToken, String tranPwd, OkHttpModelCallBack<BaseModel> callBack) {
        // Same null-context path as saveUserInfo, sending only the ids and the encrypted password.
        Map<String, Object> params = createParams(null);
        params.put("custUid", custUid);
        params.put("thirdToken", thirdToken);
        tranPwd = DesUtil.encrypt(tranPwd, "YOUR_DES_KEY");
        params.put("aesTranPwd", tranPwd);

        OkHttpWork.getInstance().post("api/v2/redEnvelope/saveUserPwd.shtml", params, callBack);
    }

}
