// Part of the wallet service stand-in (see WalletServer): rplib's account paths under
// api/v2/redEnvelope/ that WalletServer.redEnvelope hands on: bank card binding with SMS codes,
// real-name certification, setting and resetting the pay password, the received and sent
// red packet histories and the trade record of one received packet. Users, cards, pay passwords,
// SMS codes and envelopes are WalletServer's; banks by card number, SMS and validation tokens and
// the pay password rule are SecurityPay's. Real names are taken as given (no registry to check them
// against).
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class RpAccount {

    private final WalletServer wallet;
    private final SecurityPay pay;

    RpAccount(WalletServer wallet, SecurityPay pay) {
        this.wallet = wallet;
        this.pay = pay;
    }

    JsonObject answer(String path, WalletServer.User user, Map<String, String> in) {
        JsonObject reply = new JsonObject();
        switch (path) {
            case "vailBankInfo.shtml": {
                String cardNo = WalletServer.need(in, "bankCardNo");
                String[] bank = SecurityPay.bank(cardNo);
                reply.addProperty("isAuthentication", user.realName != null ? "1" : "0");
                reply.addProperty("bankCardNo", cardNo);
                reply.addProperty("bankNo", bank[1]);
                reply.addProperty("bankName", bank[2]);
                reply.addProperty("realName", user.realName);
                reply.addProperty("identityNo", user.identityNo);
                return reply;
            }
            case "vailCardSendCode.shtml": {
                String realName = WalletServer.need(in, "realName"), identityNo = WalletServer.need(in, "identityNo");
                sameIdentity(user, realName, identityNo);
                WalletServer.Card card = new WalletServer.Card();
                card.cardNo = WalletServer.need(in, "bankCardNo");
                card.bankNo = SecurityPay.bank(card.cardNo)[1];
                card.bankName = SecurityPay.bank(card.cardNo)[2];
                card.mobile = WalletServer.need(in, "mobileNo");
                SecurityPay.Sent code = pay.send(user, card.mobile);
                code.card = card;
                code.realName = realName;
                code.identityNo = identityNo;
                return pay.token(code);
            }
            case "bindCardVailCode.shtml": {
                SecurityPay.Sent code = pay.checkCode(user, in);
                user.realName = code.realName;
                user.identityNo = code.identityNo;
                user.cards.add(code.card);
                reply.addProperty("isHasPwd", user.payPassword != null ? 1 : 0);
                return reply;
            }
            case "banklist.shtml":
                return pay.answer(path, in);
            case "certify.shtml":
                sameIdentity(user, WalletServer.need(in, "realName"), WalletServer.need(in, "identityNo"));
                user.realName = in.get("realName");
                user.identityNo = in.get("identityNo");
                return reply;
            case "setTranPwd.shtml":
                if (user.payPassword != null) {
                    throw new WalletServer.Refusal("U0048", "已设置支付密码");
                }
                SecurityPay.setPassword(user, in, WalletServer.RP_DES_KEY);
                return reply;
            case "saveUserInfo.shtml":
                sameIdentity(user, WalletServer.need(in, "realName"), WalletServer.need(in, "identityNo"));
                SecurityPay.setPassword(user, in, WalletServer.RP_DES_KEY);
                user.realName = in.get("realName");
                user.identityNo = in.get("identityNo");
                return reply;
            case "saveUserPwd.shtml":
                if (user.realName == null) {
                    throw new WalletServer.Refusal("U0056", "请先实名认证");
                }
                SecurityPay.setPassword(user, in, WalletServer.RP_DES_KEY);
                return reply;
            case "resetTranPwdSendCode.shtml": {
                String mobile = WalletServer.need(in, "mobileNo");
                if (!WalletServer.need(in, "realName").equals(user.realName) || !WalletServer.need(in, "identityNo").equals(user.identityNo)) {
                    throw new WalletServer.Refusal("U0052", "身份信息不一致");
                }
                SecurityPay.cardByMobile(user, mobile);
                return pay.token(pay.send(user, mobile));
            }
            case "findTranPwdValiCode.shtml":
                pay.checkCode(user, in);
                return pay.valiToken(user);
            case "findTranPwdValiInfo.shtml":
                if (user.realName == null || !WalletServer.need(in, "realName").equals(user.realName)
                        || !WalletServer.need(in, "identityNo").equals(user.identityNo)) {
                    throw new WalletServer.Refusal("U0052", "身份信息不一致");
                }
                return pay.valiToken(user);
            case "modifyTranPwd.shtml":
                if (!user.custUid.equals(pay.valiTokens.get(WalletServer.need(in, "valiToken")))) {
                    throw new WalletServer.Refusal("U0053", "验证已失效，请重新验证");
                }
                SecurityPay.setPassword(user, in, WalletServer.RP_DES_KEY);
                pay.valiTokens.remove(in.get("valiToken"));
                user.pwdErrors = 0;
                return reply;
            case "receiveHistory.shtml":
                return receiveHistory(user, in);
            case "sendHistory.shtml":
                return sendHistory(user, in);
            case "queryRedEnvelopeById.shtml": {
                WalletServer.Envelope envelope = wallet.envelope(WalletServer.need(in, "envelopeId"));
                WalletServer.Grab grab = envelope == null ? null : grabOf(user, envelope);
                if (grab == null) {
                    throw new WalletServer.Refusal("R0021", "未找到该红包的收入记录");
                }
                reply.addProperty("tradeName", "红包-来自" + WalletServer.name(wallet.user(envelope.sender)));
                reply.addProperty("moneyYuan", WalletServer.yuan(grab.money));
                reply.addProperty("opTime", time("yyyy-MM-dd HH:mm:ss", grab.time));
                reply.addProperty("orderNo", envelope.id);
                reply.addProperty("payTypeDesc", "余额");
                return reply;
            }
            default:
                throw new WalletServer.Refusal("ER404", "接口不存在");
        }
    }

    /** The packets this user grabbed, newest first, one page; totals over all of them. */
    private JsonObject receiveHistory(WalletServer.User user, Map<String, String> in) {
        List<JsonObject> rows = new ArrayList<>();
        long money = 0;
        int luck = 0;
        for (WalletServer.Envelope envelope : wallet.envelopes.values()) {
            WalletServer.Grab grab = grabOf(user, envelope);
            if (grab == null) {
                continue;
            }
            boolean luckiest = envelope.type == 1 && envelope.grabs.size() == envelope.shares.size();
            for (WalletServer.Grab other : envelope.grabs) {
                luckiest &= other == grab || other.money < grab.money;
            }
            money += grab.money;
            luck += luckiest ? 1 : 0;
            JsonObject row = new JsonObject();
            row.addProperty("custUid", envelope.sender);
            row.addProperty("nickname", WalletServer.name(wallet.user(envelope.sender)));
            row.addProperty("moneyYuan", WalletServer.yuan(grab.money));
            row.addProperty("activateTime", time("MM-dd HH:mm", grab.time));
            row.addProperty("isBLuck", luckiest ? 1 : 0);
            rows.add(0, row);
        }
        JsonObject reply = page(user, rows, in, "receiveHistoryList");
        reply.addProperty("receiveMoney", WalletServer.yuan(money));
        reply.addProperty("receiveCount", rows.size());
        reply.addProperty("receiceLuckCount", luck);
        return reply;
    }

    /** The paid packets this user sent, newest first, one page; totals over all of them. */
    private JsonObject sendHistory(WalletServer.User user, Map<String, String> in) {
        List<JsonObject> rows = new ArrayList<>();
        long money = 0;
        for (WalletServer.Envelope envelope : wallet.envelopes.values()) {
            if (!envelope.paid || !envelope.sender.equals(user.custUid)) {
                continue;
            }
            money += envelope.total;
            JsonObject row = new JsonObject();
            row.addProperty("num", String.valueOf(envelope.shares.size()));
            row.addProperty("moneyYuan", WalletServer.yuan(envelope.total));
            row.addProperty("payTime", time("MM-dd HH:mm", envelope.createTime));
            row.addProperty("receiveNum", String.valueOf(envelope.grabs.size()));
            row.addProperty("type", envelope.type == 1 ? 1 : 0);
            row.addProperty("isEffect", System.currentTimeMillis() - envelope.createTime > WalletServer.EXPIRY_MS ? 1 : 0);
            row.addProperty("isReturnMoney", 0);
            rows.add(0, row);
        }
        JsonObject reply = page(user, rows, in, "sendHistoryList");
        reply.addProperty("sendMoney", WalletServer.yuan(money));
        reply.addProperty("sendCount", rows.size());
        return reply;
    }

    /** The user's name and avatar, maxPage, and the rows of the requested page (from 1). */
    private static JsonObject page(WalletServer.User user, List<JsonObject> rows, Map<String, String> in, String listName) {
        int page = Integer.parseInt(WalletServer.need(in, "page")), size = Integer.parseInt(WalletServer.need(in, "pageSize"));
        if (page < 1 || size < 1) {
            throw new WalletServer.Refusal("ER001", "参数错误：page");
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("nickName", WalletServer.name(user));
        reply.addProperty("avatar", user.avatar);
        reply.addProperty("maxPage", Math.max(1, (rows.size() + size - 1) / size));
        reply.add(listName, list);
        return reply;
    }

    private static WalletServer.Grab grabOf(WalletServer.User user, WalletServer.Envelope envelope) {
        for (WalletServer.Grab grab : envelope.grabs) {
            if (grab.custUid.equals(user.custUid)) {
                return grab;
            }
        }
        return null;
    }

    /** A really named user keeps the name and ID number certified first. */
    private static void sameIdentity(WalletServer.User user, String realName, String identityNo) {
        if (user.realName != null && !(user.realName.equals(realName) && user.identityNo.equals(identityNo))) {
            throw new WalletServer.Refusal("U0052", "身份信息不一致");
        }
    }

    private static String time(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
