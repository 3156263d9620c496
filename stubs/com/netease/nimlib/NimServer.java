// Stands in for the NIM cloud IM and the NIM SDK's client core (no public SDK class): one in-memory server
// for this process, behind every service NIMClient.getService hands out (AuthService, MsgService,
// UserService, FriendService, TeamService, LuceneService). The logged-in account is "me". Each account
// keeps its own copy of every message it sends or receives, its sessions and its recent contacts, so an
// account finds what was sent to it while logged out once it logs in, through the app's message filter
// as its own device would run it. Calls change the state at once;
// results (InvocationFuture callbacks) and observer events (through ObserverNotifier, keyed
// "<ObserveInterface>/<method>") reach the caller later on the main thread. Nothing outlives the process:
// NIMClient.init starts empty.
//
// One process has no second device, so tests play the other side with:
//   NimServer.sendAs(account, message)     - another account sends a message (built with MessageBuilder)
//                                            from its own device; "me" receives it as from the server.
//   NimServer.sendCustomFromServer(...)    - a server sends a custom message (JSON) for an account
//   NimServer.messagesOf(account, sessionId, type) - what another account's device holds of a session
//                                            (for P2P the session is named by its peer).
//   NimServer.readAs(account, message)         - another member's device reads a team message that
//                                            asked for read receipts.
//   NimServer.requestFriendAs(from, to, msg)   - another account asks to be to's friend (a system message).
//   NimServer.inviteAs(inviter, teamId, acc)   - a team member invites acc (a system message).
//   NimServer.kickOutByOtherClient(type)   - another client (Web 16, Windows 4, MAC 64,
//                                            REST 32...) logs in to the current account: online-status
//                                            observers get StatusCode.KICKOUT, this client is logged out
//                                            and AuthService.getKickedClientType() returns type.
//   NimServer.updateUserInfoAs(account, fields) - another account edits its own user info (name, extension...).
//   NimServer.createTeamAs(owner, fields, members) - another account creates an advanced team.
//   NimServer.friendRequestsTo(account)        - the accounts whose friend-verify requests wait for account.
package com.netease.nimlib;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.message.ExtensionHelper;
import com.netease.nimlib.message.IMMessageImpl;
import com.netease.nimlib.observer.ObserverNotifier;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.msg.IMMessageFilter;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.team.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NimServer implements AuthService, MsgService, UserService, FriendService, TeamService,
        LuceneService, SystemMessageService {
    public static final NimServer INSTANCE = new NimServer();

    // failure codes: 302 bad account, 408 not logged in, 414 bad argument, 802 not allowed,
    // 803 no such team, 804 not in the team, 808 join application waits for approval
    private final Map<String, UserRecord> users = new HashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Map<String, Set<String>> blacklists = new HashMap<>();
    // account -> accounts that asked to be its friend
    private final Map<String, Set<String>> friendRequests = new HashMap<>();
    private final Map<String, TeamRecord> teams = new LinkedHashMap<>();
    private final Map<String, Map<String, MemberRecord>> members = new HashMap<>();
    // owner account -> session key -> messages in time order
    private final Map<String, Map<String, List<IMMessageImpl>>> messages = new HashMap<>();
    private final Map<String, Map<String, RecentRecord>> recents = new HashMap<>();
    // account -> copies sent to it while it was not logged in here; its device gets them at its login
    private final Map<String, List<IMMessageImpl>> unsynced = new HashMap<>();
    // message uuid -> the members asked for a read receipt, and those who have read it
    private final Map<String, List<String>> ackAsked = new HashMap<>();
    private final Map<String, Set<String>> ackRead = new HashMap<>();
    // account -> its system messages, newest first
    private final Map<String, List<SystemMessage>> systemMessages = new HashMap<>();
    private long lastSystemMessageId;
    private MsgAttachmentParser parser;
    private IMMessageFilter filter;
    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    private int kickedClientType;
    private long lastTime;
    private int lastTeamId = 1000;

    public static InvocationFuture<Void> sendAs(String fromAccount, IMMessage message) {
        synchronized (INSTANCE) {
            INSTANCE.user(fromAccount);
            return INSTANCE.deliver(fromAccount, (IMMessageImpl) message);
        }
    }

    /**
     * A send made by a server through the IM's server API (the app API stand-in's red packets): a custom
     * message from fromAccount whose attachment JSON is read by the registered parser. The sender's own
     * device gets it too, as a message sent from elsewhere.
     */
    public static void sendCustomFromServer(String fromAccount, String sessionId, SessionTypeEnum sessionType,
                                            String attachmentJson) {
        IMMessageImpl message;
        synchronized (INSTANCE) {
            INSTANCE.user(fromAccount);
            message = new IMMessageImpl(sessionId, sessionType, com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.custom);
            message.attachment = INSTANCE.parser != null ? INSTANCE.parser.parse(attachmentJson) : null;
            INSTANCE.deliver(fromAccount, message);
            if (!fromAccount.equals(INSTANCE.account)) {
                return;
            }
        }
        fire(MsgServiceObserve.class, "observeReceiveMessage", new ArrayList<IMMessage>(Arrays.asList(message)));
    }

    public static List<IMMessage> messagesOf(String account, String sessionId, SessionTypeEnum sessionType) {
        synchronized (INSTANCE) {
            List<IMMessageImpl> list = INSTANCE.sessions(account).get(key(sessionId, sessionType));
            List<IMMessage> held = list == null ? new ArrayList<IMMessage>() : new ArrayList<IMMessage>(list);
            for (IMMessageImpl copy : INSTANCE.unsyncedOf(account)) {
                if (copy.sessionId.equals(sessionId) && copy.sessionType == sessionType) {
                    held.add(copy);
                }
            }
            return held;
        }
    }

    public static void readAs(String account, IMMessage message) {
        synchronized (INSTANCE) {
            if (INSTANCE.ackAsked.containsKey(message.getUuid())) {
                INSTANCE.ackRead.get(message.getUuid()).add(account);
            }
        }
    }

    public static void requestFriendAs(String from, String to, String msg) {
        synchronized (INSTANCE) {
            INSTANCE.user(from);
            INSTANCE.requestFriend(from, to, msg);
        }
    }

    public static void inviteAs(String inviter, String teamId, String acc) {
        synchronized (INSTANCE) {
            INSTANCE.notifySystem(acc, SystemMessageType.TeamInvite, inviter, teamId, INSTANCE.teams.get(teamId).name);
        }
    }

    public static void kickOutByOtherClient(int clientType) {
        synchronized (INSTANCE) {
            if (INSTANCE.account == null) {
                return;
            }
            INSTANCE.account = null;
            INSTANCE.status = StatusCode.KICKOUT;
            INSTANCE.kickedClientType = clientType;
        }
        fire(AuthServiceObserver.class, "observeOnlineStatus", StatusCode.KICKOUT);
    }

    public static void updateUserInfoAs(String account, Map<UserInfoFieldEnum, Object> fields) {
        synchronized (INSTANCE) {
            INSTANCE.updateUser(INSTANCE.user(account), fields);
        }
    }

    public static Team createTeamAs(String owner, Map<TeamFieldEnum, Serializable> fields, List<String> members) {
        synchronized (INSTANCE) {
            return INSTANCE.newTeam(owner, fields, TeamTypeEnum.Advanced, members);
        }
    }

    public static List<String> friendRequestsTo(String account) {
        synchronized (INSTANCE) {
            Set<String> from = INSTANCE.friendRequests.get(account);
            return from == null ? new ArrayList<String>() : new ArrayList<>(from);
        }
    }

    public synchronized void reset() {
        users.clear();
        friends.clear();
        blacklists.clear();
        friendRequests.clear();
        systemMessages.clear();
        teams.clear();
        members.clear();
        messages.clear();
        ackAsked.clear();
        ackRead.clear();
        recents.clear();
        unsynced.clear();
        parser = null;
        account = null;
        status = StatusCode.UNLOGIN;
        kickedClientType = 0;
    }

    public synchronized String getAccount() {
        return account;
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    private static void fire(Class<?> observeInterface, String method, Object payload) {
        ObserverNotifier.notifyObservers(observeInterface.getSimpleName() + "/" + method, payload);
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type.getValue() + "/" + sessionId;
    }

    private UserRecord user(String acc) {
        UserRecord user = users.get(acc);
        if (user == null) {
            user = new UserRecord(acc);
            users.put(acc, user);
        }
        return user;
    }

    private Set<String> friendsOf(String acc) {
        Set<String> set = friends.get(acc);
        if (set == null) {
            set = new LinkedHashSet<>();
            friends.put(acc, set);
        }
        return set;
    }

    private Map<String, List<IMMessageImpl>> sessions(String owner) {
        Map<String, List<IMMessageImpl>> map = messages.get(owner);
        if (map == null) {
            map = new HashMap<>();
            messages.put(owner, map);
        }
        return map;
    }

    private List<IMMessageImpl> unsyncedOf(String owner) {
        List<IMMessageImpl> list = unsynced.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            unsynced.put(owner, list);
        }
        return list;
    }

    private Map<String, RecentRecord> recentsOf(String owner) {
        Map<String, RecentRecord> map = recents.get(owner);
        if (map == null) {
            map = new HashMap<>();
            recents.put(owner, map);
        }
        return map;
    }

    // ---------------------------------------------------------------- AuthService

    @Override
    public synchronized AbortableFuture<LoginInfo> login(final LoginInfo info) {
        final NimFuture<LoginInfo> future = new NimFuture<>();
        status = StatusCode.LOGINING;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The token is never checked here: any non-empty account logs in. The SDK checks
                // the token with the server and fails with 302 on a bad account or token.
                boolean ok = !future.isAborted() && !TextUtils.isEmpty(info.getAccount());
                synchronized (NimServer.this) {
                    account = ok ? info.getAccount() : null;
                    status = ok ? StatusCode.LOGINED : StatusCode.UNLOGIN;
                    if (ok) {
                        user(account);
                    }
                }
                if (ok) {
                    fire(AuthServiceObserver.class, "observeOnlineStatus", StatusCode.LOGINED);
                    fire(AuthServiceObserver.class, "observeLoginSyncDataStatus", LoginSyncStatus.BEGIN_SYNC);
                    fire(AuthServiceObserver.class, "observeLoginSyncDataStatus", LoginSyncStatus.SYNC_COMPLETED);
                }
                future.complete(ok ? 200 : 302, ok ? info : null);
                if (ok) {
                    // after the login's callback, as the app has taken its account by then
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            sync();
                        }
                    });
                }
            }
        });
        fire(AuthServiceObserver.class, "observeOnlineStatus", StatusCode.LOGINING);
        return future;
    }

    /** The logged-in device gets what was sent to its account meanwhile, through the app's filter. */
    private void sync() {
        List<RecentContact> changed = new ArrayList<>();
        synchronized (this) {
            for (IMMessageImpl copy : unsyncedOf(account)) {
                if (filter == null || !filter.shouldIgnore(copy)) {
                    changed.add(store(account, copy, true));
                }
            }
            unsynced.remove(account);
        }
        fire(MsgServiceObserve.class, "observeRecentContact", changed);
    }

    @Override
    public synchronized void logout() {
        account = null;
        status = StatusCode.UNLOGIN;
    }

    @Override
    public synchronized int getKickedClientType() {
        return kickedClientType;
    }

    // ---------------------------------------------------------------- MsgService

    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (account == null) {
            ((IMMessageImpl) message).status = MsgStatusEnum.fail;
            return NimFuture.failure(408);
        }
        return deliver(account, (IMMessageImpl) message);
    }

    /** Stores the message for its sender and a copy for each receiver, and tells "me" if involved. */
    private InvocationFuture<Void> deliver(String from, IMMessageImpl message) {
        List<String> receivers = new ArrayList<>();
        if (message.sessionType == SessionTypeEnum.P2P) {
            if (blacklistOf(message.sessionId).contains(from)) {
                message.status = MsgStatusEnum.fail;
                return NimFuture.failure(7101);
            }
            receivers.add(message.sessionId);
        } else if (message.sessionType == SessionTypeEnum.Team) {
            MemberRecord sender = member(message.sessionId, from);
            if (sender == null || !sender.inTeam) {
                message.status = MsgStatusEnum.fail;
                return NimFuture.failure(804);
            }
            for (MemberRecord m : members.get(message.sessionId).values()) {
                if (m.inTeam) {
                    receivers.add(m.account);
                }
            }
        } else {
            message.status = MsgStatusEnum.fail;
            return NimFuture.failure(414);
        }
        message.fromAccount = from;
        message.fromNick = user(from).name;
        message.time = lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        message.status = MsgStatusEnum.success;
        if (message.msgAck && message.sessionType == SessionTypeEnum.Team) {
            List<String> asked = new ArrayList<>(receivers);
            asked.remove(from);
            ackAsked.put(message.uuid, asked);
            ackRead.put(message.uuid, new LinkedHashSet<String>());
        }
        if (message.attachment instanceof FileAttachment) {
            // the "upload": receivers read the sender's file through its url
            FileAttachment file = (FileAttachment) message.attachment;
            if (TextUtils.isEmpty(file.getUrl()) && !TextUtils.isEmpty(file.getPath())) {
                file.setUrl(Uri.fromFile(new File(file.getPath())).toString());
            }
        }
        for (String receiver : receivers) {
            if (receiver.equals(from)) {
                continue;
            }
            IMMessageImpl copy = message.copy();
            if (message.sessionType == SessionTypeEnum.P2P) {
                copy.sessionId = from;
            }
            copy.status = MsgStatusEnum.unread;
            copy.attachment = receivedAttachment(message);
            if (!receiver.equals(account)) {
                unsyncedOf(receiver).add(copy);
                continue;
            }
            if (filter != null && filter.shouldIgnore(copy)) {
                continue;
            }
            RecentRecord recent = store(receiver, copy, true);
            fire(MsgServiceObserve.class, "observeReceiveMessage", new ArrayList<IMMessage>(Arrays.asList(copy)));
            fire(MsgServiceObserve.class, "observeRecentContact", new ArrayList<RecentContact>(Arrays.asList(recent)));
        }
        RecentRecord recent = store(from, message, false);
        if (from.equals(account)) {
            fire(MsgServiceObserve.class, "observeMsgStatus", message);
            fire(MsgServiceObserve.class, "observeRecentContact", new ArrayList<RecentContact>(Arrays.asList(recent)));
        }
        return NimFuture.success(null);
    }

    /** What the receiver gets: the attachment's toJson(true) read back (custom ones by the parser). */
    private MsgAttachment receivedAttachment(IMMessageImpl message) {
        if (message.attachment == null) {
            return null;
        }
        String json = message.attachment.toJson(true);
        switch (message.msgType) {
            case image:
                return new ImageAttachment(json);
            case file:
                return new FileAttachment(json);
            case location:
                return new LocationAttachment(json);
            default:
                return parser != null ? parser.parse(json) : null;
        }
    }

    private RecentRecord store(String owner, IMMessageImpl message, boolean incoming) {
        String key = key(message.sessionId, message.sessionType);
        List<IMMessageImpl> list = sessions(owner).get(key);
        if (list == null) {
            list = new ArrayList<>();
            sessions(owner).put(key, list);
        }
        for (Iterator<IMMessageImpl> it = list.iterator(); it.hasNext(); ) {
            if (it.next().uuid.equals(message.uuid)) {
                it.remove(); // a resent message replaces its failed copy
            }
        }
        list.add(message);
        RecentRecord recent = recentsOf(owner).get(key);
        if (recent == null) {
            recent = new RecentRecord(message.sessionId, message.sessionType);
            recentsOf(owner).put(key, recent);
        }
        recent.recentMessageId = message.uuid;
        recent.content = message.content;
        recent.time = message.time;
        recent.attachment = message.attachment;
        if (incoming) {
            recent.unreadCount++;
        }
        return recent;
    }

    @Override
    public synchronized void updateIMMessageStatus(IMMessage message) {
        String key = key(message.getSessionId(), message.getSessionType());
        List<IMMessageImpl> list = sessions(account).get(key);
        if (list != null) {
            for (IMMessageImpl stored : list) {
                if (stored.uuid.equals(message.getUuid())) {
                    stored.status = message.getStatus();
                    stored.attachment = message.getAttachment();
                }
            }
        }
        RecentRecord recent = recentsOf(account).get(key);
        if (recent != null && message.getUuid().equals(recent.recentMessageId)) {
            recent.attachment = message.getAttachment();
        }
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser attachmentParser) {
        parser = attachmentParser;
    }

    @Override
    public synchronized void registerIMMessageFilter(IMMessageFilter messageFilter) {
        filter = messageFilter;
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<RecentContact>(recentsOf(account).values());
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return NimFuture.success(list);
    }

    @Override
    public synchronized void deleteRecentContact2(String acc, SessionTypeEnum sessionType) {
        RecentRecord deleted = recentsOf(account).remove(key(acc, sessionType));
        if (deleted != null) {
            fire(MsgServiceObserve.class, "observeRecentContactDeleted", deleted);
        }
    }

    @Override
    public synchronized void clearUnreadCount(String acc, SessionTypeEnum sessionType) {
        String key = key(acc, sessionType);
        List<IMMessageImpl> list = sessions(account).get(key);
        if (list != null) {
            for (IMMessageImpl message : list) {
                if (message.status == MsgStatusEnum.unread) {
                    message.status = MsgStatusEnum.read;
                }
            }
        }
        RecentRecord recent = recentsOf(account).get(key);
        if (recent != null && recent.unreadCount > 0) {
            recent.unreadCount = 0;
            fire(MsgServiceObserve.class, "observeRecentContact", new ArrayList<RecentContact>(Arrays.asList(recent)));
        }
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int count = 0;
        for (RecentRecord recent : recentsOf(account).values()) {
            count += recent.unreadCount;
        }
        return count;
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor,
            QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessageImpl> all = sessions(account).get(key(anchor.getSessionId(), anchor.getSessionType()));
        List<IMMessage> result = new ArrayList<>();
        long time = anchor.getTime();
        if (all != null && direction == QueryDirectionEnum.QUERY_OLD) {
            for (int i = all.size() - 1; i >= 0 && result.size() < limit; i--) {
                if (time == 0 || all.get(i).time < time) {
                    result.add(all.get(i));
                }
            }
            if (asc) {
                Collections.reverse(result);
            }
        } else if (all != null) {
            for (int i = 0; i < all.size() && result.size() < limit; i++) {
                if (all.get(i).time > time) {
                    result.add(all.get(i));
                }
            }
            if (!asc) {
                Collections.reverse(result);
            }
        }
        return NimFuture.success(result);
    }

    @Override
    public synchronized void clearMsgDatabase(boolean clearRecent) {
        messages.remove(account);
        if (clearRecent) {
            for (RecentRecord deleted : recentsOf(account).values()) {
                fire(MsgServiceObserve.class, "observeRecentContactDeleted", deleted);
            }
            recents.remove(account);
        }
    }

    // ---------------------------------------------------------------- UserService

    @Override
    public synchronized NimUserInfo getUserInfo(String acc) {
        return users.get(acc);
    }

    @Override
    public synchronized List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        for (String acc : accounts) {
            if (users.containsKey(acc)) {
                list.add(users.get(acc));
            }
        }
        return list;
    }

    @Override
    public synchronized InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        return NimFuture.success(getUserInfoList(accounts));
    }

    @Override
    public synchronized InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        if (account == null) {
            return NimFuture.failure(408);
        }
        updateUser(user(account), fields);
        return NimFuture.success(null);
    }

    private static void updateUser(UserRecord me, Map<UserInfoFieldEnum, Object> fields) {
        for (Map.Entry<UserInfoFieldEnum, Object> field : fields.entrySet()) {
            String value = field.getValue() == null ? null : field.getValue().toString();
            // Fields other than name, avatar and extension are ignored in this stub, while the SDK
            // stores every UserInfoFieldEnum field it is given.
            switch (field.getKey()) {
                case Name:
                    me.name = value;
                    break;
                case AVATAR:
                    me.avatar = value;
                    break;
                case EXTEND:
                    me.extension = value;
                    break;
            }
        }
    }

    // ---------------------------------------------------------------- FriendService

    @Override
    public synchronized List<String> getFriendAccounts() {
        return new ArrayList<>(friendsOf(account));
    }

    @Override
    public synchronized boolean isMyFriend(String acc) {
        return friendsOf(account).contains(acc);
    }

    @Override
    public synchronized InvocationFuture<Void> addFriend(AddFriendData data) {
        if (account == null) {
            return NimFuture.failure(408);
        }
        if (data.getVerifyType() == VerifyType.VERIFY_REQUEST) {
            requestFriend(account, data.getAccount(), data.getMsg());
            return NimFuture.success(null);
        }
        befriend(data.getAccount());
        return NimFuture.success(null);
    }

    private void befriend(String acc) {
        friendsOf(account).add(acc);
        friendsOf(acc).add(account);
        fire(FriendServiceObserve.class, "observeFriendChangedNotify",
                new FriendChangedNotify(new ArrayList<>(Arrays.asList(acc)), new ArrayList<String>()));
    }

    private void requestFriend(String from, String to, String msg) {
        Set<String> requests = friendRequests.get(to);
        if (requests == null) {
            requests = new LinkedHashSet<>();
            friendRequests.put(to, requests);
        }
        requests.add(from);
        notifySystem(to, SystemMessageType.AddFriend, from, to, msg);
    }

    /** Answers a friend request to "me"; agreeing makes both friends. */
    @Override
    public synchronized InvocationFuture<Void> ackAddFriendRequest(String acc, boolean agree) {
        Set<String> requests = friendRequests.get(account);
        if (account == null) {
            return NimFuture.failure(408);
        } else if (requests == null || !requests.remove(acc)) {
            return NimFuture.failure(414);
        }
        if (agree) {
            befriend(acc);
        }
        return NimFuture.success(null);
    }

    // ---------------------------------------------------------------- SystemMessageService

    private void notifySystem(String to, SystemMessageType type, String from, String target, String content) {
        SystemMessage message = new SystemMessage(++lastSystemMessageId, type, from, target, content,
                System.currentTimeMillis());
        List<SystemMessage> list = systemMessages.get(to);
        if (list == null) {
            list = new ArrayList<>();
            systemMessages.put(to, list);
        }
        list.add(0, message);
        if (to.equals(account)) {
            fire(SystemMessageObserver.class, "observeReceiveSystemMsg", message);
        }
    }

    private SystemMessage systemMessage(long id) {
        List<SystemMessage> list = systemMessages.get(account);
        for (SystemMessage message : list == null ? new ArrayList<SystemMessage>() : list) {
            if (message.getMessageId() == id) {
                return message;
            }
        }
        return null;
    }

    @Override
    public synchronized InvocationFuture<List<SystemMessage>> querySystemMessages(int offset, int limit) {
        List<SystemMessage> list = systemMessages.get(account);
        List<SystemMessage> page = new ArrayList<>();
        for (int i = offset; list != null && i < list.size() && page.size() < limit; i++) {
            page.add(list.get(i));
        }
        return NimFuture.success(page);
    }

    @Override
    public synchronized void setSystemMessageStatus(long messageId, SystemMessageStatus status) {
        SystemMessage message = systemMessage(messageId);
        if (message != null) {
            message.setStatus(status);
        }
    }

    @Override
    public synchronized void deleteSystemMessage(long messageId) {
        List<SystemMessage> list = systemMessages.get(account);
        if (list != null) {
            list.remove(systemMessage(messageId));
        }
    }

    private Set<String> blacklistOf(String acc) {
        Set<String> set = blacklists.get(acc);
        if (set == null) {
            set = new LinkedHashSet<>();
            blacklists.put(acc, set);
        }
        return set;
    }

    @Override
    public synchronized InvocationFuture<Void> addToBlackList(String acc) {
        if (account == null) {
            return NimFuture.failure(408);
        }
        blacklistOf(account).add(acc);
        return NimFuture.success(null);
    }

    @Override
    public synchronized InvocationFuture<Void> removeFromBlackList(String acc) {
        if (account == null) {
            return NimFuture.failure(408);
        }
        blacklistOf(account).remove(acc);
        return NimFuture.success(null);
    }

    @Override
    public synchronized List<String> getBlackList() {
        return new ArrayList<>(blacklistOf(account));
    }

    // ---------------------------------------------------------------- TeamService

    private MemberRecord member(String teamId, String acc) {
        Map<String, MemberRecord> map = members.get(teamId);
        return map == null ? null : map.get(acc);
    }

    private void join(TeamRecord team, String acc, TeamMemberType type) {
        user(acc);
        members.get(team.id).put(acc, new MemberRecord(team.id, acc, type));
        team.memberCount++;
    }

    private void leave(TeamRecord team, MemberRecord member) {
        member.inTeam = false;
        team.memberCount--;
    }

    /** 0 when the team exists and "me" is in it, else the failure code. */
    private int checkMember(String teamId) {
        if (!teams.containsKey(teamId)) {
            return 803;
        }
        MemberRecord me = member(teamId, account);
        return me != null && me.inTeam ? 0 : 804;
    }

    private static void apply(TeamRecord team, TeamFieldEnum field, Serializable value) {
        // Team fields other than these seven are ignored in this stub, while the SDK applies every
        // TeamFieldEnum field passed to createTeam or updateTeam.
        switch (field) {
            case Name:
                team.name = (String) value;
                break;
            case ICON:
                team.icon = (String) value;
                break;
            case Announcement:
                team.announcement = (String) value;
                break;
            case Extension:
                team.extension = (String) value;
                break;
            case VerifyType:
                team.verifyType = (VerifyTypeEnum) value;
                break;
            case InviteMode:
                team.inviteMode = (TeamInviteModeEnum) value;
                break;
            case TeamUpdateMode:
                team.updateMode = (TeamUpdateModeEnum) value;
                break;
        }
    }

    @Override
    public synchronized InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields,
            TeamTypeEnum type, String postscript, List<String> accounts) {
        if (account == null) {
            return NimFuture.failure(408);
        }
        return NimFuture.success(new CreateTeamResult(newTeam(account, fields, type, accounts), new ArrayList<String>()));
    }

    private TeamRecord newTeam(String owner, Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
            List<String> accounts) {
        TeamRecord team = new TeamRecord(String.valueOf(++lastTeamId));
        if (type == TeamTypeEnum.Normal) {
            team.inviteMode = TeamInviteModeEnum.All;
            team.updateMode = TeamUpdateModeEnum.All;
        }
        for (Map.Entry<TeamFieldEnum, Serializable> field : fields.entrySet()) {
            apply(team, field.getKey(), field.getValue());
        }
        teams.put(team.id, team);
        members.put(team.id, new LinkedHashMap<String, MemberRecord>());
        join(team, owner, TeamMemberType.Owner);
        for (String acc : accounts) {
            if (!acc.equals(owner)) {
                join(team, acc, TeamMemberType.Normal);
            }
        }
        return team;
    }

    /** A Free team takes the applicant at once; an Apply team waits for approval (808); a Private one refuses. */
    @Override
    public synchronized InvocationFuture<Team> applyJoinTeam(String teamId, String postscript) {
        TeamRecord team = teams.get(teamId);
        if (account == null) {
            return NimFuture.failure(408);
        } else if (team == null) {
            return NimFuture.failure(803);
        }
        if (checkMember(teamId) != 0) {
            if (team.verifyType == VerifyTypeEnum.Apply) {
                return NimFuture.failure(808);
            } else if (team.verifyType == VerifyTypeEnum.Private) {
                return NimFuture.failure(802);
            }
            join(team, account, TeamMemberType.Normal);
        }
        return NimFuture.success((Team) team);
    }

    @Override
    public synchronized InvocationFuture<List<Team>> queryTeamList() {
        List<Team> list = new ArrayList<>();
        for (TeamRecord team : teams.values()) {
            if (checkMember(team.id) == 0) {
                list.add(team);
            }
        }
        return NimFuture.success(list);
    }

    @Override
    public synchronized InvocationFuture<Team> queryTeam(String teamId) {
        Team team = teams.get(teamId);
        return team != null ? NimFuture.success(team) : NimFuture.<Team>failure(803);
    }

    @Override
    public synchronized Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }

    @Override
    public synchronized InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        if (!teams.containsKey(teamId)) {
            return NimFuture.failure(803);
        }
        List<TeamMember> list = new ArrayList<>();
        for (MemberRecord m : members.get(teamId).values()) {
            if (m.inTeam) {
                list.add(m);
            }
        }
        return NimFuture.success(list);
    }

    @Override
    public synchronized InvocationFuture<TeamMsgAckInfo> fetchTeamMessageReceiptDetail(IMMessage message) {
        List<String> asked = ackAsked.get(message.getUuid());
        if (asked == null) {
            return NimFuture.failure(414);
        }
        List<String> read = new ArrayList<>();
        List<String> unread = new ArrayList<>();
        for (String acc : asked) {
            (ackRead.get(message.getUuid()).contains(acc) ? read : unread).add(acc);
        }
        return NimFuture.success(new TeamMsgAckInfo(read, unread));
    }

    /** "Me" joins the team an invitation named. */
    @Override
    public synchronized InvocationFuture<Void> acceptInvite(String teamId, String inviter) {
        if (!teams.containsKey(teamId)) {
            return NimFuture.failure(803);
        }
        if (checkMember(teamId) != 0) {
            join(teams.get(teamId), account, TeamMemberType.Normal);
        }
        return NimFuture.success(null);
    }

    @Override
    public synchronized InvocationFuture<Void> declineInvite(String teamId, String inviter, String reason) {
        return teams.containsKey(teamId) ? NimFuture.<Void>success(null) : NimFuture.<Void>failure(803);
    }

    @Override
    public synchronized InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value) {
        int code = checkMember(teamId);
        if (code != 0) {
            return NimFuture.failure(code);
        }
        // the owner and managers change the team; others only its name, icon and announcement, and
        // only when the team lets everyone update its info
        TeamRecord team = teams.get(teamId);
        boolean info = field == TeamFieldEnum.Name || field == TeamFieldEnum.ICON || field == TeamFieldEnum.Announcement;
        if (member(teamId, account).type == TeamMemberType.Normal && !(info && team.updateMode == TeamUpdateModeEnum.All)) {
            return NimFuture.failure(802);
        }
        apply(team, field, value);
        return NimFuture.success(null);
    }

    @Override
    public synchronized InvocationFuture<Void> removeMember(String teamId, String acc) {
        int code = checkMember(teamId);
        if (code != 0) {
            return NimFuture.failure(code);
        }
        MemberRecord me = member(teamId, account);
        MemberRecord target = member(teamId, acc);
        if (target == null || !target.inTeam) {
            return NimFuture.failure(804);
        }
        // the owner removes managers and members, a manager only members
        if (me.type == TeamMemberType.Normal || target.type == TeamMemberType.Owner
                || (target.type == TeamMemberType.Manager && me.type != TeamMemberType.Owner)) {
            return NimFuture.failure(802);
        }
        leave(teams.get(teamId), target);
        return NimFuture.success(null);
    }

    @Override
    public synchronized InvocationFuture<Void> quitTeam(String teamId) {
        int code = checkMember(teamId);
        if (code != 0) {
            return NimFuture.failure(code);
        }
        MemberRecord me = member(teamId, account);
        if (me.type == TeamMemberType.Owner) {
            return NimFuture.failure(802);
        }
        leave(teams.get(teamId), me);
        return NimFuture.success(null);
    }

    @Override
    public synchronized InvocationFuture<List<TeamMember>> transferTeam(String teamId, String acc, boolean quit) {
        int code = checkMember(teamId);
        if (code != 0) {
            return NimFuture.failure(code);
        }
        MemberRecord me = member(teamId, account);
        MemberRecord target = member(teamId, acc);
        if (me.type != TeamMemberType.Owner) {
            return NimFuture.failure(802);
        }
        if (target == null || !target.inTeam) {
            return NimFuture.failure(804);
        }
        me.type = TeamMemberType.Normal;
        target.type = TeamMemberType.Owner;
        if (quit) {
            leave(teams.get(teamId), me);
        }
        return NimFuture.success(new ArrayList<TeamMember>(Arrays.asList(me, target)));
    }

    // ---------------------------------------------------------------- LuceneService

    private static File luceneDir() {
        return new File(NIMClient.getSdkStorageDirPath(), "lucene");
    }

    private static long size(File file) {
        long size = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    @Override
    public long getCacheSize() {
        return size(luceneDir());
    }

    @Override
    public void clearCache() {
        delete(luceneDir());
    }

    // ---------------------------------------------------------------- records

    static final class UserRecord implements NimUserInfo {
        final String account;
        String name;
        String avatar;
        String extension;

        UserRecord(String account) {
            this.account = account;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public String getExtension() {
            return extension;
        }

        @Override
        public Map<String, Object> getExtensionMap() {
            return ExtensionHelper.parseExtension(extension);
        }
    }

    static final class TeamRecord implements Team {
        final String id;
        String name;
        String icon;
        String announcement;
        String extension;
        int memberCount;
        VerifyTypeEnum verifyType = VerifyTypeEnum.Apply;
        TeamInviteModeEnum inviteMode = TeamInviteModeEnum.Manager;
        TeamUpdateModeEnum updateMode = TeamUpdateModeEnum.Manager;

        TeamRecord(String id) {
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getIcon() {
            return icon;
        }

        @Override
        public String getAnnouncement() {
            return announcement;
        }

        @Override
        public String getExtension() {
            return extension;
        }

        @Override
        public int getMemberCount() {
            return memberCount;
        }

        @Override
        public VerifyTypeEnum getVerifyType() {
            return verifyType;
        }

        @Override
        public TeamInviteModeEnum getTeamInviteMode() {
            return inviteMode;
        }

        @Override
        public TeamUpdateModeEnum getTeamUpdateMode() {
            return updateMode;
        }
    }

    static final class MemberRecord implements TeamMember {
        final String tid;
        final String account;
        TeamMemberType type;
        boolean inTeam = true;
        String teamNick;
        boolean mute;

        MemberRecord(String tid, String account, TeamMemberType type) {
            this.tid = tid;
            this.account = account;
            this.type = type;
        }

        @Override
        public String getTid() {
            return tid;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public TeamMemberType getType() {
            return type;
        }

        @Override
        public String getTeamNick() {
            return teamNick;
        }

        @Override
        public boolean isInTeam() {
            return inTeam;
        }

        @Override
        public boolean isMute() {
            return mute;
        }
    }

    static final class RecentRecord implements RecentContact {
        final String contactId;
        final SessionTypeEnum sessionType;
        String recentMessageId;
        String content;
        long time;
        int unreadCount;
        MsgAttachment attachment;

        RecentRecord(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getRecentMessageId() {
            return recentMessageId;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }
    }
}
