package com.velnetor.walletlib.http;

import android.content.Context;

import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.http.OkHttpWork;
import com.velnetor.tools.utils.Base64;
import com.velnetor.tools.utils.DesUtil;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.walletlib.http.model.AddCardResult;
import com.velnetor.walletlib.http.model.BankAccountListResult;
import com.velnetor.walletlib.http.model.BankListResult;
import com.velnetor.walletlib.http.model.BaseModel;
import com.velnetor.walletlib.http.model.CityListResponse;
import com.velnetor.walletlib.http.model.PwdCheckResult;
import com.velnetor.walletlib.http.model.ReceiveHistoryResult;
import com.velnetor.walletlib.http.model.RedeemInfo;
import com.velnetor.walletlib.http.model.RpInfoModel;
import com.velnetor.walletlib.http.model.SendHistoryResult;
import com.velnetor.walletlib.http.model.ServiceFeeInfo;
import com.velnetor.walletlib.http.model.TradeDetailPage;
import com.velnetor.walletlib.http.model.TradeItem;
import com.velnetor.walletlib.http.model.TradeResponse;
import com.velnetor.walletlib.http.model.UserAuthInfo;
import com.velnetor.walletlib.http.model.UserStatus;
import com.velnetor.walletlib.http.model.WalletInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The personal wallet's calls to the wallet service: form posts under api/v1/wallet/ with the
 * partner id, the user (custUid) and the partner's thirdToken; pay passwords go DES-encrypted.
 */
public class HttpManager {

    /**
     * Each endpoint name is appended to this prefix, for example api/v1/wallet/walletInfo.shtml.
     */
    private static final String PATH = "api/v1/wallet/";
    /**
     * Every aesTranPwd value is encrypted with this one key, so the service has to decrypt with
     * the same key.
     */
    private static final String DES_KEY = "YOUR_DES_KEY";

    /** Called by JrmfClient.checkSDK; the personal wallet keeps no device data to send. */
    public static void init(Context context) {
    }

    /**
     * A fresh map is built for each call, so callers can add fields without affecting other calls.
     */
    private static Map<String, Object> params(String userId, String thirdToken) {
        Map<String, Object> params = new HashMap<>();
        params.put("partnerId", JrmfClient.getPartnerid());
        params.put("custUid", userId);
        params.put("thirdToken", thirdToken);
        return params;
    }

    private static void post(Context context, String name, Map<String, Object> params, OkHttpModelCallBack<?> callBack) {
        OkHttpWork.getInstance().post(context, PATH + name, params, callBack);
    }

    // 钱包首页信息
    public static void getWalletInfo(Context context, String userId, String thirdToken, String userName, String userIcon, OkHttpModelCallBack<WalletInfo> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        // A null nickname is sent as ""; the avatar text is Base64-encoded from its bytes in the
        // platform default charset, and sent as "" when empty.
        params.put("nickName", userName == null ? "" : userName);
        params.put("avatar", StringUtil.isEmpty(userIcon) ? "" : Base64.encode(userIcon.getBytes()));
        post(context, "walletInfo.shtml", params, callBack);
    }

    // 实名信息
    public static void getUserAuthInfo(Context context, String userId, String thirdToken, OkHttpModelCallBack<UserAuthInfo> callBack) {
        post(context, "userAuthInfo.shtml", params(userId, thirdToken), callBack);
    }

    // 认证、绑卡、密码状态
    public static void getUserStatus(Context context, String userId, String thirdToken, OkHttpModelCallBack<UserStatus> callBack) {
        post(context, "userStatus.shtml", params(userId, thirdToken), callBack);
    }

    // 查询银行卡信息
    public static void queryCardInfo(Context context, String userId, String thirdToken, String bankCardNo, OkHttpModelCallBack<AddCardResult> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("bankCardNo", bankCardNo);
        post(context, "vailBankInfo.shtml", params, callBack);
    }

    // 绑卡发送验证码
    public static void sendBindCardCode(Context context, String userId, String thirdToken, String realName, String identityNo, String bankNo,
                                        String bankCardNo, String mobileNo, OkHttpModelCallBack<TradeResponse> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("realName", realName);
        params.put("identityNo", identityNo);
        params.put("bankNo", bankNo);
        params.put("bankCardNo", bankCardNo);
        params.put("mobileNo", mobileNo);
        // This is the first of two steps, and bindCard follows with mobileToken and phoneCode.
        post(context, "vailCardSendCode.shtml", params, callBack);
    }

    // 绑卡
    public static void bindCard(Context context, String userId, String thirdToken, String mobileToken, String phoneCode, OkHttpModelCallBack<BaseModel> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("mobileToken", mobileToken);
        params.put("phoneCode", phoneCode);
        post(context, "bindCardVailCode.shtml", params, callBack);
    }

    // 支持的银行
    public static void getSupportBankList(Context context, String userId, String thirdToken, OkHttpModelCallBack<BankListResult> callBack) {
        post(context, "bankList.shtml", params(userId, thirdToken), callBack);
    }

    // 校验支付密码
    public static void checkPwd(Context context, String userId, String thirdToken, String pwd, OkHttpModelCallBack<PwdCheckResult> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        // Every pay password in this class leaves only as DesUtil output and is encrypted again on
        // each call.
        params.put("aesTranPwd", DesUtil.encrypt(pwd, DES_KEY));
        post(context, "checkTranPwd.shtml", params, callBack);
    }

    // 找回支付密码：校验身份信息
    public static void checkIdentity(Context context, String userId, String thirdToken, String realName, String identityNo, OkHttpModelCallBack<PwdCheckResult> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("realName", realName);
        params.put("identityNo", identityNo);
        post(context, "findTranPwdByUserInfo.shtml", params, callBack);
    }

    // 设置支付密码（已实名）
    public static void setPayPwd(Context context, String userId, String thirdToken, String pwd, OkHttpModelCallBack<BaseModel> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("aesTranPwd", DesUtil.encrypt(pwd, DES_KEY));
        post(context, "setTranPwd.shtml", params, callBack);
    }

    // 实名并设置支付密码
    public static void setPwdWithIdentity(Context context, String userId, String thirdToken, String realName, String identityNo, String pwd,
                                          OkHttpModelCallBack<BaseModel> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("realName", realName);
        params.put("identityNo", identityNo);
        params.put("aesTranPwd", DesUtil.encrypt(pwd, DES_KEY));
        post(context, "saveUserInfoAndPwd.shtml", params, callBack);
    }

    // 凭校验令牌修改支付密码
    public static void updatePayPwd(Context context, String userId, String thirdToken, String valiToken, String pwd, OkHttpModelCallBack<BaseModel> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("valiToken", valiToken);
        params.put("aesTranPwd", DesUtil.encrypt(pwd, DES_KEY));
        post(context, "setTranPwdByToken.shtml", params, callBack);
    }

    // 已绑定银行卡
    public static void getBankCardList(Context context, String userId, String thirdToken, OkHttpModelCallBack<BankAccountListResult> callBack) {
        post(context, "bankCardList.shtml", params(userId, thirdToken), callBack);
    }

    // 充值：发送短信验证码，得到交易号
    public static void sendRechargeCode(Context context, String userId, String thirdToken, String bankCardNo, String amount, OkHttpModelCallBack<TradeResponse> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("bankCardNo", bankCardNo);
        params.put("amount", amount);
        post(context, "rechargeSendCode.shtml", params, callBack);
    }

    // 充值
    public static void recharge(Context context, String userId, String thirdToken, String tradeId, String pwd, OkHttpModelCallBack<BaseModel> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        // The key is trade_id, unlike the camelCase keys elsewhere; it carries the trade id from
        // sendRechargeCode.
        params.put("trade_id", tradeId);
        params.put("aesTranPwd", DesUtil.encrypt(pwd, DES_KEY));
        post(context, "recharge.shtml", params, callBack);
    }

    // 提现信息
    public static void getRedeemInfo(Context context, String userId, String thirdToken, OkHttpModelCallBack<RedeemInfo> callBack) {
        post(context, "redeemInfo.shtml", params(userId, thirdToken), callBack);
    }

    // 提现手续费
    public static void getServiceFee(Context context, String amount, String userId, String thirdToken, OkHttpModelCallBack<ServiceFeeInfo> callBack) {
        // amount comes before userId here, unlike in the other methods; since both are Strings,
        // swapped arguments still compile.
        Map<String, Object> params = params(userId, thirdToken);
        params.put("amount", amount);
        post(context, "serviceFee.shtml", params, callBack);
    }

    // 申请提现
    public static void applyDeposit(Context context, String userId, String thirdToken, String bankCardNo, String amount, String pwd, int chargeType,
                                    int redeemType, OkHttpModelCallBack<BaseModel> callBack) {
        // redeem.shtml is shared with requestDeposit, which sends no redeemType at all.
        Map<String, Object> params = redeemParams(userId, thirdToken, bankCardNo, amount, pwd, chargeType);
        params.put("redeemType", redeemType);
        post(context, "redeem.shtml", params, callBack);
    }

    // 申请提现（零钱入口）
    public static void requestDeposit(Context context, String userId, String thirdToken, String bankCardNo, String amount, String pwd, int chargeType,
                                      OkHttpModelCallBack<BaseModel> callBack) {
        post(context, "redeem.shtml", redeemParams(userId, thirdToken, bankCardNo, amount, pwd, chargeType), callBack);
    }

    // 快速提现
    public static void quickRedeem(Context context, String userId, String thirdToken, String bankCardNo, String amount, String provinceCode,
                                   String provinceName, String cityCode, String cityName, String subBank, String pwd, int chargeType,
                                   OkHttpModelCallBack<BaseModel> callBack) {
        // Sends the same fields as a normal withdrawal, plus the card's province, city and branch.
        Map<String, Object> params = redeemParams(userId, thirdToken, bankCardNo, amount, pwd, chargeType);
        params.put("provinceCode", provinceCode);
        params.put("provinceName", provinceName);
        params.put("cityCode", cityCode);
        params.put("cityName", cityName);
        params.put("subBank", subBank);
        post(context, "quickRedeem.shtml", params, callBack);
    }

    private static Map<String, Object> redeemParams(String userId, String thirdToken, String bankCardNo, String amount, String pwd, int chargeType) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("bankCardNo", bankCardNo);
        // amount goes out as the caller's text, with no reformatting to two decimals.
        params.put("amount", amount);
        params.put("aesTranPwd", DesUtil.encrypt(pwd, DES_KEY));
        params.put("chargeType", chargeType);
        return params;
    }

    // 开户行所在城市
    public static void requestCityList(Context context, String cardCode, String cardBin, String provinceCode, OkHttpModelCallBack<CityListResponse> callBack) {
        // Only the partner id is sent here, with no custUid or thirdToken.
        Map<String, Object> params = new HashMap<>();
        params.put("partnerId", JrmfClient.getPartnerid());
        params.put("cardCode", cardCode);
        params.put("cardBin", cardBin);
        params.put("provinceCode", provinceCode);
        post(context, "cityList.shtml", params, callBack);
    }

    // 红包详情（分页）
    public static void getRpInfo(Context context, String userId, String thirdToken, String envelopeId, int page, OkHttpModelCallBack<RpInfoModel> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("envelopeId", envelopeId);
        // page is sent as an int, as in getTradeHistory.
        params.put("page", page);
        post(context, "rpDetail.shtml", params, callBack);
    }

    // 交易记录：type 0 全部 1 收入 2 支出；isFreeze 1 冻结账户
    public static void getTradeHistory(Context context, String userId, String thirdToken, int type, int isFreeze, int page, OkHttpModelCallBack<TradeDetailPage> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("type", type);
        params.put("isFreeze", isFreeze);
        // TradeListFragment always passes page 1.
        params.put("page", page);
        post(context, "tradeHistory.shtml", params, callBack);
    }

    // 交易详情（红包退款）
    public static void getTradeDetail(Context context, String userId, String thirdToken, String envelopeId, OkHttpModelCallBack<TradeItem> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("envelopeId", envelopeId);
        post(context, "tradeDetail.shtml", params, callBack);
    }

    // 收到的红包
    public static void getReceiveHistory(Context context, String userId, String thirdToken, OkHttpModelCallBack<ReceiveHistoryResult> callBack) {
        // No page parameter is sent for either history list.
        post(context, "receiveHistory.shtml", params(userId, thirdToken), callBack);
    }

    // 发出的红包
    public static void getSendHistory(Context context, String userId, String thirdToken, OkHttpModelCallBack<SendHistoryResult> callBack) {
        post(context, "sendHistory.shtml", params(userId, thirdToken), callBack);
    }
}
