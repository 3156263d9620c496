// Stand-in for the app's own HTTP API server (the "yx-api" service behind XXLoginService and
// RedPacketService, and the "xiaoxin-common" domain lookup), which cannot be had: an in-memory
// server on 127.0.0.1 (JDK com.sun.net.httpserver) keeping accounts, SMS codes, API tokens,
// each team's group grade, each user's album (uploaded photos, served back under photos/) and
// (RedPackets) the red packets paid through Alipay.
// Every answer is {"code","message","data"}; refusals use the codes and messages of ResultCode.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.quatevio.xiaoxin.commonlibrary.http.exception.ResultCode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.google.gson.JsonArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppServer {

    /** One account of the service; the password is kept as given. */
    public static class Account {
        public final String mobile;
        /** NIM account id and NIM token (the IM stand-in accepts any token). */
        public final String accid;
        public final String yxToken;
        public String name;
        public String password;
        /** The latest API token issued, the only one accepted. */
        public String token;
        public String alipayUserId;
        public long timestamp;

        Account(String mobile, String password, String name) {
            this.mobile = mobile;
            this.password = password;
            this.name = name;
            this.accid = "xx" + mobile;
            this.yxToken = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /** A third-party app registered for the SDK entry (appSdk/ paths). */
    public static class ThirdPartyApp {
        public final String name;
        public final String icon;
        public final String secret;

        ThirdPartyApp(String name, String icon, String secret) {
            this.name = name;
            this.icon = icon;
            this.secret = secret;
        }
    }

    static class Refusal extends RuntimeException {
        final ResultCode resultCode;

        Refusal(ResultCode resultCode) {
            super(resultCode.message);
            this.resultCode = resultCode;
        }
    }

    private static final String LOGIN = "login", REGISTER = "register", RESET = "reset";

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    /** purpose + ":" + mobile -> the live code. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    /** team id -> group grade: "1" normal (the default), "2" VIP. */
    private final Map<String, String> grades = new HashMap<>();
    private final HttpServer server;
    private final RedPackets redPackets = new RedPackets(this);
    /** accid -> album photos (PhotoData), newest first; photo id -> the uploaded file. */
    private final Map<String, List<JsonObject>> albums = new HashMap<>();
    private final Map<String, byte[]> photoFiles = new HashMap<>();
    private int lastPhotoId;
    /** appSdk/: app key -> registered app; app token -> the mobile of the user who allowed it. */
    private final Map<String, ThirdPartyApp> apps = new HashMap<>();
    private final Map<String, String> appTokens = new HashMap<>();
    /** The common info's face reading entry ("destiny"): "1" on with its page's URL, else off. */
    public volatile String destinyStatus = "0", destinyContent = "人脸识别未开启";

    private AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.createContext("/yx-api/user/uploadPhoto", this::uploadPhoto);
        server.createContext("/photos/", this::photo);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static AppServer start(int port) throws IOException {
        AppServer appServer = new AppServer(port);
        System.out.println("appserver: listening on " + appServer.baseUrl());
        return appServer;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ : the serviceUrl the app stores; its API is under yx-api/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code sent to this phone (any purpose), or null. */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** Creates an account, as registering would, without an SMS code. */
    public synchronized Account addAccount(String mobile, String password, String name) {
        Account account = new Account(mobile, password, name);
        accounts.put(mobile, account);
        // the service creates the account's IM user with the user's name
        NimServer.updateUserInfoAs(account.accid, Collections.<UserInfoFieldEnum, Object>singletonMap(UserInfoFieldEnum.Name, name));
        return account;
    }

    public synchronized Account account(String mobile) {
        return accounts.get(mobile);
    }

    /** Registers a third-party app that may ask users for a login authorisation. */
    public synchronized void registerApp(String appKey, String name, String icon, String secret) {
        apps.put(appKey, new ThirdPartyApp(name, icon, secret));
    }

    /** The mobile of the user who granted this app token, or null. */
    public synchronized String appTokenOwner(String appToken) {
        return appTokens.get(appToken);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            String body = read(exchange.getRequestBody());
            JsonObject in = body.trim().isEmpty() ? new JsonObject() : gson.fromJson(body, JsonObject.class);
            JsonElement data;
            synchronized (this) {
                data = answer(exchange.getRequestURI().getPath(), in, exchange.getRequestHeaders().getFirst("token"));
            }
            reply.addProperty("code", Integer.parseInt(ResultCode.SUCCEED.code));
            reply.addProperty("message", ResultCode.SUCCEED.message);
            reply.add("data", data);
        } catch (Refusal refusal) {
            reply.addProperty("code", Integer.parseInt(refusal.resultCode.code));
            reply.addProperty("message", refusal.resultCode.message);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.addProperty("code", Integer.parseInt(ResultCode.SYSTEM_ERROR.code));
            reply.addProperty("message", ResultCode.SYSTEM_ERROR.message);
        }
        System.out.println("appserver: " + exchange.getRequestURI().getPath() + " -> " + reply.get("code"));
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement answer(String path, JsonObject in, String token) {
        Account account;
        switch (path) {
            case "/xiaoxin-common/common/getCommonInfo": {
                JsonObject domain = new JsonObject();
                domain.addProperty("serviceUrl", baseUrl());
                domain.addProperty("helpUrl", baseUrl() + "help.html");
                return domain;
            }
            case "/yx-api/passport/sendLoginCode":
                return sendCode(LOGIN, registered(need(in, "mobile")).mobile);
            case "/yx-api/passport/login":
                account = accounts.get(need(in, "mobile"));
                if (account == null || !account.password.equals(need(in, "password"))) {
                    throw new Refusal(ResultCode.ACCOUNT_OR_PASSWORD_ERROR);
                }
                return login(account);
            case "/yx-api/passport/codeLogin":
                account = registered(need(in, "mobile"));
                useCode(LOGIN, account.mobile, need(in, "code"));
                return login(account);
            case "/yx-api/passport/sendRegisterCode":
                return sendCode(REGISTER, unregistered(need(in, "mobile")));
            case "/yx-api/passport/checkRegisterCode":
                checkCode(REGISTER, need(in, "mobile"), need(in, "code"));
                return new JsonObject();
            case "/yx-api/passport/register": {
                String mobile = unregistered(need(in, "mobile"));
                String name = need(in, "name");
                String password = need(in, "password");
                if (name.length() > 12) {
                    throw new Refusal(ResultCode.NICKNAME_MECISM);
                }
                useCode(REGISTER, mobile, need(in, "code"));
                return login(addAccount(mobile, password, name));
            }
            case "/yx-api/passport/resetSendVerificationCode":
                return sendCode(RESET, registered(need(in, "mobile")).mobile);
            case "/yx-api/passport/checkResetPasswordCode":
                checkCode(RESET, need(in, "mobile"), need(in, "code"));
                return new JsonObject();
            case "/yx-api/passport/resetPassword": {
                account = registered(need(in, "mobile"));
                String password = need(in, "password");
                useCode(RESET, account.mobile, need(in, "code"));
                account.password = password;
                return login(account);
            }
            case "/yx-api/user/findByToken":
                return user(loggedIn(token));
            case "/yx-api/user/isAlipayUserId": {
                JsonObject binding = new JsonObject();
                binding.addProperty("isAlipayUserId", loggedIn(token).alipayUserId != null);
                return binding;
            }
            case "/yx-api/user/verificationOldPassowrd":
                checkPassword(loggedIn(token), need(in, "oldPassword"));
                return new JsonObject();
            case "/yx-api/user/updatePassword": {
                account = loggedIn(token);
                checkPassword(account, need(in, "oldPassword"));
                account.password = need(in, "newPassword");
                return user(account);
            }
            case "/yx-api/jrmf/getJrmfSign": {
                // the wallet service's thirdToken for this user, signed as the partner
                JsonObject sign = new JsonObject();
                sign.addProperty("thirdToken", walletserver.WalletServer.signThirdToken(loggedIn(token).accid));
                return sign;
            }
            case "/yx-api/common/getCommonInfo": {
                JsonObject info = new JsonObject();
                info.addProperty("shareUrl", baseUrl() + "share.html");
                info.add("destiny", statusContent(destinyStatus, destinyContent));
                info.add("customerService", statusContent("1", "客服时间 9:00-18:00"));
                info.addProperty("xiaoxinHelper", baseUrl() + "xiaoxinHelper.html");
                info.addProperty("redPacketHelper", baseUrl() + "redPacketHelper.html");
                info.addProperty("highGroup", false);
                return info;
            }
            // red packets and the Alipay binding (RedPackets)
            case "/alipay/notify":
            case "/yx-api/user/alipayAuth":
            case "/yx-api/user/bindingAlipayUserId":
            case "/yx-api/user/unbindAlipayUserId":
            case "/yx-api/user/selectAlipayLoginId":
            case "/yx-api/redPacket/sendRedPacket2":
            case "/yx-api/redPacket/zfb/sendRedPacket":
            case "/yx-api/redPacket/detail":
            case "/yx-api/redPacket/zfb/detail":
            case "/yx-api/redPacket/disburse":
            case "/yx-api/redPacket/zfb/disburse":
            case "/yx-api/redPacket/mySendRecord":
            case "/yx-api/redPacket/myGetRecordPage":
                return redPackets.answer(path, in, token);
            case "/yx-api/appSdk/getAppInfo": {
                ThirdPartyApp app = thirdPartyApp(need(in, "appKey"));
                JsonObject info = new JsonObject();
                info.addProperty("name", app.name);
                info.addProperty("icon", app.icon);
                return info;
            }
            case "/yx-api/appSdk/getAppToken": {
                account = loggedIn(token);
                if (!thirdPartyApp(need(in, "appKey")).secret.equals(need(in, "appSecret"))) {
                    throw new Refusal(ResultCode.APP_SECRET_ERROR);
                }
                String appToken = UUID.randomUUID().toString().replace("-", "");
                appTokens.put(appToken, account.mobile);
                JsonObject auth = new JsonObject();
                auth.addProperty("appToken", appToken);
                return auth;
            }
            case "/yx-api/groupInfo/findGroupGrade": {
                loggedIn(token);
                JsonObject grade = new JsonObject();
                String saved = grades.get(need(in, "tid"));
                grade.addProperty("grade", saved != null ? saved : "1");
                return grade;
            }
            case "/yx-api/groupInfo/updateGroupGrade": {
                loggedIn(token);
                String grade = need(in, "grade");
                if (!grade.equals("1") && !grade.equals("2")) {
                    throw new Refusal(ResultCode.PARAMETER_ERROR);
                }
                grades.put(need(in, "tid"), grade);
                return new JsonObject();
            }
            case "/yx-api/user/uploadPhoto": {
                account = loggedIn(token);
                String id = need(in, "photoId");
                if (!photoFiles.containsKey(id)) {
                    throw new Refusal(ResultCode.PARAMETER_ERROR);
                }
                JsonObject photo = new JsonObject();
                photo.addProperty("id", id);
                photo.addProperty("businessId", account.accid);
                photo.addProperty("businessType", "album");
                photo.addProperty("fileType", "image");
                photo.addProperty("fileUrl", baseUrl() + "photos/" + id);
                album(account.accid).add(0, photo);
                return photoList(account.accid);
            }
            case "/yx-api/user/selectPhoto":
                loggedIn(token);
                return photoList(need(in, "accid"));
            case "/yx-api/user/deletePhoto": {
                List<JsonObject> album = album(loggedIn(token).accid);
                List<String> ids = Arrays.asList(need(in, "ids").split(","));
                List<JsonObject> deleted = new ArrayList<>();
                for (JsonObject photo : album) {
                    if (ids.contains(photo.get("id").getAsString())) {
                        deleted.add(photo);
                    }
                }
                if (deleted.size() != ids.size()) {
                    throw new Refusal(ResultCode.PARAMETER_ERROR); // not all the caller's photos
                }
                album.removeAll(deleted);
                return new JsonObject();
            }
            default:
                throw new Refusal(ResultCode.URL_ERROR);
        }
    }

    private List<JsonObject> album(String accid) {
        List<JsonObject> album = albums.get(accid);
        if (album == null) {
            album = new ArrayList<>();
            albums.put(accid, album);
        }
        return album;
    }

    private JsonElement photoList(String accid) {
        JsonArray list = new JsonArray();
        for (JsonObject photo : album(accid)) {
            list.add(photo);
        }
        JsonObject model = new JsonObject();
        model.add("list", list);
        return model;
    }

    /**
     * user/uploadPhoto is multipart: the "files" part is kept as a photo file, then the request
     * goes on as {"photoId": id} and the logged-in user's album takes it.
     */
    private void uploadPhoto(HttpExchange exchange) throws IOException {
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(bytes(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.replaceFirst(".*boundary=", "");
        String id = "";
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            if (part.contains("name=\"files\"") && start >= 0 && part.endsWith("\r\n")) {
                synchronized (this) {
                    id = String.valueOf(++lastPhotoId);
                    photoFiles.put(id, part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                }
            }
        }
        exchange.setStreams(new ByteArrayInputStream(("{\"photoId\":\"" + id + "\"}").getBytes(StandardCharsets.UTF_8)), null);
        exchange(exchange);
    }

    /** GET photos/<id>: an uploaded photo file. */
    private void photo(HttpExchange exchange) throws IOException {
        byte[] file;
        synchronized (this) {
            file = photoFiles.get(exchange.getRequestURI().getPath().substring("/photos/".length()));
        }
        exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
        try (OutputStream os = exchange.getResponseBody()) {
            if (file != null) {
                os.write(file);
            }
        }
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    static String need(JsonObject in, String key) {
        JsonElement value = in.get(key);
        if (value == null || !value.isJsonPrimitive() || value.getAsString().isEmpty()) {
            throw new Refusal(ResultCode.PARAMETER_ERROR);
        }
        return value.getAsString();
    }

    private Account registered(String mobile) {
        Account account = accounts.get(mobile);
        if (account == null) {
            throw new Refusal(ResultCode.MOBILE_NOT_REGISTER);
        }
        return account;
    }

    private String unregistered(String mobile) {
        if (!mobile.matches("\\d{11}")) {
            throw new Refusal(ResultCode.PARAMETER_ERROR);
        }
        if (accounts.containsKey(mobile)) {
            throw new Refusal(ResultCode.MOBILE_ALREADY_REGISTER);
        }
        return mobile;
    }

    private ThirdPartyApp thirdPartyApp(String appKey) {
        ThirdPartyApp app = apps.get(appKey);
        if (app == null) {
            throw new Refusal(ResultCode.APP_KEY_ERROR);
        }
        return app;
    }

    Account loggedIn(String token) {
        Account account = token == null ? null : byToken.get(token);
        if (account == null) {
            throw new Refusal(ResultCode.TOKEN_ERROR);
        }
        return account;
    }

    private static void checkPassword(Account account, String password) {
        if (!account.password.equals(password)) {
            throw new Refusal(ResultCode.PASSWORD_ERROR);
        }
    }

    private JsonElement sendCode(String purpose, String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(purpose + ":" + mobile, code);
        lastCodes.put(mobile, code);
        System.out.println("appserver: SMS code " + code + " to " + mobile + " (" + purpose + ")");
        return new JsonObject();
    }

    private void checkCode(String purpose, String mobile, String code) {
        if (!code.equals(codes.get(purpose + ":" + mobile))) {
            throw new Refusal(ResultCode.VERIFICATION_CODE_ERROR);
        }
    }

    private void useCode(String purpose, String mobile, String code) {
        checkCode(purpose, mobile, code);
        codes.remove(purpose + ":" + mobile);
    }

    /** Issues a new API token; the previous one stops working. */
    private JsonElement login(Account account) {
        byToken.remove(account.token);
        account.token = UUID.randomUUID().toString().replace("-", "");
        account.timestamp = System.currentTimeMillis();
        byToken.put(account.token, account);
        return user(account);
    }

    /** A CustomerDataBean (its id and isLogin keep the app's defaults). */
    private static JsonElement user(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("accid", account.accid);
        user.addProperty("yxToken", account.yxToken);
        user.addProperty("token", account.token);
        user.addProperty("mobile", account.mobile);
        user.addProperty("name", account.name);
        user.addProperty("alipayUserId", account.alipayUserId);
        user.addProperty("timestamp", account.timestamp);
        return user;
    }

    private static JsonElement statusContent(String status, String content) {
        JsonObject object = new JsonObject();
        object.addProperty("status", status);
        object.addProperty("content", content);
        return object;
    }

    private static String read(InputStream in) throws IOException {
        return new String(bytes(in), StandardCharsets.UTF_8);
    }
}
