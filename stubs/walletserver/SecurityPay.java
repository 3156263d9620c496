// Part of the wallet service stand-in (see WalletServer): the order payments that walletpaylib
// makes under api/v1/securitypay/. A merchant's server creates the order's sign with the partner
// secret (signOrder); the payer is known by the userToken that createOrder issues. Payers and
// receivers are WalletServer's users, with their balances, cards, pay passwords and SMS codes.
//
// Balance payments move the money at once. A card payment with the right SMS code, and a WeChat
// H5 payment (its page: WalletServer.page), stay unpaid until a test's own call says the bank or
// WeChat paid (markOrderPaid); Alipay stays unpaid.
// Cards are known by their number's first six digits (BANKS).
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SecurityPay {

    public static final String PREFIX = "/api/v1/securitypay/";
    /** Card number prefix → bank number and name. */
    private static final String[][] BANKS = {
            {"622202", "0102", "工商银行"}, {"622700", "0105", "建设银行"}, {"622848", "0103", "农业银行"}, {"621661", "0104", "中国银行"}};

    public static class Order {
        public String mfOrderNo, custOrderNo, payer, receiver, name;
        public long amount;
        public boolean paid;
        String tradeId, tradeCode;
    }

    /** What an SMS code was sent for: the phone, and a card waiting to be bound. */
    static class Sent {
        String custUid, mobile, code;
        WalletServer.Card card;
        String realName, identityNo;
    }

    private final WalletServer wallet;
    final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> userTokens = new HashMap<>();
    private final Map<String, Sent> sent = new HashMap<>();
    final Map<String, String> valiTokens = new HashMap<>();

    SecurityPay(WalletServer wallet) {
        this.wallet = wallet;
    }

    /** The sign a merchant's server puts on an order, with the partner secret. */
    public static String signOrder(String custUid, String receiveUid, int amount, String custOrderNo) {
        return WalletServer.sign(custUid + "|" + receiveUid + "|" + amount + "|" + custOrderNo);
    }

    // ---- test hooks ----

    public Order order(String custOrderNo) {
        synchronized (wallet) {
            for (Order order : orders.values()) {
                if (order.custOrderNo.equals(custOrderNo)) {
                    return order;
                }
            }
            return null;
        }
    }

    /** The bank or WeChat reports the payment of the order as arrived. */
    public void markOrderPaid(String custOrderNo) {
        synchronized (wallet) {
            settle(order(custOrderNo));
        }
    }

    // ---- api/v1/securitypay/ ----

    JsonObject answer(String path, Map<String, String> in) {
        if (path.equals("createOrder.shtml")) {
            return createOrder(in);
        }
        if (path.equals("banklist.shtml")) {
            JsonObject reply = new JsonObject();
            JsonArray banks = new JsonArray();
            for (String[] bank : BANKS) {
                JsonObject vo = new JsonObject();
                vo.addProperty("bankname", bank[2]);
                banks.add(vo);
            }
            reply.add("bankList", banks);
            return reply;
        }
        WalletServer.User user = signedIn(in);
        JsonObject reply = new JsonObject();
        switch (path) {
            case "pay.shtml":
                return pay(user, order(user, in), in);
            case "jdpaySign.shtml": {
                Order order = order(user, in);
                WalletServer.Card card = card(user, WalletServer.need(in, "bankCardNo"));
                if (order.tradeId == null || !order.tradeId.equals(in.get("trade_id"))) {
                    order.tradeId = wallet.nextId("J");
                }
                order.tradeCode = wallet.sendCode(card.mobile);
                reply.addProperty("trade_id", order.tradeId);
                return reply;
            }
            case "queryOpenStatusByOrderNo.shtml":
                reply.addProperty("payStatus", order(user, in).paid ? 1 : 2);
                return reply;
            case "vailBankInfo.shtml": {
                String cardNo = WalletServer.need(in, "bankCardNo");
                String[] bank = bank(cardNo);
                reply.addProperty("bankCardNo", cardNo);
                reply.addProperty("bankNo", bank[1]);
                reply.addProperty("bankName", bank[2]);
                reply.addProperty("realName", user.realName);
                reply.addProperty("identityNo", user.identityNo);
                reply.addProperty("isAuthentication", user.realName != null ? 1 : 0);
                return reply;
            }
            case "vailCardSendCode.shtml": {
                String realName = user.realName != null ? user.realName : WalletServer.need(in, "realName");
                String identityNo = user.identityNo != null ? user.identityNo : WalletServer.need(in, "identityNo");
                WalletServer.Card card = new WalletServer.Card();
                card.cardNo = WalletServer.need(in, "bankCardNo");
                card.bankName = bank(card.cardNo)[2];
                card.mobile = WalletServer.need(in, "mobileNo");
                Sent code = send(user, card.mobile);
                code.card = card;
                code.realName = realName;
                code.identityNo = identityNo;
                return token(code);
            }
            case "bindCardVailCode.shtml": {
                Sent code = checkCode(user, in);
                user.realName = code.realName;
                user.identityNo = code.identityNo;
                user.cards.add(code.card);
                reply.addProperty("isSetPwd", user.payPassword == null ? 1 : 0);
                return reply;
            }
            case "setTranPwd.shtml":
                if (user.payPassword != null) {
                    throw new WalletServer.Refusal("U0048", "已设置支付密码");
                }
                setPassword(user, in);
                return reply;
            case "saveUserInfoAndPwd.shtml":
                user.realName = WalletServer.need(in, "realName");
                user.identityNo = WalletServer.need(in, "identityNo");
                setPassword(user, in);
                return reply;
            case "setTranPwdMBSendCode.shtml":
            case "findTranPwdSendCode.shtml":
                return token(send(user, WalletServer.need(in, "mobileNo")));
            case "resetTranPwdSendCode.shtml": {
                String mobile = WalletServer.need(in, "mobileNo");
                if (!WalletServer.need(in, "realName").equals(user.realName) || !WalletServer.need(in, "identityNo").equals(user.identityNo)) {
                    throw new WalletServer.Refusal("U0052", "身份信息不一致");
                }
                cardByMobile(user, mobile);
                return token(send(user, mobile));
            }
            case "setTranPwdMBValiCode.shtml":
                checkCode(user, in);
                setPassword(user, in);
                return reply;
            case "findTranPwdvaliCode.shtml":
            case "findUTranPwdvaliCode.shtml":
                checkCode(user, in);
                return valiToken(user);
            case "findTranPwdByUserInfo.shtml":
                if (user.realName == null || !WalletServer.need(in, "realName").equals(user.realName)
                        || !WalletServer.need(in, "identityNo").equals(user.identityNo)) {
                    throw new WalletServer.Refusal("U0052", "身份信息不一致");
                }
                return valiToken(user);
            case "setTranPwdByMobile.shtml":
                if (!user.custUid.equals(valiTokens.remove(WalletServer.need(in, "valiToken")))) {
                    throw new WalletServer.Refusal("U0053", "验证已失效，请重新验证");
                }
                setPassword(user, in);
                user.pwdErrors = 0;
                return reply;
            default:
                throw new WalletServer.Refusal("ER404", "接口不存在");
        }
    }

    private JsonObject createOrder(Map<String, String> in) {
        String custUid = WalletServer.need(in, "custUid"), receiveUid = WalletServer.need(in, "receiveUid");
        String custOrderNo = WalletServer.need(in, "custOrderNo");
        long amount = WalletServer.fen(WalletServer.need(in, "amount"));
        if (!signOrder(custUid, receiveUid, (int) amount, custOrderNo).equals(in.get("sign"))) {
            throw new WalletServer.Refusal("ER002", "订单签名错误");
        }
        Order order = order(custOrderNo);
        if (order != null && order.paid) {
            throw new WalletServer.Refusal("ER016", "订单已支付");
        }
        if (order == null) {
            order = new Order();
            order.mfOrderNo = wallet.nextId("M");
            order.custOrderNo = custOrderNo;
            order.payer = custUid;
            order.receiver = receiveUid;
            order.amount = amount;
            order.name = in.get("orderName");
            orders.put(order.mfOrderNo, order);
        }
        WalletServer.User user = wallet.user(custUid);
        String userToken = wallet.nextId("UT");
        userTokens.put(userToken, custUid);
        JsonObject info = new JsonObject();
        info.addProperty("userToken", userToken);
        info.addProperty("mfOrderNo", order.mfOrderNo);
        info.addProperty("balance", WalletServer.yuan(user.balance));
        info.addProperty("isVailPwd", user.payPassword != null ? 1 : 0);
        info.addProperty("bSetPwd", user.payPassword == null ? "1" : "0");
        info.addProperty("isComplete", user.realName != null ? 1 : 0);
        info.addProperty("isSupportAliPay", "1");
        info.addProperty("isSupportWeChatPay", "1");
        info.addProperty("mobileNo", user.mobile);
        info.addProperty("isSupportRedEnvelope", 1);
        JsonArray cards = new JsonArray();
        for (WalletServer.Card card : user.cards) {
            JsonObject account = new JsonObject();
            account.addProperty("bankCardNo", card.cardNo);
            account.addProperty("bankCardNoDesc", "**** " + card.cardNo.substring(card.cardNo.length() - 4));
            account.addProperty("bankName", card.bankName);
            account.addProperty("mobileNo", card.mobile);
            cards.add(account);
        }
        info.add("myBankcards", cards);
        return info;
    }

    /** payType 0 balance + pay password, 5 bank card + SMS code, 2 Alipay, 3 WeChat H5. */
    private JsonObject pay(WalletServer.User user, Order order, Map<String, String> in) {
        if (order.paid) {
            throw new WalletServer.Refusal("ER016", "订单已支付");
        }
        JsonObject reply = new JsonObject();
        switch (WalletServer.need(in, "payType")) {
            case "0":
                wallet.checkPayPassword(user, WalletServer.need(in, "tranpassword"), WalletServer.WP_DES_KEY);
                if (user.balance < order.amount) {
                    throw new WalletServer.Refusal("R0013", "余额不足");
                }
                user.balance -= order.amount;
                settle(order);
                reply.addProperty("leftMoney", WalletServer.yuan(user.balance));
                return reply;
            case "5":
                if (order.tradeId == null || !order.tradeId.equals(in.get("trade_id"))) {
                    throw new WalletServer.Refusal("R0017", "请先获取验证码");
                }
                if (!WalletServer.need(in, "trade_code").equals(order.tradeCode)) {
                    throw new WalletServer.Refusal("R0014", "验证码错误");
                }
                order.tradeCode = null;
                // the bank has not answered; the order stays unpaid until it does (markOrderPaid)
                throw new WalletServer.Refusal("ER035", "银行处理中，请稍后查询");
            case "2":
                reply.addProperty("paramStr", "out_trade_no=" + order.mfOrderNo + "&total_amount=" + WalletServer.yuan(order.amount));
                return reply;
            case "3":
                reply.addProperty("payUrl", wallet.baseUrl() + "h5pay/" + order.mfOrderNo);
                return reply;
            default:
                throw new WalletServer.Refusal("R0018", "不支持的支付方式");
        }
    }

    /** The order's money reaches its receiver. */
    private void settle(Order order) {
        order.paid = true;
        wallet.user(order.receiver).balance += order.amount;
    }

    private WalletServer.User signedIn(Map<String, String> in) {
        String custUid = userTokens.get(in.get("userToken"));
        if (custUid == null) {
            throw new WalletServer.Refusal("U0001", "用户授权失败");
        }
        return wallet.user(custUid);
    }

    private Order order(WalletServer.User user, Map<String, String> in) {
        Order order = orders.get(WalletServer.need(in, "mfOrderNo"));
        if (order == null || !order.payer.equals(user.custUid)) {
            throw new WalletServer.Refusal("ER017", "订单不存在");
        }
        return order;
    }

    static String[] bank(String cardNo) {
        for (String[] bank : BANKS) {
            if (cardNo.startsWith(bank[0])) {
                return bank;
            }
        }
        throw new WalletServer.Refusal("U0050", "暂不支持该银行卡");
    }

    private static WalletServer.Card card(WalletServer.User user, String cardNo) {
        for (WalletServer.Card card : user.cards) {
            if (card.cardNo.equals(cardNo)) {
                return card;
            }
        }
        throw new WalletServer.Refusal("U0049", "请先绑定银行卡");
    }

    static void cardByMobile(WalletServer.User user, String mobile) {
        for (WalletServer.Card card : user.cards) {
            if (card.mobile.equals(mobile)) {
                return;
            }
        }
        throw new WalletServer.Refusal("U0051", "手机号与绑定银行卡预留手机号不一致");
    }

    Sent send(WalletServer.User user, String mobile) {
        Sent code = new Sent();
        code.custUid = user.custUid;
        code.mobile = mobile;
        code.code = wallet.sendCode(mobile);
        return code;
    }

    JsonObject token(Sent code) {
        String mobileToken = wallet.nextId("MT");
        sent.put(mobileToken, code);
        JsonObject reply = new JsonObject();
        reply.addProperty("mobileToken", mobileToken);
        return reply;
    }

    Sent checkCode(WalletServer.User user, Map<String, String> in) {
        Sent code = sent.get(WalletServer.need(in, "mobileToken"));
        if (code == null || !code.custUid.equals(user.custUid) || !code.code.equals(WalletServer.need(in, "phoneCode"))) {
            throw new WalletServer.Refusal("U0054", "验证码错误");
        }
        sent.remove(in.get("mobileToken"));
        return code;
    }

    JsonObject valiToken(WalletServer.User user) {
        String valiToken = wallet.nextId("VT");
        valiTokens.put(valiToken, user.custUid);
        JsonObject reply = new JsonObject();
        reply.addProperty("valiToken", valiToken);
        return reply;
    }

    private static void setPassword(WalletServer.User user, Map<String, String> in) {
        setPassword(user, in, WalletServer.WP_DES_KEY);
    }

    /** The pay password from the request's aesTranPwd, encrypted with the library's DES key. */
    static void setPassword(WalletServer.User user, Map<String, String> in, String desKey) {
        String password = WalletServer.decrypt(WalletServer.need(in, "aesTranPwd"), desKey);
        if (password == null || !password.matches("\\d{6}")) {
            throw new WalletServer.Refusal("U0055", "支付密码须为6位数字");
        }
        user.payPassword = password;
    }
}
