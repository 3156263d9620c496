// Stand-in for the wallet service's personal-wallet group (api/v1/wallet/) that
// com.velnetor.walletlib's HttpManager calls: part of walletserver.WalletServer, which routes the
// prefix here and keeps the users, cards, pay passwords and balances this group shares with the
// red packet paths. Amounts come in yuan ("12.50") and are kept in fen.
//
// Recharge: a code is sent to the card's phone for a trade; the trade with the right pay password
// is charged to the card, and the bank pays only cards a test's own call names (payCharges);
// otherwise the recharge stays unpaid and is refused as pending. Withdrawals take the pay password,
// stay within the balance, and charge a service fee of 0.1% (at least 1 yuan) when asked to.
// Quick withdrawal is closed (T0026) unless a test's own call opens it (openQuickRedeem).
// Test hooks: payCharges(cardNo), openQuickRedeem().
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class WalletLibService {

    static final String PREFIX = "/api/v1/wallet/";
    private static final long CARD_LIMIT = 5000 * 100, MIN_REDEEM = 100, DAY_QUICK_LIMIT = 20000 * 100;
    private static final String[][] BANKS = {{"622202", "1", "工商银行"}, {"622848", "2", "农业银行"}, {"621700", "3", "建设银行"},
            {"622588", "4", "招商银行"}};
    private static final String[][] PROVINCES = {{"110000", "北京"}, {"310000", "上海"}, {"440000", "广东"}};
    private static final String[][] CITIES = {{"110100", "北京市"}, {"310100", "上海市"}, {"440100", "广州市"}, {"440300", "深圳市"}};

    /** A money movement of one user, as the trade history lists it. */
    private static class Record {
        String orderNo, name, cardNo, bankName;
        long amount, charge, time;
        boolean in;
    }

    private static class Pending {
        String custUid, cardNo, realName, identityNo, bankNo, bankName, mobile, code;
        long amount;
    }

    private final WalletServer server;
    private final Set<String> payingCards = new HashSet<>();
    private final Map<String, Pending> trades = new HashMap<>(), bindings = new HashMap<>();
    private final Map<String, String> valiTokens = new HashMap<>();
    private final Map<String, List<Record>> records = new HashMap<>();
    private boolean quickRedeem;

    WalletLibService(WalletServer server) {
        this.server = server;
    }

    // ---- test hooks ----

    /** The bank pays the charges made to this card from now on. */
    public void payCharges(String cardNo) {
        synchronized (server) {
            payingCards.add(cardNo);
        }
    }

    public void openQuickRedeem() {
        synchronized (server) {
            quickRedeem = true;
        }
    }

    // ---- api/v1/wallet/ ----

    JsonObject answer(String path, Map<String, String> in) {
        if (path.equals("cityList.shtml")) {
            return areas("cityList", WalletServer.need(in, "provinceCode").substring(0, 2), CITIES);
        }
        WalletServer.User user = server.signedIn(in);
        JsonObject out = new JsonObject();
        switch (path) {
            case "walletInfo.shtml":
                WalletServer.updateUser(user, in.get("nickName"), in.get("avatar"));
                out.addProperty("balance", WalletServer.yuan(user.balance));
                out.addProperty("freezeBlance", "0.00");
                out.addProperty("freezeExist", false);
                out.addProperty("isHasPwd", user.payPassword != null ? 1 : 0);
                out.addProperty("isSupportQuickRedeem", quickRedeem ? 1 : 0);
                out.addProperty("isSupportRedEnvelope", 1);
                out.addProperty("serviceChargeRedeem", 1);
                out.addProperty("inType", 0);
                out.addProperty("userCardCount", user.cards.size());
                return out;
            case "userAuthInfo.shtml":
            case "userStatus.shtml":
                out.addProperty("isAuthentication", user.realName != null ? 1 : 0);
                out.addProperty("realName", user.realName);
                out.addProperty("identityNo", user.identityNo);
                out.addProperty("isSetPwd", user.payPassword != null ? 1 : 0);
                out.addProperty("hasBankCard", user.cards.isEmpty() ? 0 : 1);
                out.addProperty("isCompleteInfo", user.realName != null ? 1 : 0);
                return out;
            case "bankList.shtml": {
                JsonArray banks = new JsonArray();
                for (String[] bank : BANKS) {
                    JsonObject row = new JsonObject();
                    row.addProperty("bankNo", bank[1]);
                    row.addProperty("bankName", bank[2]);
                    banks.add(row);
                }
                out.add("bankList", banks);
                return out;
            }
            case "vailBankInfo.shtml": {
                String cardNo = WalletServer.need(in, "bankCardNo");
                String[] bank = bank(cardNo);
                if (card(user, cardNo) != null) {
                    throw new WalletServer.Refusal("U0041", "该银行卡已绑定");
                }
                out.addProperty("bankCardNo", cardNo);
                out.addProperty("bankNo", bank[1]);
                out.addProperty("bankName", bank[2]);
                out.addProperty("isAuthentication", user.realName != null ? 1 : 0);
                out.addProperty("realName", user.realName);
                out.addProperty("identityNo", user.identityNo);
                return out;
            }
            case "vailCardSendCode.shtml": {
                Pending binding = new Pending();
                binding.custUid = user.custUid;
                binding.cardNo = WalletServer.need(in, "bankCardNo");
                binding.bankName = bank(binding.cardNo)[2];
                binding.bankNo = bank(binding.cardNo)[1];
                binding.realName = WalletServer.need(in, "realName");
                binding.identityNo = WalletServer.need(in, "identityNo");
                binding.mobile = WalletServer.need(in, "mobileNo");
                if (user.realName != null && !(user.realName.equals(binding.realName) && user.identityNo.equals(binding.identityNo))) {
                    throw new WalletServer.Refusal("U0042", "持卡人须为本人");
                }
                binding.code = server.sendCode(binding.mobile);
                String token = server.nextId("M");
                bindings.put(token, binding);
                out.addProperty("mobileToken", token);
                return out;
            }
            case "bindCardVailCode.shtml": {
                Pending binding = bindings.get(WalletServer.need(in, "mobileToken"));
                if (binding == null || !binding.custUid.equals(user.custUid)) {
                    throw new WalletServer.Refusal("U0043", "请先获取验证码");
                }
                if (!binding.code.equals(WalletServer.need(in, "phoneCode"))) {
                    throw new WalletServer.Refusal("U0044", "验证码错误");
                }
                bindings.values().remove(binding);
                if (user.realName == null) {
                    server.setRealName(user.custUid, binding.realName, binding.identityNo);
                }
                server.addCard(user.custUid, binding.cardNo, binding.bankName, binding.mobile);
                user.cards.get(user.cards.size() - 1).bankNo = binding.bankNo;
                return out;
            }
            case "checkTranPwd.shtml":
                server.checkPayPassword(user, WalletServer.need(in, "aesTranPwd"), WalletServer.RP_DES_KEY);
                return valiToken(user, out);
            case "findTranPwdByUserInfo.shtml":
                if (user.realName == null || !user.realName.equals(in.get("realName")) || !user.identityNo.equals(in.get("identityNo"))) {
                    throw new WalletServer.Refusal("U0045", "身份信息不符");
                }
                return valiToken(user, out);
            case "setTranPwd.shtml":
                if (user.realName == null) {
                    throw new WalletServer.Refusal("U0050", "请先实名认证");
                }
                newPassword(user, in, false);
                return out;
            case "saveUserInfoAndPwd.shtml": {
                String realName = WalletServer.need(in, "realName"), identityNo = WalletServer.need(in, "identityNo");
                if (user.realName != null && !(user.realName.equals(realName) && user.identityNo.equals(identityNo))) {
                    throw new WalletServer.Refusal("U0042", "实名信息与已认证信息不符");
                }
                newPassword(user, in, false);
                server.setRealName(user.custUid, realName, identityNo);
                return out;
            }
            case "setTranPwdByToken.shtml":
                if (!user.custUid.equals(valiTokens.remove(WalletServer.need(in, "valiToken")))) {
                    throw new WalletServer.Refusal("U0046", "校验已失效，请重新验证");
                }
                newPassword(user, in, true);
                return out;
            case "bankCardList.shtml":
                out.addProperty("isNewUser", 0);
                out.add("accountList", cards(user));
                return out;
            case "rechargeSendCode.shtml": {
                WalletServer.Card card = ownCard(user, in);
                long amount = fen(in);
                if (amount > CARD_LIMIT) {
                    throw new WalletServer.Refusal("R0015", "超过单笔限额");
                }
                Pending trade = new Pending();
                trade.custUid = user.custUid;
                trade.cardNo = card.cardNo;
                trade.bankName = card.bankName;
                trade.amount = amount;
                trade.code = server.sendCode(card.mobile);
                String tradeId = server.nextId("C");
                trades.put(tradeId, trade);
                out.addProperty("trade_id", tradeId);
                return out;
            }
            case "recharge.shtml": {
                String tradeId = WalletServer.need(in, "trade_id");
                Pending trade = trades.get(tradeId);
                if (trade == null || !trade.custUid.equals(user.custUid)) {
                    throw new WalletServer.Refusal("R0017", "交易不存在");
                }
                server.checkPayPassword(user, WalletServer.need(in, "aesTranPwd"), WalletServer.RP_DES_KEY);
                if (!payingCards.contains(trade.cardNo)) {
                    // the bank has not paid the charge; the balance waits for it
                    throw new WalletServer.Refusal("ER035", "银行处理中，充值未到账");
                }
                trades.remove(tradeId);
                user.balance += trade.amount;
                record(user, tradeId, "充值", trade.cardNo, trade.bankName, trade.amount, 0, true);
                return out;
            }
            case "redeemInfo.shtml":
                out.add("accountList", cards(user));
                out.addProperty("redeemDesc", "预计1-3个工作日到账");
                out.addProperty("redeemDesc1", "快速提现2小时内到账");
                out.addProperty("redeemMin", WalletServer.yuan(MIN_REDEEM));
                out.addProperty("balance", WalletServer.yuan(user.balance));
                out.addProperty("redeemMoneyLeft", WalletServer.yuan(CARD_LIMIT * 10));
                out.addProperty("quickRedeemMoneyLeft", WalletServer.yuan(DAY_QUICK_LIMIT));
                out.addProperty("maxDayQuickRedeemMoney", WalletServer.yuan(DAY_QUICK_LIMIT));
                out.add("provinceList", areas("provinceList", "", PROVINCES).get("provinceList"));
                out.addProperty("isSetPwd", user.payPassword != null ? 1 : 0);
                out.addProperty("isNewUser", 0);
                return out;
            case "serviceFee.shtml":
                out.addProperty("serviceFee", WalletServer.yuan(fee(fen(in))));
                return out;
            case "quickRedeem.shtml":
                if (!quickRedeem) {
                    throw new WalletServer.Refusal("T0026", "快速提现暂未开放");
                }
                WalletServer.need(in, "cityCode");
                // fall through: the same rules as a withdrawal
            case "redeem.shtml": {
                WalletServer.Card card = ownCard(user, in);
                long amount = fen(in);
                if (amount < MIN_REDEEM) {
                    throw new WalletServer.Refusal("R0019", "单笔提现金额不能低于" + WalletServer.yuan(MIN_REDEEM) + "元");
                }
                server.checkPayPassword(user, WalletServer.need(in, "aesTranPwd"), WalletServer.RP_DES_KEY);
                if (amount > user.balance) {
                    throw new WalletServer.Refusal("R0013", "余额不足");
                }
                user.balance -= amount;
                long charge = "1".equals(in.get("chargeType")) ? fee(amount) : 0;
                record(user, server.nextId("W"), "提现", card.cardNo, card.bankName, amount, charge, false);
                return out;
            }
            case "tradeHistory.shtml": {
                int type = Integer.parseInt(WalletServer.need(in, "type"));
                JsonArray details = new JsonArray();
                List<Record> own = "1".equals(in.get("isFreeze")) ? new ArrayList<Record>() : records(user);
                for (int i = own.size() - 1; i >= 0; i--) {
                    Record record = own.get(i);
                    if (type == 0 || (type == 1) == record.in) {
                        details.add(trade(record, new JsonObject()));
                    }
                }
                out.addProperty("pageCount", 1);
                out.add("details", details);
                return out;
            }
            case "tradeDetail.shtml": {
                String envelopeId = WalletServer.need(in, "envelopeId");
                for (Record record : records(user)) {
                    if (record.orderNo.equals(envelopeId)) {
                        return trade(record, out);
                    }
                }
                throw new WalletServer.Refusal("R0021", "暂无退款记录");
            }
            case "rpDetail.shtml": {
                WalletServer.Envelope envelope = server.envelopes.get(WalletServer.need(in, "envelopeId"));
                if (envelope == null || !envelope.paid) {
                    throw new WalletServer.Refusal("R0020", "红包不存在");
                }
                return server.rpInfo(user, envelope, 0);
            }
            case "receiveHistory.shtml":
            case "sendHistory.shtml":
                return history(user, path.startsWith("send"));
            default:
                throw new WalletServer.Refusal("ER404", "接口不存在");
        }
    }

    private JsonObject history(WalletServer.User user, boolean sent) {
        JsonArray list = new JsonArray();
        long sum = 0;
        for (WalletServer.Envelope envelope : server.envelopes.values()) {
            JsonObject row = new JsonObject();
            if (sent && envelope.paid && envelope.sender.equals(user.custUid)) {
                row.addProperty("id", envelope.id);
                row.addProperty("moneyYuan", WalletServer.yuan(envelope.total));
                row.addProperty("payTime", time(envelope.createTime));
                row.addProperty("num", String.valueOf(envelope.shares.size()));
                row.addProperty("receiveNum", String.valueOf(envelope.grabs.size()));
                row.addProperty("type", envelope.type);
                sum += envelope.total;
                list.add(row);
            }
            for (WalletServer.Grab grab : envelope.grabs) {
                if (!sent && grab.custUid.equals(user.custUid)) {
                    row.addProperty("redEnvelop_id", envelope.id);
                    row.addProperty("moneyYuan", WalletServer.yuan(grab.money));
                    row.addProperty("activateTime", time(grab.time));
                    row.addProperty("type", envelope.type);
                    sum += grab.money;
                    list.add(row);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add(sent ? "sendHistoryList" : "receiveHistoryList", list);
        out.addProperty(sent ? "sendCount" : "receiveCount", list.size());
        out.addProperty(sent ? "sendMoney" : "receiveMoney", WalletServer.yuan(sum));
        out.addProperty("maxPage", 1);
        return out;
    }

    private JsonObject valiToken(WalletServer.User user, JsonObject out) {
        String token = server.nextId("V");
        valiTokens.put(token, user.custUid);
        out.addProperty("valiToken", token);
        return out;
    }

    /** A 6-digit pay password; replacing one needs a check token (replace), else none may exist yet. */
    private void newPassword(WalletServer.User user, Map<String, String> in, boolean replace) {
        if (!replace && user.payPassword != null) {
            throw new WalletServer.Refusal("U0048", "已设置支付密码");
        }
        String password = WalletServer.decrypt(WalletServer.need(in, "aesTranPwd"), WalletServer.RP_DES_KEY);
        if (password == null || !password.matches("\\d{6}")) {
            throw new WalletServer.Refusal("U0052", "支付密码须为6位数字");
        }
        user.payPassword = password;
        user.pwdErrors = 0;
    }

    private static String[] bank(String cardNo) {
        for (String[] bank : BANKS) {
            if (cardNo.startsWith(bank[0])) {
                return bank;
            }
        }
        throw new WalletServer.Refusal("U0040", "暂不支持该银行卡");
    }

    private static WalletServer.Card card(WalletServer.User user, String cardNo) {
        for (WalletServer.Card card : user.cards) {
            if (card.cardNo.equals(cardNo)) {
                return card;
            }
        }
        return null;
    }

    private static WalletServer.Card ownCard(WalletServer.User user, Map<String, String> in) {
        WalletServer.Card card = card(user, WalletServer.need(in, "bankCardNo"));
        if (card == null) {
            throw new WalletServer.Refusal("U0049", "请先绑定银行卡");
        }
        return card;
    }

    private static JsonArray cards(WalletServer.User user) {
        JsonArray list = new JsonArray();
        for (WalletServer.Card card : user.cards) {
            JsonObject row = new JsonObject();
            row.addProperty("bankCardNo", card.cardNo);
            row.addProperty("bankName", card.bankName);
            row.addProperty("bankNo", card.bankNo);
            row.addProperty("bankCardNoDesc", card.cardNo.substring(card.cardNo.length() - 4));
            row.addProperty("cardHolder", user.realName);
            row.addProperty("payOrderlimit", WalletServer.yuan(CARD_LIMIT));
            list.add(row);
        }
        return list;
    }

    private static JsonObject areas(String key, String prefix, String[][] table) {
        JsonArray list = new JsonArray();
        for (String[] area : table) {
            if (area[0].startsWith(prefix)) {
                JsonObject row = new JsonObject();
                row.addProperty("areacode", area[0]);
                row.addProperty("areaname", area[1]);
                list.add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.add(key, list);
        return out;
    }

    /** The amount field in yuan, as fen; refused unless positive with at most two decimals. */
    private static long fen(Map<String, String> in) {
        try {
            long fen = new BigDecimal(WalletServer.need(in, "amount")).movePointRight(2).longValueExact();
            if (fen > 0) {
                return fen;
            }
        } catch (ArithmeticException | NumberFormatException e) {
            // refused below
        }
        throw new WalletServer.Refusal("ER001", "金额错误");
    }

    /** 0.1% of a withdrawal, at least 1 yuan. */
    private static long fee(long amount) {
        return Math.max(100, amount / 1000);
    }

    private List<Record> records(WalletServer.User user) {
        List<Record> list = records.get(user.custUid);
        if (list == null) {
            list = new ArrayList<>();
            records.put(user.custUid, list);
        }
        return list;
    }

    private void record(WalletServer.User user, String orderNo, String name, String cardNo, String bankName, long amount, long charge, boolean in) {
        Record record = new Record();
        record.orderNo = orderNo;
        record.name = name;
        record.cardNo = cardNo;
        record.bankName = bankName;
        record.amount = amount;
        record.charge = charge;
        record.in = in;
        record.time = System.currentTimeMillis();
        records(user).add(record);
    }

    private static JsonObject trade(Record record, JsonObject out) {
        out.addProperty("orderNo", record.orderNo);
        out.addProperty("tradeName", record.name);
        out.addProperty("moneyYuan", WalletServer.yuan(record.amount));
        out.addProperty("charge", WalletServer.yuan(record.charge));
        out.addProperty("opTime", time(record.time));
        out.addProperty("status", 0);
        out.addProperty("transferType", record.in ? 0 : 1);
        out.addProperty("bankCardNo", record.cardNo);
        out.addProperty("bankName", record.bankName);
        return out;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
