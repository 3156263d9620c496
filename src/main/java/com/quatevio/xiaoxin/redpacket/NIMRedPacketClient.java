package com.quatevio.xiaoxin.redpacket;

import android.app.Activity;
import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.quatevio.xiaoxin.commonlibrary.data.redpack.YunXiaoThirdTokenModel;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.quatevio.xiaoxin.commonlibrary.http.net.redpack.RedPacketNetImpl;
import com.quatevio.xiaoxin.commonlibrary.utils.ToastUtil;
import com.quatevio.xiaoxin.commonlibrary.utils.blankj.SPUtil;
import com.quatevio.xiaoxin.session.viewholder.MsgRedpackCallBack;
import com.velnetor.rplib.JrmfRpClient;
import com.velnetor.rplib.bean.GrabRpBean;
import com.velnetor.rplib.utils.callback.GrabRpCallBack;
import com.velnetor.tools.JrmfClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The red packet module: whether red packets are offered in chats, and the way into the wallet
 * service's red packet screens (com.velnetor.rplib) for the signed-in user. Each use asks the
 * app's API for the user's thirdToken (jrmf/getJrmfSign) and tells the service the user's name and
 * avatar.
 */
public class NIMRedPacketClient {

    /** The app's setting naming the wallet service's address (stored by the start command and tests). */
    public static final String KEY_WALLET_URL = "jrmfBaseUrl";

    /**
     * Holds the application context, so the static field never keeps an Activity alive.
     */
    private static Context context;

    private static boolean enabled;

    private interface TokenUse {
        void run(String userId, String thirdToken, String userName, String userIcon);
    }

    public static void init(Context appContext) {
        // Must run before the other methods; JrmfClient gets the application context too.
        context = appContext.getApplicationContext();
        // partner id and name from the manifest's meta-data
        JrmfClient.init(context);
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    /** Points the wallet libraries at the service the app's setting names; read when they are used. */
    public static void useWalletService() {
        // An empty setting leaves the libraries' base URL as it was.
        String url = SPUtil.getInstance().getString(KEY_WALLET_URL);
        if (!url.isEmpty()) {
            JrmfClient.setBaseUrl(url);
        }
    }

    /** Sends a red packet to the account: a single envelope in a P2P chat, a group envelope in a team. */
    public static void startSendRedPacket(final Activity activity, final SessionTypeEnum sessionType, final String accid, final int requestCode) {
        // The token is fetched anew for every use, never cached.
        withToken(activity, new TokenUse() {
            @Override
            public void run(String userId, String thirdToken, String userName, String userIcon) {
                if (sessionType == SessionTypeEnum.Team) {
                    // Team sessions get the group envelope screen; every other session type gets
                    // the single one.
                    JrmfRpClient.sendGroupEnvelopeForResult(activity, accid, userId, thirdToken, 0, userName, userIcon, requestCode);
                } else {
                    JrmfRpClient.sendSingleEnvelopeForResult(activity, accid, userId, thirdToken, userName, userIcon, requestCode);
                }
            }
        });
    }

    /** A red packet for one account (from a member's card): sent as startSendRedPacket sends it. */
    public static void openTargetRedPacket(Activity activity, SessionTypeEnum sessionType, String accid, int requestCode) {
        // Same name as the grab method below, but only forwards to startSendRedPacket.
        startSendRedPacket(activity, sessionType, accid, requestCode);
    }

    /**
     * Opens the red packet for its target: the service grabs the target's share; a share taken now
     * sends the "opened" notice to the chat and marks the message opened.
     */
    public static void openTargetRedPacket(final Activity activity, final String rpId, final JrmfTargetNIMOpenRpCallback openRpCallback,
                                           final MsgRedpackCallBack msgCallBack, String from) {
        withToken(activity, new TokenUse() {
            @Override
            public void run(final String userId, String thirdToken, String userName, String userIcon) {
                // openGroupRp serves every targeted packet, whatever the chat type.
                JrmfRpClient.openGroupRp(activity, userId, thirdToken, userName, userIcon, rpId, new GrabRpCallBack() {
                    @Override
                    public void grabRpResult(GrabRpBean grabRpBean) {
                        // The notice goes out only when a share was taken now; hasLeft 0 means
                        // this grab emptied the packet, so last is true.
                        if (grabRpBean.isHadGrabRp()) {
                            openRpCallback.sendTipMessage(userId, rpId, grabRpBean.getHasLeft() == 0);
                        }
                        // The message is marked in every case, also when nothing was grabbed.
                        msgCallBack.onRedpackCallBack();
                    }
                });
            }
        });
    }

    /** The red packet's details, for its sender. */
    public static void openRedPacketDetails(final Activity activity, final String rpId, String from) {
        withToken(activity, new TokenUse() {
            @Override
            public void run(String userId, String thirdToken, String userName, String userIcon) {
                JrmfRpClient.openRpDetail(activity, userId, thirdToken, userName, userIcon, rpId);
            }
        });
    }

    /** Gets the user's thirdToken from the app's API, updates the user's name and avatar, then goes on. */
    private static void withToken(final Activity activity, final TokenUse use) {
        // The base URL is set again before each use, so a changed setting takes effect without a
        // restart.
        useWalletService();
        final String userId = NimUIKit.getAccount();
        // Without a provider or a known user, name and avatar go to the service as null.
        UserInfo user = NimUIKit.getUserInfoProvider() == null ? null : NimUIKit.getUserInfoProvider().getUserInfo(userId);
        final String userName = user != null ? user.getName() : null;
        final String userIcon = user != null ? user.getAvatar() : null;
        // The request runs on the io scheduler and the result comes back on the main thread,
        // because it toasts and starts screens.
        RedPacketNetImpl.INSTANCE.getThirdToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<YunXiaoThirdTokenModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<YunXiaoThirdTokenModel> result) {
                        // A failed result, missing data or a missing token shows the server's
                        // message and stops; use never runs then.
                        if (!result.isSuccess() || result.getData() == null || result.getData().getThirdToken() == null) {
                            ToastUtil.showToast(activity, result.getResultMsg());
                            return;
                        }
                        String thirdToken = result.getData().getThirdToken();
                        // Name and avatar reach the service before each screen, even if the
                        // activity has finished meanwhile.
                        JrmfRpClient.updateUserInfo(activity, userId, thirdToken, userName, userIcon, null);
                        // The activity may have finished while the request ran; no screen is
                        // started from it then.
                        if (!activity.isFinishing()) {
                            use.run(userId, thirdToken, userName, userIcon);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error only the exception's message is shown; use does not
                        // run.
                        ToastUtil.showToast(activity, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
