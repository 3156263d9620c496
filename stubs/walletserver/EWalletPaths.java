// Stand-in for the wallet service's enterprise wallet paths (api/v1/ewallet/, called by
// com.velnetor.ewalletlib's HttpManager), part of walletserver.WalletServer, which cannot be had.
// It uses WalletServer's users (balance, pay password, phone) and adds per user: the opened wallet,
// corporate accounts, money frozen by withdrawals waiting for the bank, trades and SMS tokens.
// A withdrawal moves money from the balance to frozen; the bank's payout is not played.
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import walletserver.WalletServer.Refusal;
import walletserver.WalletServer.User;

class EWalletPaths {

    static final String PREFIX = "/api/v1/ewallet/";
    static final String DES_KEY = "EWALLET_DES_KEY";
    /** What one user may withdraw a day, in fen. */
    private static final long DAY_LIMIT = 50000 * 100L;
    private static final int PAGE_SIZE = 10;
    private static final String[][] BANKS = {
            {"中国工商银行", "ICBC"}, {"中国建设银行", "CCB"}, {"中国农业银行", "ABC"}, {"招商银行", "CMB"}};
    private static final String[] ACCOUNT_FIELDS = {
            "accountId", "bankName", "logoUrl", "province", "city", "subBranch", "netLine", "certificateType", "socialCreditCode"};

    private static class EUser {
        boolean opened, oldPhoneChecked;
        long frozen;
        final List<JsonObject> accounts = new ArrayList<>();
        final List<Trade> trades = new ArrayList<>();
    }

    private static class Trade {
        String orderNo, name, bankName;
        long money, time;
        boolean in, frozen;
    }

    private static class SmsToken {
        String custUid, mobile, code;
        boolean checked;
    }

    private final WalletServer server;
    private final Map<String, EUser> eUsers = new HashMap<>();
    private final Map<String, SmsToken> tokens = new HashMap<>();

    EWalletPaths(WalletServer server) {
        this.server = server;
    }

    JsonObject answer(String path, Map<String, String> in) {
        User user = server.signedIn(in);
        EUser eUser = eUser(user.custUid);
        if (path.equals("openWallet.shtml")) {
            eUser.opened = true;
            return new JsonObject();
        }
        if (!eUser.opened) {
            throw new Refusal("E0001", "请先开通企业钱包");
        }
        JsonObject out = new JsonObject();
        switch (path) {
            case "getMicroBaseInfo.shtml":
                out.addProperty("balance", WalletServer.yuan(user.balance));
                out.addProperty("freezeBlance", WalletServer.yuan(eUser.frozen));
                out.addProperty("freezeExist", eUser.frozen > 0);
                out.addProperty("userCardCount", eUser.accounts.size());
                out.addProperty("mobileNo", user.mobile);
                return flags(out, user);
            case "getMicroBaseInfoSummary.shtml":
                out.addProperty("mobileNo", user.mobile);
                out.addProperty("businessName", businessName(user));
                out.addProperty("registrationNo", user.identityNo);
                return flags(out, user);
            case "getDefaultAccount.shtml": {
                if (!eUser.accounts.isEmpty()) {
                    out = eUser.accounts.get(0).deepCopy();
                }
                // 1: an account to withdraw to is bound (as the withdrawal screen reads it)
                out.addProperty("isAccount", eUser.accounts.isEmpty() ? 0 : 1);
                out.addProperty("balance", WalletServer.yuan(user.balance));
                out.addProperty("arriveMoney", WalletServer.yuan(DAY_LIMIT - withdrawnToday(eUser)));
                out.addProperty("arriveDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                        .format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L)));
                out.addProperty("businessName", businessName(user));
                return flags(out, user);
            }
            case "getAccountList.shtml": {
                JsonArray list = new JsonArray();
                for (JsonObject account : eUser.accounts) {
                    list.add(account);
                }
                out.add("cardList", list);
                return flags(out, user);
            }
            case "getBankCardList.shtml": {
                JsonArray list = new JsonArray();
                for (String[] bank : BANKS) {
                    JsonObject row = new JsonObject();
                    row.addProperty("bankName", bank[0]);
                    row.addProperty("bankLogo", server.baseUrl() + "static/bank/" + bank[1] + ".png");
                    row.addProperty("singleLimit", "50000.00");
                    row.addProperty("dayLimit", WalletServer.yuan(DAY_LIMIT));
                    list.add(row);
                }
                out.add("cardList", list);
                return out;
            }
            case "createBankAccount.shtml": {
                JsonObject account = new JsonObject();
                for (String field : ACCOUNT_FIELDS) {
                    account.addProperty(field, WalletServer.need(in, field));
                }
                for (JsonObject other : eUser.accounts) {
                    if (other.get("accountId").getAsString().equals(account.get("accountId").getAsString())) {
                        throw new Refusal("E0002", "该账户已添加");
                    }
                }
                account.addProperty("id", server.nextId("A"));
                account.addProperty("userid", user.custUid);
                account.addProperty("businessName", businessName(user));
                eUser.accounts.add(account);
                out.addProperty("bankName", account.get("bankName").getAsString());
                return out;
            }
            case "modifyBankAccount.shtml": {
                JsonObject account = account(eUser, in);
                server.checkPayPassword(user, in.get("tranPwd"), DES_KEY);
                for (String field : ACCOUNT_FIELDS) {
                    account.addProperty(field, WalletServer.need(in, field));
                }
                out.addProperty("bankName", account.get("bankName").getAsString());
                return out;
            }
            case "deleteBankAccount.shtml": {
                JsonObject account = account(eUser, in);
                server.checkPayPassword(user, in.get("tranPwd"), DES_KEY);
                eUser.accounts.remove(account);
                return out;
            }
            case "validateTranPwd.shtml":
                server.checkPayPassword(user, in.get("tranPwd"), DES_KEY);
                return out;
            case "updatePassword.shtml":
                server.checkPayPassword(user, in.get("oldTranPwd"), DES_KEY);
                user.payPassword = password(in);
                return out;
            case "withdraw.shtml":
                return withdraw(user, eUser, in);
            case "sendMobileCode.shtml": {
                String mobile = WalletServer.need(in, "mobileNo");
                if (!mobile.matches("1\\d{10}")) {
                    throw new Refusal("E0003", "手机号格式错误");
                }
                SmsToken token = new SmsToken();
                token.custUid = user.custUid;
                token.mobile = mobile;
                token.code = server.sendCode(mobile);
                String id = server.nextId("M");
                tokens.put(id, token);
                out.addProperty("mobileToken", id);
                return out;
            }
            case "validateMobile.shtml":
                // the code sent to the bound phone: it may change the phone or reset the password next
                checked(user, in, user.mobile).checked = true;
                eUser.oldPhoneChecked = true;
                return out;
            case "changeMobileNo.shtml": {
                if (!eUser.oldPhoneChecked) {
                    throw new Refusal("E0004", "请先验证原手机号");
                }
                String mobile = WalletServer.need(in, "mobileNo");
                checked(user, in, mobile);
                tokens.remove(in.get("mobileToken"));
                user.mobile = mobile;
                eUser.oldPhoneChecked = false;
                return out;
            }
            case "setMobileValiCode.shtml": {
                if (user.payPassword != null) {
                    throw new Refusal("E0005", "支付密码已设置");
                }
                String mobile = WalletServer.need(in, "mobileNo");
                checked(user, in, mobile);
                tokens.remove(in.get("mobileToken"));
                user.mobile = mobile;
                user.payPassword = password(in);
                return out;
            }
            case "resetPassword.shtml": {
                SmsToken token = checked(user, in, user.mobile);
                if (!token.checked) {
                    throw new Refusal("E0006", "请先验证手机号");
                }
                tokens.remove(in.get("mobileToken"));
                user.payPassword = password(in);
                user.pwdErrors = 0;
                eUser.oldPhoneChecked = false;
                return out;
            }
            case "getTradeHistory.shtml":
                return history(eUser, in);
            default:
                throw new Refusal("ER404", "接口不存在");
        }
    }

    private JsonObject withdraw(User user, EUser eUser, Map<String, String> in) {
        JsonObject account = account(eUser, in);
        long money;
        try {
            money = new BigDecimal(WalletServer.need(in, "amount")).movePointRight(2).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            throw new Refusal("ER001", "金额错误");
        }
        if (money <= 0) {
            throw new Refusal("ER001", "金额错误");
        }
        server.checkPayPassword(user, in.get("tranPwd"), DES_KEY);
        if (money > user.balance) {
            throw new Refusal("R0013", "余额不足");
        }
        if (money > DAY_LIMIT - withdrawnToday(eUser)) {
            throw new Refusal("E0007", "超过今日提现额度");
        }
        user.balance -= money;
        eUser.frozen += money;
        Trade trade = new Trade();
        trade.orderNo = server.nextId("W");
        trade.name = "提现";
        trade.bankName = account.get("bankName").getAsString();
        trade.money = money;
        trade.time = System.currentTimeMillis();
        trade.frozen = true;
        eUser.trades.add(0, trade);
        JsonObject out = new JsonObject();
        out.addProperty("orderNo", trade.orderNo);
        return out;
    }

    /** type 0 all, 1 in, 2 out; isFreeze 1 only the frozen trades; pages of PAGE_SIZE from 1. */
    private JsonObject history(EUser eUser, Map<String, String> in) {
        int type = Integer.parseInt(WalletServer.need(in, "type"));
        boolean frozenOnly = "1".equals(in.get("isFreeze"));
        int page = Integer.parseInt(WalletServer.need(in, "page"));
        List<Trade> matching = new ArrayList<>();
        for (Trade trade : eUser.trades) {
            if ((type == 0 || (type == 1) == trade.in) && (!frozenOnly || trade.frozen)) {
                matching.add(trade);
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        JsonArray details = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(matching.size(), page * PAGE_SIZE); i++) {
            Trade trade = matching.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("orderNo", trade.orderNo);
            row.addProperty("tradeName", trade.name);
            row.addProperty("opTime", format.format(new Date(trade.time)));
            row.addProperty("moneyYuan", (trade.in ? "+" : "-") + WalletServer.yuan(trade.money));
            row.addProperty("opType", trade.in ? "1" : "2");
            row.addProperty("bankName", trade.bankName);
            details.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("pageCount", Math.max(1, (matching.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        out.add("details", details);
        return out;
    }

    private long withdrawnToday(EUser eUser) {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        long sum = 0;
        for (Trade trade : eUser.trades) {
            if (!trade.in && today.equals(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(trade.time)))) {
                sum += trade.money;
            }
        }
        return sum;
    }

    /** The SMS token of the request, sent by this user to that phone, with its code matching. */
    private SmsToken checked(User user, Map<String, String> in, String mobile) {
        SmsToken token = tokens.get(WalletServer.need(in, "mobileToken"));
        if (token == null || !token.custUid.equals(user.custUid) || !token.mobile.equals(mobile)) {
            throw new Refusal("E0008", "请先获取验证码");
        }
        if (!token.code.equals(WalletServer.need(in, "code"))) {
            throw new Refusal("E0009", "验证码错误");
        }
        return token;
    }

    private JsonObject account(EUser eUser, Map<String, String> in) {
        String id = WalletServer.need(in, "id");
        for (JsonObject account : eUser.accounts) {
            if (account.get("id").getAsString().equals(id)) {
                return account;
            }
        }
        throw new Refusal("E0010", "账户不存在");
    }

    private String password(Map<String, String> in) {
        String password = WalletServer.decrypt(WalletServer.need(in, "tranPwd"), DES_KEY);
        if (password == null || !password.matches("\\d{6}")) {
            throw new Refusal("E0011", "支付密码须为6位数字");
        }
        return password;
    }

    private static JsonObject flags(JsonObject out, User user) {
        out.addProperty("isHasTranPwd", user.payPassword != null ? 1 : 0);
        out.addProperty("isValiMobile", user.mobile != null ? 1 : 0);
        return out;
    }

    private static String businessName(User user) {
        return user.realName != null ? user.realName : user.nickName != null ? user.nickName : user.custUid;
    }

    private EUser eUser(String custUid) {
        EUser eUser = eUsers.get(custUid);
        if (eUser == null) {
            eUser = new EUser();
            eUsers.put(custUid, eUser);
        }
        return eUser;
    }
}
