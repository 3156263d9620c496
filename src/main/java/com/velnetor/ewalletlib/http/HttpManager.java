package com.velnetor.ewalletlib.http;

import android.content.Context;

import com.velnetor.ewalletlib.http.model.AccountDetailModel;
import com.velnetor.ewalletlib.http.model.AccountInfoModel;
import com.velnetor.ewalletlib.http.model.BankAccountInfo;
import com.velnetor.ewalletlib.http.model.BankCardListModel;
import com.velnetor.ewalletlib.http.model.BaseModel;
import com.velnetor.ewalletlib.http.model.CardListModel;
import com.velnetor.ewalletlib.http.model.ChargeModel;
import com.velnetor.ewalletlib.http.model.CommonResultModel;
import com.velnetor.ewalletlib.http.model.RealNameAuthModel;
import com.velnetor.ewalletlib.http.model.SendCodeModel;
import com.velnetor.ewalletlib.http.model.TradeDetailListModel;
import com.velnetor.ewalletlib.http.model.WalletBalanceModel;
import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.http.OkHttpWork;
import com.velnetor.tools.utils.DesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The enterprise wallet's calls to the wallet service: form posts under api/v1/ewallet/, each with
 * partnerId, custUid and thirdToken; pay passwords go DES-encrypted; amounts in yuan.
 */
public class HttpManager {

    /**
     * Relative path. Each endpoint name below is appended to it.
     */
    private static final String PATH = "api/v1/ewallet/";
    public static final String DES_KEY = "EWALLET_DES_KEY";

    /** Called by JrmfClient.checkSDK; every call reads the partner and base URL when made, so nothing is prepared. */
    public static void init(Context context) {
    }

    public static void openWallet(Context context, String userId, String thirdToken, OkHttpModelCallBack<BaseModel> callBack) {
        post(context, "openWallet.shtml", params(userId, thirdToken), callBack);
    }

    public static void getMicroBaseInfo(Context context, String userId, String thirdToken, OkHttpModelCallBack<WalletBalanceModel> callBack) {
        post(context, "getMicroBaseInfo.shtml", params(userId, thirdToken), callBack);
    }

    public static void getMicroBaseInfoSummary(Context context, String userId, String thirdToken, OkHttpModelCallBack<AccountInfoModel> callBack) {
        post(context, "getMicroBaseInfoSummary.shtml", params(userId, thirdToken), callBack);
    }

    /**
     * Same request as getMicroBaseInfoSummary under another name.
     */
    public static void getAccountInfo(Context context, String userId, String thirdToken, OkHttpModelCallBack<AccountInfoModel> callBack) {
        getMicroBaseInfoSummary(context, userId, thirdToken, callBack);
    }

    /** The default corporate account with the withdrawal limit. */
    public static void getDefaultAccount(Context context, String userId, String thirdToken, OkHttpModelCallBack<AccountDetailModel> callBack) {
        post(context, "getDefaultAccount.shtml", params(userId, thirdToken), callBack);
    }

    /** The user's corporate accounts. */
    public static void getAccountList(Context context, String userId, String thirdToken, OkHttpModelCallBack<CardListModel> callBack) {
        post(context, "getAccountList.shtml", params(userId, thirdToken), callBack);
    }

    /** The recharge cards. */
    public static void getCardList(Context context, String userId, String thirdToken, OkHttpModelCallBack<CardListModel> callBack) {
        post(context, "getCardList.shtml", params(userId, thirdToken), callBack);
    }

    /** The banks an account may be opened with, and their limits. */
    public static void getBankCardList(Context context, String userId, String thirdToken, OkHttpModelCallBack<BankCardListModel> callBack) {
        post(context, "getBankCardList.shtml", params(userId, thirdToken), callBack);
    }

    /**
     * The password goes DES-encrypted as tranPwd. checkPassword sends this same request.
     */
    public static void validateTranPwd(Context context, String userId, String thirdToken, String pwd, OkHttpModelCallBack<CommonResultModel> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("tranPwd", encrypt(pwd));
        post(context, "validateTranPwd.shtml", params, callBack);
    }

    public static void checkPassword(Context context, String userId, String thirdToken, String pwd, OkHttpModelCallBack<CommonResultModel> callBack) {
        validateTranPwd(context, userId, thirdToken, pwd, callBack);
    }

    /**
     * Both the old and the new password are encrypted with the same key.
     */
    public static void updatePassword(Context context, String userId, String thirdToken, String oldPwd, String newPwd, OkHttpModelCallBack<CommonResultModel> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("oldTranPwd", encrypt(oldPwd));
        params.put("tranPwd", encrypt(newPwd));
        post(context, "updatePassword.shtml", params, callBack);
    }

    /**
     * mobileToken comes from sendMobileCode's SendCodeModel, and code is the SMS code that was
     * received.
     */
    public static void resetPassword(Context context, String userId, String thirdToken, String mobileToken, String code, String newPwd, OkHttpModelCallBack<CommonResultModel> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("mobileToken", mobileToken);
        params.put("code", code);
        params.put("tranPwd", encrypt(newPwd));
        post(context, "resetPassword.shtml", params, callBack);
    }

    /**
     * The answer carries the mobileToken that validateMobile, resetPassword and changeMobileNo
     * take together with the code.
     */
    public static void sendMobileCode(Context context, String userId, String thirdToken, String mobileNo, OkHttpModelCallBack<SendCodeModel> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("mobileNo", mobileNo);
        post(context, "sendMobileCode.shtml", params, callBack);
    }

    /** Checks the code sent to the bound phone. */
    public static void validateMobile(Context context, String userId, String thirdToken, String mobileToken, String code, OkHttpModelCallBack<CommonResultModel> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("mobileToken", mobileToken);
        params.put("code", code);
        post(context, "validateMobile.shtml", params, callBack);
    }

    public static void changeMobileNo(Context context, String userId, String thirdToken, String mobileToken, String code, String mobileNo, OkHttpModelCallBack<CommonResultModel> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("mobileToken", mobileToken);
        params.put("code", code);
        params.put("mobileNo", mobileNo);
        post(context, "changeMobileNo.shtml", params, callBack);
    }

    /** Binds the phone by its code and sets the first pay password. */
    public static void setMobileValiCode(Context context, String userId, String thirdToken, String mobileNo, String mobileToken, String code, String pwd, OkHttpModelCallBack<BaseModel> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("mobileNo", mobileNo);
        params.put("mobileToken", mobileToken);
        params.put("code", code);
        params.put("tranPwd", encrypt(pwd));
        post(context, "setMobileValiCode.shtml", params, callBack);
    }

    /**
     * The account goes under the key id. amount is sent as the caller's string, in yuan, with no
     * formatting here.
     */
    public static void withdraw(Context context, String userId, String thirdToken, String amount, String accountRecordId, String pwd, OkHttpModelCallBack<BaseModel> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("amount", amount);
        params.put("id", accountRecordId);
        params.put("tranPwd", encrypt(pwd));
        post(context, "withdraw.shtml", params, callBack);
    }

    /**
     * Deleting an account needs the pay password too.
     */
    public static void deleteBankAccount(Context context, String userId, String thirdToken, String id, String pwd, OkHttpModelCallBack<BaseModel> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("id", id);
        params.put("tranPwd", encrypt(pwd));
        post(context, "deleteBankAccount.shtml", params, callBack);
    }

    /**
     * Creating sends only the bank fields. Modifying adds the record id and the pay password.
     */
    public static void createBankAccount(Context context, String userId, String thirdToken, BankAccountInfo account, OkHttpModelCallBack<RealNameAuthModel> callBack) {
        post(context, "createBankAccount.shtml", account(params(userId, thirdToken), account), callBack);
    }

    public static void modifyBankAccount(Context context, String userId, String thirdToken, BankAccountInfo account, String pwd, OkHttpModelCallBack<RealNameAuthModel> callBack) {
        Map<String, Object> params = account(params(userId, thirdToken), account);
        params.put("id", account.id);
        params.put("tranPwd", encrypt(pwd));
        post(context, "modifyBankAccount.shtml", params, callBack);
    }

    /**
     * First of two steps: the ChargeModel's trade_id is then sent with the pay password to
     * confirmRecharge.
     */
    public static void recharge(Context context, String userId, String thirdToken, String bankCardNo, String amount, OkHttpModelCallBack<ChargeModel> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("bankCardNo", bankCardNo);
        params.put("amount", amount);
        post(context, "recharge.shtml", params, callBack);
    }

    public static void confirmRecharge(Context context, String userId, String thirdToken, String tradeId, String pwd, OkHttpModelCallBack<BaseModel> callBack) {
        Map<String, Object> params = params(userId, thirdToken);
        params.put("trade_id", tradeId);
        params.put("tranPwd", encrypt(pwd));
        post(context, "confirmRecharge.shtml", params, callBack);
    }

    /** One page of trades; type 0 all, 1 in, 2 out; freeze 1 lists the frozen ones. */
    public static void getTradeHistory(Context context, String userId, String thirdToken, int type, int freeze, int page, OkHttpModelCallBack<TradeDetailListModel> callBack) {
        // The ints go into the Object map as boxed Integers. freeze is sent under the key
        // isFreeze.
        Map<String, Object> params = params(userId, thirdToken);
        params.put("type", type);
        params.put("isFreeze", freeze);
        params.put("page", page);
        post(context, "getTradeHistory.shtml", params, callBack);
    }

    /**
     * Fills the bank fields shared by create and modify into the given map, and returns that map
     * for chaining.
     */
    private static Map<String, Object> account(Map<String, Object> params, BankAccountInfo account) {
        params.put("accountId", account.accountId);
        params.put("bankName", account.bankName);
        params.put("logoUrl", account.logoUrl);
        params.put("province", account.province);
        params.put("city", account.city);
        params.put("subBranch", account.subBranch);
        params.put("netLine", account.netLine);
        params.put("certificateType", account.certificateType);
        params.put("socialCreditCode", account.socialCreditCode);
        return params;
    }

    /**
     * A new map per call, so each request adds its own fields without touching another's.
     */
    private static Map<String, Object> params(String userId, String thirdToken) {
        Map<String, Object> params = new HashMap<>();
        params.put("partnerId", JrmfClient.getPartnerid());
        params.put("custUid", userId);
        params.put("thirdToken", thirdToken);
        return params;
    }

    private static String encrypt(String pwd) {
        // A null password stays null instead of reaching DesUtil.
        return pwd == null ? null : DesUtil.encrypt(pwd, DES_KEY);
    }

    private static void post(Context context, String path, Map<String, Object> params, OkHttpModelCallBack callBack) {
        // Every endpoint is PATH plus its name, for example api/v1/ewallet/withdraw.shtml.
        OkHttpWork.getInstance().post(context, PATH + path, params, callBack);
    }
}
