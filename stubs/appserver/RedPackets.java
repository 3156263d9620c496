// Part of the stand-in for the app's own HTTP API (see AppServer): the red packets paid through
// Alipay and the Alipay binding. A packet is an Alipay order until Alipay notifies that it is paid
// (/alipay/notify, called by the Alipay stand-in); then its message goes into the chat through the
// IM stand-in, from the sender: type 5 for normal, chance and P2P packets, 11 for targeted ones.
// Amounts are in fen, split when the packet is made: normal ones equally, chance ones at random
// with at least 1 fen each. Each user's sent and received records are kept.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.quatevio.xiaoxin.commonlibrary.http.exception.ResultCode;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class RedPackets {

    private static final class Taken {
        final String accid;
        final int amount;
        final long time = System.currentTimeMillis();

        Taken(String accid, int amount) {
            this.accid = accid;
            this.amount = amount;
        }
    }

    private static final class Packet {
        final String outOrderNo = "rp" + UUID.randomUUID().toString().replace("-", "");
        String sendAccid, type, orderTitle, businessId;
        int amount, number;
        List<String> assignAccids;
        boolean paid;
        long time;
        final List<Integer> shares = new ArrayList<>();
        final List<Taken> taken = new ArrayList<>();
    }

    private final AppServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Packet> packets = new LinkedHashMap<>();

    RedPackets(AppServer server) {
        this.server = server;
    }

    JsonElement answer(String path, JsonObject in, String token) {
        if (path.equals("/alipay/notify")) {
            return paid(AppServer.need(in, "out_trade_no"), AppServer.need(in, "trade_status"));
        }
        AppServer.Account account = server.loggedIn(token);
        JsonObject out = new JsonObject();
        switch (path) {
            case "/yx-api/user/alipayAuth": {
                String target = UUID.randomUUID().toString().replace("-", "");
                out.addProperty("orderInfo", "apiname=com.alipay.account.auth&app_id=2021000000000000"
                        + "&auth_type=AUTHACCOUNT&target_id=" + target);
                return out;
            }
            case "/yx-api/user/bindingAlipayUserId":
                account.alipayUserId = AppServer.need(in, "alipayUserId");
                return out;
            case "/yx-api/user/unbindAlipayUserId":
                account.alipayUserId = null;
                return out;
            case "/yx-api/user/selectAlipayLoginId":
                out.addProperty("alipayLoginId", account.alipayUserId);
                return out;
            case "/yx-api/redPacket/sendRedPacket2":
                return order(account, in, null);
            case "/yx-api/redPacket/zfb/sendRedPacket":
                return order(account, in, Arrays.asList(AppServer.need(in, "accids").split(",")));
            case "/yx-api/redPacket/detail":
            case "/yx-api/redPacket/zfb/detail":
                return detail(account, packet(in));
            case "/yx-api/redPacket/disburse":
            case "/yx-api/redPacket/zfb/disburse":
                return disburse(account, packet(in));
            case "/yx-api/redPacket/mySendRecord":
            case "/yx-api/redPacket/myGetRecordPage":
                return records(account, in, path.endsWith("mySendRecord"));
            default:
                throw new AppServer.Refusal(ResultCode.URL_ERROR);
        }
    }

    private JsonElement order(AppServer.Account account, JsonObject in, List<String> assign) {
        if (account.alipayUserId == null) {
            throw new AppServer.Refusal(ResultCode.ALIPAY_USER_ID_IS_NULL);
        }
        Packet packet = new Packet();
        packet.sendAccid = account.accid;
        packet.orderTitle = AppServer.need(in, "orderTitle");
        packet.type = AppServer.need(in, "type");
        packet.businessId = AppServer.need(in, "businessId");
        packet.assignAccids = assign;
        try {
            packet.amount = Integer.parseInt(AppServer.need(in, "amount"));
            packet.number = Integer.parseInt(AppServer.need(in, "redPacketNumber"));
        } catch (NumberFormatException e) {
            throw new AppServer.Refusal(ResultCode.PARAMETER_ERROR);
        }
        if (!Arrays.asList("1", "2", "3", "4", "5", "6").contains(packet.type) || packet.number < 1
                || packet.amount < packet.number || packet.orderTitle.length() > 25) {
            throw new AppServer.Refusal(ResultCode.PARAMETER_ERROR);
        }
        if (packet.amount > 20000) {
            throw new AppServer.Refusal(ResultCode.RED_AMOUNT_NOT_EXCEED_200);
        }
        boolean chance = packet.type.equals("2") || packet.type.equals("5");
        if (!chance && packet.amount % packet.number != 0) {
            throw new AppServer.Refusal(ResultCode.RED_COMMON_NOT_AVG);
        }
        int left = packet.amount;
        for (int i = packet.number; i > 1; i--) {
            // a chance share is 1 fen up to twice the average of what is left, keeping 1 fen for each after it
            int share = chance ? 1 + random.nextInt(Math.min(left - (i - 1), 2 * left / i)) : packet.amount / packet.number;
            packet.shares.add(share);
            left -= share;
        }
        packet.shares.add(left);
        Collections.shuffle(packet.shares, random);
        packets.put(packet.outOrderNo, packet);
        JsonObject out = new JsonObject();
        out.addProperty("outOrderNo", packet.outOrderNo);
        out.addProperty("body", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + packet.outOrderNo
                + "&total_amount=" + packet.amount / 100.0 + "&notify_url="
                + encode(server.baseUrl() + "alipay/notify"));
        return out;
    }

    /** Alipay's notification: the order is paid, so the packet's message goes into the chat. */
    private JsonElement paid(String outOrderNo, String status) {
        Packet packet = packets.get(outOrderNo);
        if (packet == null) {
            throw new AppServer.Refusal(ResultCode.RED_OUTORDERNO_NOT_EXIST);
        }
        if (!status.equals("TRADE_SUCCESS") || packet.paid) {
            return new JsonObject();
        }
        packet.paid = true;
        packet.time = System.currentTimeMillis();
        boolean targeted = packet.assignAccids != null;
        JsonObject data = new JsonObject();
        data.addProperty("content", packet.orderTitle);
        data.addProperty("redPacketId", packet.outOrderNo);
        data.addProperty("title", "领取红包");
        if (targeted) {
            data.addProperty("redpackType", packet.type);
            data.add("accids", gson.toJsonTree(packet.assignAccids));
        }
        data.addProperty("isRedPacketOpen", false);
        JsonObject attachment = new JsonObject();
        attachment.addProperty("type", targeted ? 11 : 5);
        attachment.add("data", data);
        NimServer.sendCustomFromServer(packet.sendAccid, packet.businessId,
                packet.type.equals("3") ? SessionTypeEnum.P2P : SessionTypeEnum.Team, attachment.toString());
        return new JsonObject();
    }

    private Packet packet(JsonObject in) {
        Packet packet = packets.get(AppServer.need(in, "outOrderNo"));
        if (packet == null) {
            throw new AppServer.Refusal(ResultCode.RED_OUTORDERNO_NOT_EXIST);
        }
        if (!packet.paid) {
            throw new AppServer.Refusal(ResultCode.RED_NOT_PAY);
        }
        return packet;
    }

    private JsonElement detail(AppServer.Account account, Packet packet) {
        JsonObject out = new JsonObject();
        int acquired = 0;
        JsonArray list = new JsonArray();
        int max = 0;
        for (Taken t : packet.taken) {
            acquired += t.amount;
            max = Math.max(max, t.amount);
        }
        boolean finished = packet.taken.size() == packet.number;
        for (Taken t : packet.taken) {
            JsonObject receiver = new JsonObject();
            receiver.addProperty("accid", t.accid);
            receiver.addProperty("amount", t.amount);
            receiver.addProperty("time", t.time);
            receiver.addProperty("maxRedPacket", finished && packet.number > 1 && t.amount == max
                    && (packet.type.equals("2") || packet.type.equals("5")));
            list.add(receiver);
        }
        Taken mine = taken(packet, account.accid);
        out.addProperty("type", packet.type);
        out.addProperty("acquireNumber", packet.taken.size());
        out.addProperty("acquireAmount", acquired);
        out.addProperty("acquireMoney", mine != null ? mine.amount : 0);
        out.addProperty("alipayLoginId", account.alipayUserId);
        out.addProperty("acquireStatus", mine != null);
        out.add("list", list);
        out.addProperty("orderTitle", packet.orderTitle);
        out.addProperty("amount", packet.amount);
        out.addProperty("businessId", packet.businessId);
        out.addProperty("redPacketNumber", packet.number);
        out.addProperty("sendAccid", packet.sendAccid);
        if (packet.assignAccids != null) {
            out.add("assignAccids", gson.toJsonTree(packet.assignAccids));
        }
        return out;
    }

    private JsonElement disburse(AppServer.Account account, Packet packet) {
        if (account.alipayUserId == null) {
            throw new AppServer.Refusal(ResultCode.ALIPAY_USER_ID_IS_NULL);
        }
        if (packet.assignAccids != null && !packet.assignAccids.contains(account.accid)) {
            throw new AppServer.Refusal(ResultCode.RED_GET_FAILURE);
        }
        if (account.accid.equals(packet.sendAccid) && !packet.type.equals("2")) {
            throw new AppServer.Refusal(ResultCode.RED_COMMON_NOT_OWN_GET);
        }
        if (taken(packet, account.accid) != null) {
            throw new AppServer.Refusal(ResultCode.RED_ALREADY_GET);
        }
        if (packet.taken.size() == packet.number) {
            throw new AppServer.Refusal(ResultCode.RED_ALREADY_FINISH);
        }
        if (System.currentTimeMillis() - packet.time > 48L * 3600 * 1000) {
            throw new AppServer.Refusal(ResultCode.RED_EXPIRE);
        }
        Taken t = new Taken(account.accid, packet.shares.get(packet.taken.size()));
        packet.taken.add(t);
        JsonObject out = new JsonObject();
        out.addProperty("acquireAccid", t.accid);
        out.addProperty("last", packet.taken.size() == packet.number);
        out.addProperty("amount", t.amount);
        out.addProperty("sendAccid", packet.sendAccid);
        return out;
    }

    /** Newest first, pageSize a page from pageNumber 1; the total and the sum cover all records. */
    private JsonElement records(AppServer.Account account, JsonObject in, boolean sent) {
        int pageNumber, pageSize;
        try {
            pageNumber = Integer.parseInt(AppServer.need(in, "pageNumber"));
            pageSize = Integer.parseInt(AppServer.need(in, "pageSize"));
        } catch (NumberFormatException e) {
            throw new AppServer.Refusal(ResultCode.PARAMETER_ERROR);
        }
        if (pageNumber < 1 || pageSize < 1) {
            throw new AppServer.Refusal(ResultCode.PARAMETER_ERROR);
        }
        List<JsonObject> all = new ArrayList<>();
        int totalAmount = 0;
        for (Packet packet : packets.values()) {
            Taken mine = taken(packet, account.accid);
            if (!packet.paid || (sent ? !packet.sendAccid.equals(account.accid) : mine == null)) {
                continue;
            }
            JsonObject record = new JsonObject();
            record.addProperty("accid", sent ? packet.businessId : packet.sendAccid);
            record.addProperty("type", packet.type);
            record.addProperty("amount", sent ? packet.amount : mine.amount);
            record.addProperty("time", sent ? packet.time : mine.time);
            record.addProperty("operationType", sent ? "SEND" : "GET");
            record.addProperty("redPacketNumber", packet.number);
            record.addProperty("acquireNumber", packet.taken.size());
            all.add(0, record);
            totalAmount += sent ? packet.amount : mine.amount;
        }
        JsonArray list = new JsonArray();
        for (int i = (pageNumber - 1) * pageSize; i < all.size() && i < pageNumber * pageSize; i++) {
            list.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("accid", account.accid);
        out.addProperty("totalAmount", totalAmount);
        out.addProperty("pageNumber", pageNumber);
        out.addProperty("pageSize", pageSize);
        out.addProperty("total", all.size());
        out.addProperty("totalPages", (all.size() + pageSize - 1) / pageSize);
        out.add("list", list);
        return out;
    }

    private static Taken taken(Packet packet, String accid) {
        for (Taken t : packet.taken) {
            if (t.accid.equals(accid)) {
                return t;
            }
        }
        return null;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
