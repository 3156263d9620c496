// Stand-in for the red packet / wallet service that the com.velnetor.* libraries call (their
// HttpManagers, through tools.http.OkHttpWork and JrmfClient's base URL), which cannot be had: an
// in-memory server on 127.0.0.1 (JDK com.sun.net.httpserver). Requests are form posts; answers are
// JSON objects carrying "respstat" ("0000" = done, else an error code) and "respmsg".
//
// It keeps users by custUid (the app's IM account) with their real name, ID number, bank cards,
// 6-digit pay password and balance in fen; SMS codes; red envelopes with their shares and grabs;
// transfers. A user is known once a request carries a thirdToken that the app's API issued
// (appserver.AppServer's jrmf/getJrmfSign signs it with signThirdToken, as the partner's server
// would with the partner secret).
//
// Money enters only through a test's own call; card, Alipay and WeChat payments stay unpaid unless
// a test's own call says the bank, Alipay or WeChat was paid. Test hooks:
//   credit(custUid, fen)            puts money on a user's balance
//   balance(custUid)                the balance in fen
//   setPayPassword(custUid, pwd)    sets the 6-digit pay password
//   setRealName(custUid, name, id)  marks the user as really named
//   addCard(custUid, cardNo, bankName, mobile)  binds a bank card
//   lastCode(mobile)                the last SMS code sent to that phone
//   markPaid(envelopeId)            the card / Alipay payment of that envelope arrived
//   transfer(from, to, fen, desc)   the sender transfers from its balance; returns the order number
//   envelope(envelopeId)            the envelope as kept
//
// GET of static/ and h5pay/ paths answers HTML pages (page()): the user agreement, WeChat H5 pay.
//
// Path groups: answer() picks a handler method by prefix. Add another group as one more prefix
// line there and its own handler method or class (SecurityPay: walletpaylib's api/v1/securitypay/).
package walletserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class WalletServer {

    /** The partner's secret, shared with the app's API server (it signs thirdTokens). */
    private static final String PARTNER_SECRET = "xiaoxin-partner-secret";
    /** The DES keys the libraries encrypt pay passwords with (rplib; walletpaylib). */
    public static final String RP_DES_KEY = "YOUR_DES_KEY", WP_DES_KEY = "DES_KEY_PLACEHOLDER";
    private static final int MAX_PWD_ERRORS = 5;
    static final long EXPIRY_MS = 24 * 3600 * 1000L;

    public static class Card {
        public String cardNo, bankName, mobile;
        public String bankNo = "1";
    }

    public static class User {
        public final String custUid;
        public String nickName, avatar, realName, identityNo, mobile;
        public String payPassword;
        public int pwdErrors;
        public long balance;
        public final List<Card> cards = new ArrayList<>();

        User(String custUid) {
            this.custUid = custUid;
        }
    }

    public static class Grab {
        public String custUid;
        public long money, time;
    }

    public static class Envelope {
        public String id, sender, receiver, groupId, summary, name;
        /** 2 single, 1 group lucky, 0 group normal (the libraries' envelope types). */
        public int type;
        public long total;
        public long createTime;
        public boolean paid;
        /** Card payment waiting for the bank: the trade and the SMS code sent for it. */
        public String tradeId, tradeCode;
        public final List<Long> shares = new ArrayList<>();
        public final List<Grab> grabs = new ArrayList<>();
    }

    public static class Transfer {
        public String orderNo, from, to, desc;
        public long amount, createTime, dealTime;
        /** 0 waiting, 1 received, 2 refunded, 3 expired and refunded. */
        public int status;
    }

    static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    final Map<String, Envelope> envelopes = new LinkedHashMap<>();
    private final Map<String, Transfer> transfers = new LinkedHashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final HttpServer server;
    /** walletlib's group (api/v1/wallet/) and its test hooks. */
    public final WalletLibService walletLib = new WalletLibService(this);
    /** walletpaylib's order payments (api/v1/securitypay/). */
    public final SecurityPay securityPay = new SecurityPay(this);
    /** rplib's account paths: cards, real name, pay password, histories, trade detail. */
    private final RpAccount account = new RpAccount(this, securityPay);
    private int serial;
    final EWalletPaths eWallet = new EWalletPaths(this);

    private WalletServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static WalletServer start(int port) throws IOException {
        WalletServer walletServer = new WalletServer(port);
        System.out.println("walletserver: listening on " + walletServer.baseUrl());
        return walletServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** http://127.0.0.1:port/ : the base URL the wallet libraries put their paths after. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The thirdToken the partner's server hands its user: a time stamp and its signature. */
    public static String signThirdToken(String custUid) {
        String stamp = String.valueOf(System.currentTimeMillis());
        return stamp + "." + sign(custUid + "." + stamp);
    }

    // ---- test hooks ----

    public synchronized void credit(String custUid, long fen) {
        user(custUid).balance += fen;
    }

    public synchronized long balance(String custUid) {
        return user(custUid).balance;
    }

    public synchronized void setPayPassword(String custUid, String password) {
        user(custUid).payPassword = password;
    }

    public synchronized void setRealName(String custUid, String realName, String identityNo) {
        User user = user(custUid);
        user.realName = realName;
        user.identityNo = identityNo;
    }

    public synchronized void addCard(String custUid, String cardNo, String bankName, String mobile) {
        Card card = new Card();
        card.cardNo = cardNo;
        card.bankName = bankName;
        card.mobile = mobile;
        user(custUid).cards.add(card);
    }

    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** The bank or Alipay reports the envelope's payment as arrived. */
    public synchronized void markPaid(String envelopeId) {
        envelope(envelopeId).paid = true;
    }

    public synchronized String transfer(String from, String to, long fen, String desc) {
        User sender = user(from);
        if (sender.balance < fen) {
            throw new IllegalStateException("balance too low");
        }
        sender.balance -= fen;
        user(to);
        Transfer transfer = new Transfer();
        transfer.orderNo = nextId("T");
        transfer.from = from;
        transfer.to = to;
        transfer.amount = fen;
        transfer.desc = desc;
        transfer.createTime = System.currentTimeMillis();
        transfers.put(transfer.orderNo, transfer);
        return transfer.orderNo;
    }

    public synchronized Envelope envelope(String envelopeId) {
        return envelopes.get(envelopeId);
    }

    public synchronized User user(String custUid) {
        User user = users.get(custUid);
        if (user == null) {
            user = new User(custUid);
            users.put(custUid, user);
        }
        return user;
    }

    // ---- HTTP ----

    private void exchange(HttpExchange exchange) throws IOException {
        JsonObject reply;
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod()) && (path.startsWith("/static/") || path.startsWith("/h5pay/"))) {
            page(exchange, path);
            return;
        }
        try {
            Map<String, String> in = form(read(exchange.getRequestBody()));
            synchronized (this) {
                reply = answer(path, in);
            }
            reply.addProperty("respstat", "0000");
            reply.addProperty("respmsg", "成功");
        } catch (Refusal refusal) {
            reply = new JsonObject();
            reply.addProperty("respstat", refusal.code);
            reply.addProperty("respmsg", refusal.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new JsonObject();
            reply.addProperty("respstat", "ER999");
            reply.addProperty("respmsg", "系统繁忙");
        }
        System.out.println("walletserver: " + path + " -> " + reply.get("respstat").getAsString());
        send(exchange, 200, "application/json", gson.toJson(reply));
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The pages the libraries' WebViews load: the user agreement, and an order's WeChat H5 pay page,
     * whose link leads to the result page the pay screens read (SUCCESS once WeChat reported the
     * order paid, through markOrderPaid; FAIL while unpaid).
     */
    private void page(HttpExchange exchange, String path) throws IOException {
        String body = null;
        if (path.equals("/static/protocol/agreement.html")) {
            body = "<h1>用户协议</h1><p>用户使用红包、钱包及支付服务，须实名认证并妥善保管支付密码；资金由持牌机构存管。</p>";
        } else {
            SecurityPay.Order order;
            synchronized (this) {
                order = securityPay.orders.get(path.substring("/h5pay/".length()));
            }
            if (order != null) {
                String result = baseUrl() + "h5pay/result.shtml?transCode=" + order.mfOrderNo + "&resultCode="
                        + (order.paid ? "SUCCESS&respMsg=" + URLEncoder.encode("支付成功", "UTF-8") : "FAIL&respMsg=" + URLEncoder.encode("订单未支付", "UTF-8"));
                body = "<h1>微信支付</h1><p>¥" + yuan(order.amount) + (order.paid ? " 已支付" : " 未支付") + "</p><a href=\"" + result + "\">完成</a>";
            }
        }
        System.out.println("walletserver: GET " + path + " -> " + (body == null ? 404 : 200));
        send(exchange, body == null ? 404 : 200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                + (body == null ? "页面不存在" : body) + "</body></html>");
    }

    private JsonObject answer(String path, Map<String, String> in) {
        String redEnvelope = "/api/v2/redEnvelope/", transfer = "/api/v2/transfer/";
        if (path.startsWith(redEnvelope)) {
            return redEnvelope(path.substring(redEnvelope.length()), in);
        }
        if (path.startsWith(transfer)) {
            return transfer(path.substring(transfer.length()), in);
        }
        if (path.startsWith(WalletLibService.PREFIX)) {
            return walletLib.answer(path.substring(WalletLibService.PREFIX.length()), in);
        }
        if (path.startsWith(SecurityPay.PREFIX)) {
            return securityPay.answer(path.substring(SecurityPay.PREFIX.length()), in);
        }
        if (path.startsWith(EWalletPaths.PREFIX)) return eWallet.answer(path.substring(EWalletPaths.PREFIX.length()), in);
        throw new Refusal("ER404", "接口不存在");
    }

    // ---- api/v2/redEnvelope/ (rplib) ----

    private JsonObject redEnvelope(String path, Map<String, String> in) {
        User user = signedIn(in);
        switch (path) {
            case "getRedInfo.shtml": {
                updateUser(user, in.get("nickName"), in.get("avatarUrl"));
                JsonObject config = new JsonObject();
                config.addProperty("envelopeName", "红包");
                config.addProperty("summary", "恭喜发财，大吉大利");
                config.addProperty("maxCount", 100);
                config.addProperty("singleMaxLimitMoney", 200);
                config.addProperty("maxLimitMoney", 20000);
                return config;
            }
            case "updateUserInfo.shtml":
                updateUser(user, in.get("nickName"), in.get("avatar"));
                return new JsonObject();
            case "single.shtml": {
                long money = fen(need(in, "money"));
                if (money > 200 * 100) {
                    throw new Refusal("R0005", "单个红包金额不可超过200元");
                }
                Envelope envelope = newEnvelope(user, in, 2, money);
                envelope.receiver = need(in, "receiveUserid");
                envelope.shares.add(money);
                return walletInfo(user, envelope);
            }
            case "group.shtml": {
                int number = Integer.parseInt(need(in, "number"));
                long money = fen(need(in, "money"));
                boolean lucky = "1".equals(need(in, "redEnvelopeType"));
                if (number < 1 || number > 100) {
                    throw new Refusal("R0006", "红包个数须在1到100之间");
                }
                long total = lucky ? money : money * number;
                if (total < number) {
                    throw new Refusal("R0007", "单个红包金额不可低于0.01元");
                }
                if (total > 20000 * 100 || (!lucky && money > 200 * 100)) {
                    throw new Refusal("R0005", "红包金额超过限额");
                }
                Envelope envelope = newEnvelope(user, in, lucky ? 1 : 0, total);
                envelope.groupId = need(in, "groupId");
                split(envelope, number, lucky);
                return walletInfo(user, envelope);
            }
            case "pay.shtml":
                return pay(user, ownEnvelope(user, need(in, "envelopeId")), in);
            case "jdpaySign.shtml":
                return cardCode(user, ownEnvelope(user, need(in, "envelopeId")), need(in, "bankCardNo"));
            case "queryRedPayStatusById.shtml": {
                JsonObject status = new JsonObject();
                status.addProperty("payStatus", ownEnvelope(user, need(in, "envelopeId")).paid ? 1 : 2);
                return status;
            }
            case "groupGrab/index.shtml":
            case "singleGrab/index.shtml":
            case "grab/detail.shtml":
            case "grab/detailByPage.shtml":
                updateUser(user, in.get("nickName"), in.get("avatarUrl"));
                return rpInfo(user, paidEnvelope(need(in, "envelopeId")), 0);
            case "groupGrab/grab.shtml":
            case "singleGrab/grab.shtml": {
                updateUser(user, in.get("nickName"), in.get("avatar"));
                Envelope envelope = paidEnvelope(need(in, "envelopeId"));
                int status = status(user, envelope);
                if (status != 0) {
                    return rpInfo(user, envelope, 0);
                }
                Grab grab = new Grab();
                grab.custUid = user.custUid;
                grab.money = envelope.shares.get(envelope.grabs.size());
                grab.time = System.currentTimeMillis();
                envelope.grabs.add(grab);
                user.balance += grab.money;
                return rpInfo(user, envelope, grab.money);
            }
            default:
                return account.answer(path, user, in);
        }
    }

    private Envelope newEnvelope(User user, Map<String, String> in, int type, long total) {
        if (total <= 0) {
            throw new Refusal("R0007", "红包金额须大于0");
        }
        Envelope envelope = new Envelope();
        envelope.id = nextId("E");
        envelope.sender = user.custUid;
        envelope.type = type;
        envelope.total = total;
        envelope.summary = in.get("summary");
        envelope.name = in.get("envelopeName");
        envelope.createTime = System.currentTimeMillis();
        envelopes.put(envelope.id, envelope);
        return envelope;
    }

    /** Lucky: each share at random between 0.01 and twice the mean of what is left; normal: equal. */
    private void split(Envelope envelope, int number, boolean lucky) {
        long left = envelope.total;
        for (int i = number; i > 0; i--) {
            long share;
            if (!lucky) {
                share = envelope.total / number;
            } else if (i == 1) {
                share = left;
            } else {
                long max = Math.max(1, 2 * (left / i) - 1);
                share = 1 + (long) (random.nextDouble() * max);
                share = Math.min(share, left - (i - 1));
            }
            envelope.shares.add(share);
            left -= share;
        }
    }

    /** What the pay screen needs: the user's balance, cards, password state and the envelope id. */
    private JsonObject walletInfo(User user, Envelope envelope) {
        JsonObject info = new JsonObject();
        info.addProperty("envelopeId", envelope.id);
        info.addProperty("realName", user.realName);
        boolean named = user.realName != null;
        info.addProperty("isAuthentication", named && user.cards.isEmpty() ? 1 : 0);
        info.addProperty("isComplete", named ? 1 : 0);
        info.addProperty("hasPwd", user.payPassword != null ? 1 : 0);
        info.addProperty("isVailPwd", user.payPassword != null ? "1" : "0");
        info.addProperty("bSetPwd", user.payPassword == null ? "1" : "0");
        info.addProperty("balance", yuan(user.balance));
        info.addProperty("isSupportAliPay", "1");
        info.addProperty("isSupportWeChatPay", "0");
        info.addProperty("isSupportMulCard", "1");
        JsonArray cards = new JsonArray();
        for (Card card : user.cards) {
            JsonObject row = new JsonObject();
            row.addProperty("bankCardNo", card.cardNo);
            row.addProperty("bankName", card.bankName);
            row.addProperty("mobileNo", card.mobile);
            row.addProperty("bankNo", card.bankNo);
            row.addProperty("bankCardNoDesc", card.cardNo.substring(card.cardNo.length() - 4));
            row.addProperty("cardHolder", user.realName);
            row.addProperty("userId", user.custUid);
            cards.add(row);
        }
        info.add("myBankcards", cards);
        return info;
    }

    /** paytype 0 balance + password, 5 bank card + SMS code, 2 Alipay. */
    private JsonObject pay(User user, Envelope envelope, Map<String, String> in) {
        if (envelope.paid) {
            throw new Refusal("R0016", "该红包已支付");
        }
        JsonObject order = new JsonObject();
        order.addProperty("envelopeId", envelope.id);
        order.addProperty("orderNo", envelope.id);
        switch (need(in, "paytype")) {
            case "0":
                checkPayPassword(user, need(in, "aesTranPwd"), RP_DES_KEY);
                if (user.balance < envelope.total) {
                    throw new Refusal("R0013", "余额不足");
                }
                user.balance -= envelope.total;
                envelope.paid = true;
                order.addProperty("leftMoney", yuan(user.balance));
                return order;
            case "5":
                if (envelope.tradeId == null || !envelope.tradeId.equals(in.get("trade_id"))) {
                    throw new Refusal("R0017", "请先获取验证码");
                }
                if (!need(in, "trade_code").equals(envelope.tradeCode)) {
                    throw new Refusal("R0014", "验证码错误");
                }
                envelope.tradeCode = null;
                // the bank has not answered; the envelope stays unpaid until it does (markPaid)
                throw new Refusal("ER035", "银行处理中，请稍后查询");
            case "2":
                order.addProperty("paramStr", "out_trade_no=" + envelope.id + "&total_fee=" + yuan(envelope.total)
                        + "&subject=" + (envelope.name == null ? "红包" : envelope.name));
                return order;
            default:
                throw new Refusal("R0018", "不支持的支付方式");
        }
    }

    private JsonObject cardCode(User user, Envelope envelope, String cardNo) {
        Card card = null;
        for (Card c : user.cards) {
            if (c.cardNo.equals(cardNo)) {
                card = c;
            }
        }
        if (card == null) {
            throw new Refusal("U0049", "请先绑定银行卡");
        }
        envelope.tradeId = nextId("D");
        envelope.tradeCode = sendCode(card.mobile);
        JsonObject sent = new JsonObject();
        sent.addProperty("trade_id", envelope.tradeId);
        return sent;
    }

    /**
     * 0 may grab, 1 grabbed by this user, 2 expired, 3 none left, 4 the sender's own single envelope
     * (or one sent to another user).
     */
    private int status(User user, Envelope envelope) {
        for (Grab grab : envelope.grabs) {
            if (grab.custUid.equals(user.custUid)) {
                return 1;
            }
        }
        if (envelope.type == 2 && !user.custUid.equals(envelope.receiver)) {
            return 4;
        }
        if (envelope.grabs.size() == envelope.shares.size()) {
            return 3;
        }
        if (System.currentTimeMillis() - envelope.createTime > EXPIRY_MS) {
            return 2;
        }
        return 0;
    }

    JsonObject rpInfo(User user, Envelope envelope, long grabbed) {
        User sender = user(envelope.sender);
        JsonObject info = new JsonObject();
        info.addProperty("envelopeStatus", status(user, envelope));
        info.addProperty("custUid", sender.custUid);
        info.addProperty("username", sender.nickName);
        info.addProperty("avatar", sender.avatar);
        info.addProperty("content", envelope.summary);
        info.addProperty("type", envelope.type);
        info.addProperty("isGroup", envelope.type == 2 ? 0 : 1);
        info.addProperty("isSelf", sender == user ? 1 : 0);
        info.addProperty("total", envelope.shares.size());
        info.addProperty("totalMoney", yuan(envelope.total));
        info.addProperty("hasLeft", envelope.shares.size() - envelope.grabs.size());
        long received = 0, best = -1;
        for (Grab grab : envelope.grabs) {
            received += grab.money;
            if (grab.custUid.equals(user.custUid) && grabbed == 0) {
                grabbed = grab.money;
            }
            best = Math.max(best, grab.money);
        }
        info.addProperty("grabMoney", yuan(grabbed));
        info.addProperty("receTotal", envelope.grabs.size());
        info.addProperty("recTotalMoney", yuan(received));
        info.addProperty("grabTimes", envelope.grabs.size());
        info.addProperty("pageCount", 1);
        JsonArray history = new JsonArray();
        boolean bestMarked = false;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        for (Grab grab : envelope.grabs) {
            JsonObject item = new JsonObject();
            User grabber = user(grab.custUid);
            item.addProperty("custUid", grab.custUid);
            item.addProperty("nickname", grabber.nickName != null ? grabber.nickName : grab.custUid);
            item.addProperty("avatar", grabber.avatar);
            item.addProperty("moneyYuan", yuan(grab.money));
            item.addProperty("activateTime", format.format(new Date(grab.time)));
            boolean luckiest = envelope.type == 1 && !bestMarked && grab.money == best;
            bestMarked |= luckiest;
            item.addProperty("isBLuck", luckiest ? 1 : 0);
            history.add(item);
        }
        info.add("receiveHistory", history);
        return info;
    }

    // ---- api/v2/transfer/ (rplib) ----

    private JsonObject transfer(String path, Map<String, String> in) {
        User user = signedIn(in);
        Transfer transfer = transfers.get(need(in, "transferOrderNo"));
        if (transfer == null || !(user.custUid.equals(transfer.from) || user.custUid.equals(transfer.to))) {
            throw new Refusal("T0001", "转账不存在");
        }
        switch (path) {
            case "transferDetail.shtml": {
                boolean self = user.custUid.equals(transfer.from);
                User sender = user(transfer.from), receiver = user(transfer.to);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                JsonObject detail = new JsonObject();
                detail.addProperty("amount", yuan(transfer.amount));
                detail.addProperty("transferTime", format.format(new Date(transfer.createTime)));
                detail.addProperty("dealTime", transfer.dealTime == 0 ? "" : format.format(new Date(transfer.dealTime)));
                detail.addProperty("sendUserName", name(sender));
                detail.addProperty("username", self ? name(receiver) : name(sender));
                detail.addProperty("isSelf", self);
                detail.addProperty("transferType", transfer.status);
                return detail;
            }
            case "transferConfirm.shtml":
            case "transferBack.shtml": {
                if (!user.custUid.equals(transfer.to)) {
                    throw new Refusal("T0002", "只有收款人可以操作");
                }
                if (transfer.status != 0) {
                    throw new Refusal("T0003", "该转账已处理");
                }
                boolean accept = path.equals("transferConfirm.shtml");
                user(accept ? transfer.to : transfer.from).balance += transfer.amount;
                transfer.status = accept ? 1 : 2;
                transfer.dealTime = System.currentTimeMillis();
                return new JsonObject();
            }
            default:
                throw new Refusal("ER404", "接口不存在");
        }
    }

    // ---- shared rules ----

    /** The user the request's custUid and thirdToken name; refused without a valid signature. */
    User signedIn(Map<String, String> in) {
        String custUid = in.get("custUid"), token = in.get("thirdToken");
        int dot = token == null ? -1 : token.indexOf('.');
        if (custUid == null || dot < 0 || !sign(custUid + "." + token.substring(0, dot)).equals(token.substring(dot + 1))) {
            throw new Refusal("U0001", "用户授权失败");
        }
        return user(custUid);
    }

    /** Checks the DES-encrypted pay password; too many errors lock it. */
    void checkPayPassword(User user, String encrypted, String desKey) {
        if (user.payPassword == null) {
            throw new Refusal("U0047", "请先设置支付密码");
        }
        if (user.pwdErrors >= MAX_PWD_ERRORS) {
            throw new Refusal("TP010", "支付密码错误次数过多，请找回密码");
        }
        if (!user.payPassword.equals(decrypt(encrypted, desKey))) {
            user.pwdErrors++;
            if (user.pwdErrors >= MAX_PWD_ERRORS) {
                throw new Refusal("TP010", "支付密码错误次数过多，请找回密码");
            }
            throw new Refusal("R0012", "支付密码错误，还可以输入" + (MAX_PWD_ERRORS - user.pwdErrors) + "次");
        }
        user.pwdErrors = 0;
    }

    /** Sends a 6-digit SMS code to the phone (printed; a test reads it with lastCode). */
    String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        lastCodes.put(mobile, code);
        System.out.println("walletserver: SMS code " + code + " to " + mobile);
        return code;
    }

    private Envelope ownEnvelope(User user, String envelopeId) {
        Envelope envelope = envelopes.get(envelopeId);
        if (envelope == null || !envelope.sender.equals(user.custUid)) {
            throw new Refusal("R0020", "红包不存在");
        }
        return envelope;
    }

    private Envelope paidEnvelope(String envelopeId) {
        Envelope envelope = envelopes.get(envelopeId);
        if (envelope == null || !envelope.paid) {
            throw new Refusal("R0020", "红包不存在");
        }
        return envelope;
    }

    static void updateUser(User user, String nickName, String base64Avatar) {
        if (nickName != null && !nickName.isEmpty()) {
            user.nickName = nickName;
        }
        if (base64Avatar != null && !base64Avatar.isEmpty()) {
            user.avatar = new String(Base64.getDecoder().decode(base64Avatar), StandardCharsets.UTF_8);
        }
    }

    static String name(User user) {
        return user.nickName != null ? user.nickName : user.custUid;
    }

    String nextId(String prefix) {
        return prefix + System.currentTimeMillis() + (++serial);
    }

    static String need(Map<String, String> in, String key) {
        String value = in.get(key);
        if (value == null || value.isEmpty()) {
            throw new Refusal("ER001", "参数错误：" + key);
        }
        return value;
    }

    static long fen(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new Refusal("ER001", "金额错误");
        }
    }

    static String yuan(long fen) {
        return String.format(Locale.US, "%d.%02d", fen / 100, fen % 100);
    }

    static String sign(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((PARTNER_SECRET + ":" + text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String encrypted, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
