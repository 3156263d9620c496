/*
 * A red-packet popup that loads one packet's details by its order number, shows the sender and
 * title, and lets the user open the packet or jump to its detail page. Whether allowedAccids is
 * null picks one of two paths: the targeted path (allowed list set) or the ordinary path (no
 * list). That choice is made in bindRedpackState, again in the click listener, and again in
 * openRedpackDetail. The server replies arrive on the main thread and change view visibility and
 * text there. They also post events through CommonNotifyObserver, keyed by the order number, so
 * that other listeners learn a packet is used up or has been opened.
 */
package com.quatevio.xiaoxin.redpacketkit.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.data.constants.XXConstants;
import com.quatevio.xiaoxin.commonlibrary.data.redpack.DisburseRedPacketModel;
import com.quatevio.xiaoxin.commonlibrary.data.redpack.RedPacketDetailModel;
import com.quatevio.xiaoxin.commonlibrary.data.redpack.TargetRedpackDetailModel;
import com.quatevio.xiaoxin.commonlibrary.data.redpack.TargetRedpackDisburseModel;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.quatevio.xiaoxin.commonlibrary.utils.ScreenUtil;
import com.quatevio.xiaoxin.commonlibrary.utils.ThrottleOnClickListener;
import com.quatevio.xiaoxin.commonlibrary.utils.XxUserUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.rxbus.CommonNotifyObserver;
import com.quatevio.xiaoxin.redpacketkit.R;
import com.quatevio.xiaoxin.redpacketkit.utils.RedPacketUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class XXRedpackDialog extends Dialog {
    /**
     * 每次打开对应的orderNo
     */
    private String outOrderNo;
    /**
     * Only compared against P2P in openRedpackDetail, where it decides between the one-to-one
     * message route and the group detail route.
     */
    private SessionTypeEnum sessionType;

    /**
     * 红包类型
     */
    private String disburseType;

    /**
     * 指定领取的用户list /全员可领为null
     */
    private List<String> allowedAccids;

    /**
     * 红包发送者
     */
    private String sendAccid;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 标题和发起者
     */
    private TextView titleView;
    /**
     * Shows the sender's display name, looked up through TeamHelper with the business id from the
     * detail reply.
     */
    private TextView usernameView;

    /**
     * Starts with the layout's image. Once opening begins, startOpenAnimation swaps in the frame
     * animation drawable.
     */
    private ImageView openButton;
    /**
     * Tapping it always opens the detail page and closes the dialog. Its text switches between
     * "look detail", "look other" and the targeted variant wrapped in "<<" and ">>".
     */
    private TextView lookDetailView;
    private HeadImageView headImage;
    /**
     * Hidden on the ordinary path. On the targeted path it is only shown once the targeted detail
     * reply succeeds.
     */
    private TextView targetMarkView;

    //contentsView
    private View contentView;
    /**
     * Resized in initViews to a share of the screen before any content is bound.
     */
    private ConstraintLayout rpContainer;

    /**
     * Builds an ordinary, untargeted packet dialog. allowedAccids stays null, so every later
     * branch takes the ordinary path.
     */
    public XXRedpackDialog(@NonNull Context context, String outOrderNo, SessionTypeEnum sessionType, String disburseType, String sendAccid) {
        this(context, 0);
        this.outOrderNo = outOrderNo;
        this.sessionType = sessionType;
        this.disburseType = disburseType;
        this.sendAccid = sendAccid;
    }

    /**
     * Builds a targeted packet dialog. A non-null allowedAccids, even an empty one, selects the
     * targeted detail load, the targeted open call and the targeted detail route.
     */
    public XXRedpackDialog(@NonNull Context context, String outOrderNo, SessionTypeEnum sessionType, String disburseType, String sendAccid, List<String> allowedAccids) {
        this(context, 0);
        this.outOrderNo = outOrderNo;
        this.sessionType = sessionType;
        this.disburseType = disburseType;
        this.sendAccid = sendAccid;
        this.allowedAccids = allowedAccids;
    }


    /**
     * Chains to the cancelable constructor with cancelable true and no cancel listener. The two
     * order constructors both pass through here.
     */
    public XXRedpackDialog(@NonNull Context context, int themeResId) {
        this(context, true, null);
    }

    /**
     * Keeps the context for string lookups and toasts. The screen-ratio size calculation uses it
     * too.
     */
    public XXRedpackDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature has to run before setContentView, because Android rejects window features
        // once content has been added. initViews must come last, since it looks up children of
        // contentView.
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.xx_redpack_dialog, null);
        setContentView(contentView);
        initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        // Closes the dialog whenever its view leaves the window, so a detached dialog is never
        // left showing.
        super.onDetachedFromWindow();
        dismiss();
    }

    @Override
    protected void onStart() {
        // A fully transparent window background and wrap-content size leave the packet artwork as
        // the only visible shape. The size itself comes from rpContainer's own layout params.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setLayout(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initViews() {

        // The width is 90% of the screen width, taken from ScreenUtil. The height is then derived
        // from that width with the ratio 0.75, so the packet keeps its proportions on any screen.
        rpContainer = contentView.findViewById(R.id.cl_rp_container);
        ConstraintLayout.LayoutParams rpContainerParams = (ConstraintLayout.LayoutParams) rpContainer.getLayoutParams();
        rpContainerParams.width = ScreenUtil.getWidthByRatio(context, 0.9f);
        rpContainerParams.height = ScreenUtil.getHeightByRatio(0.75f, rpContainerParams.width);
        rpContainer.setLayoutParams(rpContainerParams);

        headImage = contentView.findViewById(R.id.red_pack_user_head);
        usernameView = contentView.findViewById(R.id.xx_send_redpack_username);
        titleView = contentView.findViewById(R.id.xx_send_redpack_des);
        openButton = contentView.findViewById(R.id.xx_send_redpack_open);
        lookDetailView = contentView.findViewById(R.id.xx_send_redpack_open_bottom_des);

        targetMarkView  = contentView.findViewById(R.id.target_redpack_mark);

        // The views must be bound before this call, because the loads it starts write into them
        // from their callbacks. Listeners are attached afterwards and reach the same two views.
        bindRedpackState();

        openButton.setOnClickListener(clickListener);
        lookDetailView.setOnClickListener(clickListener);
    }

    private void bindRedpackState() {
        // On the targeted path, the open button is shown only when the current user's accid is in
        // the allowed list. Everyone else can only view details once the reply arrives. The user
        // data returned by XxUserUtils is assumed to be non-null here.
        if (allowedAccids != null) {
            CustomerDataBean customerData = XxUserUtils.INSTANCE.getUserData();
            if (allowedAccids.contains(customerData.getAccid())) {
                openButton.setVisibility(View.VISIBLE);
            } else {
                openButton.setVisibility(View.GONE);
            }
            loadTargetRedpackDetail();
        } else {
            // Ordinary packets never show the targeted mark, so it is hidden before the detail
            // load starts.
            targetMarkView.setVisibility(View.GONE);
            loadRedpackDetail();
        }
    }


    /**
     * 获取领取的定向红包的详情
     */
    private void loadTargetRedpackDetail() {
        // Only observeOn is set here. The thread the request runs on is whatever RedPacketUtils
        // gives the returned observable.
        RedPacketUtils.INSTANCE.getTargetRedPacketDetails(outOrderNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<TargetRedpackDetailModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<TargetRedpackDetailModel> result) {
                        if (result.isSuccess()) {
                            // The targeted reply is read through the ordinary detail type, so only
                            // the shared fields are used: sender, business id, title and the two
                            // counts.
                            RedPacketDetailModel data = result.getData();
                            String sendAccid = data.getSendAccid();
                            headImage.loadBuddyAvatar(sendAccid);
                            usernameView.setText(TeamHelper.getDisplayNameWithoutMe(data.getBusinessId(), sendAccid));
                            titleView.setText(data.getOrderTitle());

                            //发送本地通知 让气泡变成去查看
                            boolean isFinish = (data.getRedPacketNumber() == data.getAcquireNumber());
                            if (isFinish) {
                                final Bundle data1 = new Bundle();
                                data1.putString("outOrderNo", outOrderNo);
                                CommonNotifyObserver.getInstance().notifyObserver(outOrderNo, XXConstants.XX_REDPACK_ALREADY_FINISH, data1);
                            }

                            // The mark and the detail link appear only after a successful reply. A
                            // failed result leaves both as the layout and bindRedpackState set
                            // them.
                            targetMarkView.setVisibility(View.VISIBLE);
                            //lookDetailView
                            lookDetailView.setVisibility(View.VISIBLE);
                            lookDetailView.setText("<<" + context.getString(R.string.xx_target_redpack_look_detail) + ">>");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors are only logged, and the dialog stays as it
                        // was bound.
                        Logger.e("repackPage dialog redpack detail error = " + e.fillInStackTrace());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取普通红包的状态
     */
    private void loadRedpackDetail() {
        // The request runs on the io scheduler, and the reply is handled on the main thread, where
        // the views are changed.
        RedPacketUtils.INSTANCE.getRedPacketDetails(outOrderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<RedPacketDetailModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<RedPacketDetailModel> result) {
                        if (result.isSuccess()) {
                            RedPacketDetailModel data = result.getData();
                            String sendAccid = data.getSendAccid();

                            headImage.loadBuddyAvatar(sendAccid);
                            usernameView.setText(TeamHelper.getDisplayNameWithoutMe(data.getBusinessId(), sendAccid));
                            titleView.setText(data.getOrderTitle());

                            //发送本地通知 让气泡变成去查看
                            boolean isFinish = (data.getRedPacketNumber() == data.getAcquireNumber());
                            if (isFinish) {
                                final Bundle data1 = new Bundle();
                                data1.putString("outOrderNo", outOrderNo);
                                CommonNotifyObserver.getInstance().notifyObserver(outOrderNo, XXConstants.XX_REDPACK_ALREADY_FINISH, data1);
                            }

                            // The view state depends on whether the current IM account sent the
                            // packet. On the sender side only type "2" changes the views; any
                            // other type keeps the title set above and the layout's default
                            // visibility.
                            if (data.getSendAccid().equals(NimUIKit.getAccount())) {
                                switch (data.getType()) {
                                    case "2":
                                        // A sender of a type "2" packet always gets the "look
                                        // other" link. The open button disappears (INVISIBLE keeps
                                        // its space) only once every packet has been claimed.
                                        if (isFinish) {
                                            titleView.setText(R.string.xx_redpack_open_late);
                                            openButton.setVisibility(View.INVISIBLE);
                                            lookDetailView.setVisibility(View.VISIBLE);
                                            lookDetailView.setText(R.string.xx_redpack_look_other); //一定是查看其他的
                                        } else {
                                            titleView.setText(data.getOrderTitle());
                                            openButton.setVisibility(View.VISIBLE);
                                            lookDetailView.setVisibility(View.VISIBLE);
                                            lookDetailView.setText(R.string.xx_redpack_look_other); //一定是查看其他的
                                        }
                                        break;
                                }
                            } else {
                                switch (data.getType()) {
                                    // For a receiver, types "1" and "2" behave the same. A used-up
                                    // packet shows the late text and the detail link with the open
                                    // button hidden. Otherwise the title and open button show and
                                    // the link is hidden. Other types keep the defaults.
                                    case "1":
                                        if (data.getAcquireNumber() == data.getRedPacketNumber()) {
                                            titleView.setText(R.string.xx_redpack_open_late);
                                            openButton.setVisibility(View.INVISIBLE);
                                            lookDetailView.setVisibility(View.VISIBLE);
                                            lookDetailView.setText(R.string.xx_redpack_look_detail);
                                        } else {
                                            titleView.setText(data.getOrderTitle());
                                            openButton.setVisibility(View.VISIBLE);
                                            lookDetailView.setVisibility(View.INVISIBLE);
                                        }
                                        break;
                                    case "2":
                                        if (isFinish) {
                                            titleView.setText(R.string.xx_redpack_open_late);
                                            openButton.setVisibility(View.INVISIBLE);
                                            lookDetailView.setVisibility(View.VISIBLE);
                                            lookDetailView.setText(R.string.xx_redpack_look_detail);
                                        } else {
                                            titleView.setText(data.getOrderTitle());
                                            openButton.setVisibility(View.VISIBLE);
                                            lookDetailView.setVisibility(View.INVISIBLE);
                                        }
                                        break;
                                }
                            }

                        } else {
                            // A reply that is not successful is only logged, with its code and
                            // message, and the views keep their initial state.
                            Logger.i("getRedPacketDetails fail code = " + result.getResultCode() + "msg = " + result.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.i("getRedPacketDetails onError e = ", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * A single throttled listener serves both clickable views and dispatches on view id. Opening
     * picks the targeted or ordinary call from allowedAccids; the detail link navigates and then
     * closes.
     */
    private ThrottleOnClickListener clickListener = new ThrottleOnClickListener() {
        public void onClicked(View view) {
            int id = view.getId();
            if (id == R.id.xx_send_redpack_open) {
                if (allowedAccids != null) {
                    disburseTargetRedpack();
                } else {
                    disburseRedPacket();
                }
            } else if (id == R.id.xx_send_redpack_open_bottom_des) {
                openRedpackDetail();
                // Dismissal follows navigation, so the dialog closes behind the detail page.
                dismiss();
            }
        }
    };

    /**
     * 打开普通红包
     */
    private void disburseRedPacket() {
        // The animation starts before the request and is stopped in handleDisburseResult or
        // onError, so it never runs past the reply.
        final AnimationDrawable animationDrawable = startOpenAnimation();

        RedPacketUtils.INSTANCE.disburseRedPacket(outOrderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<DisburseRedPacketModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<DisburseRedPacketModel> result) {
                        // Runs before any branching, so the animation stops, and an
                        // already-finished code posts its event, no matter which branch follows.
                        handleDisburseResult(result.getResultCode(),animationDrawable);

                        // An already-finished code is treated like success here. The branches
                        // below decide, by disburseType, whether that still leads to the detail
                        // page or only updates the dialog.
                        if (result.isSuccess() || result.getResultCode() == XXConstants.XX_REDPACK_ALREADY_FINISH) {
                            // Type "3" goes to the detail page even when the code says the packet
                            // is used up. It posts the open event only when the reply has data,
                            // then closes.
                            if (disburseType.equals("3")) {
                                openRedpackDetail();
                                DisburseRedPacketModel data = result.getData();
                                if (data != null) {
                                    notifyLastRedpack(data.getLast());
                                }
                                dismiss();
                            } else if (disburseType .equals ("2")){
                                // For type "2", an already-finished code keeps the dialog open
                                // with the late text. The link reads "look other" when the current
                                // account matches the sendAccid given to the constructor, and
                                // "look detail" otherwise.
                                if (result.getResultCode () == XXConstants.XX_REDPACK_ALREADY_FINISH){
                                    //can't open
                                    if (sendAccid.equals (NimUIKit.getAccount ())) {
                                        titleView.setText(R.string.xx_redpack_open_late);
                                        openButton.setVisibility(View.INVISIBLE);
                                        lookDetailView.setVisibility(View.VISIBLE);
                                        lookDetailView.setText(R.string.xx_redpack_look_other);
                                    } else {
                                        titleView.setText(R.string.xx_redpack_open_late);
                                        openButton.setVisibility(View.INVISIBLE);
                                        lookDetailView.setVisibility(View.VISIBLE);
                                        lookDetailView.setText(R.string.xx_redpack_look_detail);
                                    }
                                } else {
                                    // A real success for type "2" opens the detail page. It
                                    // reports whether this was the last packet, when the reply
                                    // carries data, and closes.
                                    openRedpackDetail();
                                    DisburseRedPacketModel data = result.getData();
                                    if (data != null) {
                                        notifyLastRedpack(data.getLast());
                                    }
                                    dismiss();
                                }

                            } else {
                                // Any other type behaves like type "2" for a receiver. A used-up
                                // packet stays in the dialog with the detail link, and success
                                // navigates and closes.
                                if (result.getResultCode() == XXConstants.XX_REDPACK_ALREADY_FINISH) {
                                    titleView.setText(R.string.xx_redpack_open_late);
                                    openButton.setVisibility(View.INVISIBLE);
                                    lookDetailView.setVisibility(View.VISIBLE);
                                    lookDetailView.setText(R.string.xx_redpack_look_detail);
                                } else {
                                    openRedpackDetail();
                                    DisburseRedPacketModel data = result.getData();
                                    if (data != null) {
                                        notifyLastRedpack(data.getLast());
                                    }
                                    dismiss();
                                }
                            }

                        } else {
                            // Any other failure code closes the dialog and shows the server's
                            // message as a short toast.
                            dismiss();
                            Toast.makeText(context, result.getResultMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error stops the animation itself, since handleDisburseResult
                        // is skipped on this path, then closes and logs.
                        animationDrawable.stop();
                        dismiss();
                        Logger.e("disburseRedPacket onError e = ", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 打开定向红包
     */
    private void disburseTargetRedpack() {
        // Targeted opening follows the same animation and reply handling as disburseRedPacket, but
        // an already-finished code does not count as success here. Only a successful result
        // navigates; every other code closes with a toast.
        final AnimationDrawable animationDrawable = startOpenAnimation();

        RedPacketUtils.INSTANCE.targetDisburseRedPacket(outOrderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<TargetRedpackDisburseModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<TargetRedpackDisburseModel> result) {
                        handleDisburseResult(result.getResultCode(),animationDrawable);

                        if (result.isSuccess()) {
                            openRedpackDetail();
                            TargetRedpackDisburseModel data = result.getData();
                            if (data != null) {
                                // The open event is posted only when the reply carries data, so a
                                // successful reply with no body opens the detail page without it.
                                notifyLastRedpack(data.getLast());
                            }
                            dismiss();
                        } else {
                            dismiss();
                            Toast.makeText(context, result.getResultMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        animationDrawable.stop();
                        dismiss();
                        Logger.e("disburseRedPacket onError e = ", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shared by both open calls. It posts the finished event for the already-finished code using
     * the same key and bundle as the detail loads, and it always stops the animation.
     */
    private void handleDisburseResult(int code,AnimationDrawable animationDrawable){
        if (code == XXConstants.XX_REDPACK_ALREADY_FINISH) {
            final Bundle data1 = new Bundle();
            data1.putString("outOrderNo", outOrderNo);
            CommonNotifyObserver.getInstance().notifyObserver(outOrderNo, XXConstants.XX_REDPACK_ALREADY_FINISH, data1);
        }
        animationDrawable.stop();
    }

    @NonNull
    private AnimationDrawable startOpenAnimation() {
        // The drawable resource has to be a frame animation, because the cast below relies on it.
        // The returned instance is the one that later gets stopped.
        openButton.setImageResource(R.drawable.xx_open_redpack_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) openButton.getDrawable();
        animationDrawable.start();
        return animationDrawable;
    }

    /**
     * Posts the open-handler event keyed by order number, with a bundle holding the order number
     * and whether this claim took the last packet.
     */
    private void notifyLastRedpack(boolean isLast) {
        final Bundle data = new Bundle();
        data.putString("outOrderNo", outOrderNo);
        data.putBoolean("last", isLast);
        CommonNotifyObserver.getInstance().notifyObserver(outOrderNo, XXConstants.XX_REDPACK_OPEN_HANDLER, data);
    }

    /**
     * 具体打开红包详情
     */
    private void openRedpackDetail() {
        // One-to-one sessions use the message route with only the order number. Every other
        // session type uses the group detail page, whose target_redpack_type flag is true exactly
        // when allowedAccids is non-null.
        if (sessionType == SessionTypeEnum.P2P) {
            Postcard p2pRedpackMessage = ARouter.getInstance().build("/redpack/p2pRedpackMessage");
            p2pRedpackMessage.withString("outOrderNo", outOrderNo);
            p2pRedpackMessage.navigation();
        } else {
            if (allowedAccids != null) {
                Postcard redpackDetailPage = ARouter.getInstance().build("/redpack/activity/detail");
                redpackDetailPage.withString("outOrderNo", outOrderNo);
                redpackDetailPage.withBoolean("target_redpack_type", true);
                redpackDetailPage.navigation();
            } else {
                Postcard redpackDetailPage = ARouter.getInstance().build("/redpack/activity/detail");
                redpackDetailPage.withString("outOrderNo", outOrderNo);
                redpackDetailPage.withBoolean("target_redpack_type", false);
                redpackDetailPage.navigation();
            }
        }
    }

}
