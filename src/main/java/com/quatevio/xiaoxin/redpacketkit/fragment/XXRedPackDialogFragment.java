/*
 * Shows a dialog for opening one red packet and reacts to the server's answer. When the view is
 * created, it reads outOrderNo and sessionId from the arguments, sizes the container, finds the
 * views and starts an asynchronous detail request; that response sets the sender's avatar, name,
 * text and which controls are visible. Click listeners are attached later, in onActivityCreated,
 * so they find the views already assigned. Tapping open sends a disburse request: success usually
 * routes to a detail screen and posts a notification keyed by outOrderNo, while failures close the
 * host activity, which is also finished whenever the dialog's view is destroyed.
 */
package com.quatevio.xiaoxin.redpacketkit.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quatevio.xiaoxin.commonlibrary.data.constants.XXConstants;
import com.quatevio.xiaoxin.commonlibrary.data.redpack.DisburseRedPacketModel;
import com.quatevio.xiaoxin.commonlibrary.data.redpack.RedPacketDetailModel;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.quatevio.xiaoxin.commonlibrary.utils.ScreenUtil;
import com.quatevio.xiaoxin.commonlibrary.utils.ThrottleOnClickListener;
import com.quatevio.xiaoxin.commonlibrary.utils.rxbus.CommonNotifyObserver;
import com.quatevio.xiaoxin.redpacketkit.R;
import com.quatevio.xiaoxin.redpacketkit.utils.RedPacketUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 拆红包对话框
 */
public class XXRedPackDialogFragment extends DialogFragment {
    /**
     * These view fields are assigned in initViews and stay null until onViewCreated runs; the load
     * callback and the click handlers rely on that having happened.
     */
    public ImageView openButton;
    public TextView desText;
    public TextView openBottomDes;
    public ConstraintLayout rpContainer;
    public HeadImageView userHead;
    public TextView usernameText;

    /**
     * Read from the arguments, this order number keys the detail request, the disburse request,
     * the detail route and the notification.
     */
    public String outOrderNo;
    /**
     * Stays null until a successful detail response arrives; disburseRedPacket returns early while
     * it is null, so a tap on open before loading finishes does nothing.
     */
    public RedPacketDetailModel detail;
    /**
     * Compared against the P2P session type value to choose which detail route navigateToDetail
     * opens.
     */
    public int sessionId;

    /**
     * Both bound views share this one listener and are told apart by view id; any other id is
     * ignored.
     */
    public ThrottleOnClickListener clickListener = new ThrottleOnClickListener() {
        @Override
        public void onClicked(View v) {
            int id = v.getId();
            if (id == R.id.xx_send_redpack_open) {
                disburseRedPacket();
            } else if (id == R.id.xx_send_redpack_open_bottom_des) {
                navigateToDetail();
            }
        }
    };

    /**
     * 取红包详情
     */
    public final void loadRedPacketDetail() {
        // The request runs on the io scheduler and the result is delivered on the main thread,
        // which the view updates in onNext need.
        RedPacketUtils.INSTANCE.getRedPacketDetails(outOrderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<RedPacketDetailModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<RedPacketDetailModel> model) {
                        // On a failed result only a log line is written, and the views keep
                        // whatever the layout gave them.
                        if (model.isSuccess()) {
                            detail = model.getData();
                            //加载用户头像
                            String accid = detail.getSendAccid();
                            userHead.loadBuddyAvatar(accid);
                            // The user info provider may not have an entry for the sender
                            // account yet; the name is set only when one is found.
                            UserInfo uinfo = NimUIKit.getUserInfoProvider().getUserInfo(accid);
                            if (uinfo != null) {
                                usernameText.setText(uinfo.getName());
                            }

                            // When the current account is the sender, only type "2" is handled and
                            // any other type leaves the views unchanged; the sender's bottom link
                            // always shows the look-other text.
                            if (detail.getSendAccid().equals(NimUIKit.getAccount())) {
                                //判断红包被领取完了
                                switch (detail.getType()) {
                                    case "2":
                                        // All shares are taken when the acquired count equals the
                                        // packet count, e.g. 5 of 5: the open button is hidden and
                                        // only the bottom link remains; with 3 of 5 the title and
                                        // the open button are shown.
                                        if (detail.getRedPacketNumber() == detail.getAcquireNumber()) {
                                            desText.setText(R.string.xx_redpack_open_late);
                                            openButton.setVisibility(View.INVISIBLE);
                                            openBottomDes.setVisibility(View.VISIBLE);
                                            openBottomDes.setText(R.string.xx_redpack_look_other);
                                        } else {
                                            desText.setText(detail.getOrderTitle());
                                            openButton.setVisibility(View.VISIBLE);
                                            openBottomDes.setVisibility(View.VISIBLE);
                                            openBottomDes.setText(R.string.xx_redpack_look_other);
                                        }
                                        break;
                                }
                            } else {
                                // For other accounts, types "1" and "2" follow the same rule:
                                // while shares remain, the title and open button show and the
                                // bottom link is hidden; once all are taken, the link shows the
                                // look-detail text instead.
                                switch (detail.getType()) {
                                    case "1":
                                        if (detail.getAcquireNumber() == detail.getRedPacketNumber()) {
                                            desText.setText(R.string.xx_redpack_open_late);
                                            openButton.setVisibility(View.INVISIBLE);
                                            openBottomDes.setVisibility(View.VISIBLE);
                                            openBottomDes.setText(R.string.xx_redpack_look_detail);
                                        } else {
                                            desText.setText(detail.getOrderTitle());
                                            openButton.setVisibility(View.VISIBLE);
                                            openBottomDes.setVisibility(View.INVISIBLE);
                                        }
                                        break;
                                    case "2":
                                        if (detail.getRedPacketNumber() == detail.getAcquireNumber()) {
                                            desText.setText(R.string.xx_redpack_open_late);
                                            openButton.setVisibility(View.INVISIBLE);
                                            openBottomDes.setVisibility(View.VISIBLE);
                                            openBottomDes.setText(R.string.xx_redpack_look_detail);
                                        } else {
                                            desText.setText(detail.getOrderTitle());
                                            openButton.setVisibility(View.VISIBLE);
                                            openBottomDes.setVisibility(View.INVISIBLE);
                                        }
                                        break;
                                }
                            }
                        } else {
                            Logger.i("getRedPacketDetails fail code = "
                                    + model.getResultCode() + "msg = " + model.getResultMsg());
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
     * 领红包
     */
    public final void disburseRedPacket() {
        // The type and sender in detail are needed to interpret the response, so nothing is sent
        // before it is loaded.
        if (detail == null) {
            return;
        }
        // The frame animation is swapped onto the button and started before the request; onNext
        // and onError each stop it first.
        openButton.setImageResource(R.drawable.xx_open_redpack_anim);
        final AnimationDrawable animationDrawable = (AnimationDrawable) openButton.getDrawable();
        animationDrawable.start();
        RedPacketUtils.INSTANCE.disburseRedPacket(outOrderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<DisburseRedPacketModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<DisburseRedPacketModel> model) {
                        animationDrawable.stop();
                        // The already-finish code is grouped with success, so the type branches
                        // below check the code again. Type "3" navigates and notifies in both
                        // cases, while other types show the late text on already-finish and
                        // navigate only on success.
                        if (model.isSuccess() || model.getResultCode() == XXConstants.XX_REDPACK_ALREADY_FINISH) {
                            if (detail.getType().equals("3")) {
                                //保存最新的红包信息
                                navigateToDetail();
                                // Tells the card whether this share was the last one.
                                sendRedPackNotify(model.getData().getLast());
                            } else if (detail.getType().equals("2")) {
                                if (model.getResultCode() == XXConstants.XX_REDPACK_ALREADY_FINISH) {
                                    // The sender and other accounts differ only in the bottom link
                                    // text, matching the choices made in loadRedPacketDetail.
                                    if (detail.getSendAccid().equals(NimUIKit.getAccount())) {
                                        desText.setText(R.string.xx_redpack_open_late);
                                        openButton.setVisibility(View.INVISIBLE);
                                        openBottomDes.setVisibility(View.VISIBLE);
                                        openBottomDes.setText(R.string.xx_redpack_look_other);
                                    } else {
                                        desText.setText(R.string.xx_redpack_open_late);
                                        openButton.setVisibility(View.INVISIBLE);
                                        openBottomDes.setVisibility(View.VISIBLE);
                                        openBottomDes.setText(R.string.xx_redpack_look_detail);
                                    }
                                } else {
                                    navigateToDetail();
                                    sendRedPackNotify(model.getData().getLast());
                                }
                            } else {
                                // Every type other than "2" and "3" lands here.
                                if (model.getResultCode() == XXConstants.XX_REDPACK_ALREADY_FINISH) {
                                    desText.setText(R.string.xx_redpack_open_late);
                                    openButton.setVisibility(View.INVISIBLE);
                                    openBottomDes.setVisibility(View.VISIBLE);
                                    openBottomDes.setText(R.string.xx_redpack_look_detail);
                                } else {
                                    navigateToDetail();
                                    sendRedPackNotify(model.getData().getLast());
                                }
                            }
                        } else {
                            // Any other failure shows the server message and closes the host
                            // activity; with no attached activity nothing is shown.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), model.getResultMsg(), Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        animationDrawable.stop();
                        // A transport error also closes the host activity, with only a log entry
                        // and no message to the user.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Logger.e("disburseRedPacket onError e = ", e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 跳转到详情
     */
    public final void navigateToDetail() {
        // P2P sessions go to the single-chat route and every other value goes to the generic
        // detail route; a missing sessionId argument reads as 0 and is compared the same way.
        if (sessionId == SessionTypeEnum.P2P.getValue()) {
            ARouter.getInstance().build("/redpack/p2pRedpackMessage")
                    .withString("outOrderNo", outOrderNo)
                    .navigation();
        } else {
            ARouter.getInstance().build("/redpack/activity/detail")
                    .withString("outOrderNo", outOrderNo)
                    .navigation();
        }
        // Finishing the host activity also removes this dialog, so each navigation leaves the red
        // packet screen.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated has assigned the views, so the listeners attach to
        // non-null buttons.
        bindClickListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title style and the app dialog theme must be set here, before the dialog itself
        // is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xx_redpack_receive_dialog, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any dismissal, including the outside touch enabled in onStart, destroys the view and so
        // finishes the host activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is available here because the dialog has been created by the time onStart
        // runs.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public final void bindClickListeners() {
        openButton.setOnClickListener(clickListener);
        openBottomDes.setOnClickListener(clickListener);
    }

    public final void initViews(View view) {
        // The caller must supply an arguments bundle with outOrderNo and sessionId; a missing
        // bundle throws here.
        outOrderNo = getArguments().getString("outOrderNo");
        sessionId = getArguments().getInt("sessionId");

        rpContainer = (ConstraintLayout) view.findViewById(R.id.cl_rp_container);
        // The cast needs the container's parent in the layout to be a ConstraintLayout, because
        // the type of the layout params comes from the parent.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rpContainer.getLayoutParams();
        // The container width is set to 0.9 of the screen width, and its height is that width
        // at the ratio 0.75. For a 1080 px wide screen this gives 972 px wide and 1296 px high.
        layoutParams.width = ScreenUtil.getWidthByRatio(getActivity(), 0.9f);
        layoutParams.height = ScreenUtil.getHeightByRatio(0.75f, layoutParams.width);
        rpContainer.setLayoutParams(layoutParams);

        userHead = (HeadImageView) view.findViewById(R.id.red_pack_user_head);
        usernameText = (TextView) view.findViewById(R.id.xx_send_redpack_username);
        desText = (TextView) view.findViewById(R.id.xx_send_redpack_des);
        openButton = (ImageView) view.findViewById(R.id.xx_send_redpack_open);
        openBottomDes = (TextView) view.findViewById(R.id.xx_send_redpack_open_bottom_des);

        // Loading starts only after every view field is assigned, since the response callback
        // writes into them.
        loadRedPacketDetail();
    }

    /**
     * 发送是否被领取完的通知
     */
    public final void sendRedPackNotify(boolean isLast) {
        // The bundle repeats outOrderNo, which is also passed as the first argument together with
        // the open-handler constant, and adds whether this share was the last.
        Bundle bundle = new Bundle();
        bundle.putString("outOrderNo", outOrderNo);
        bundle.putBoolean("last", isLast);
        CommonNotifyObserver.getInstance().notifyObserver(outOrderNo, XXConstants.XX_REDPACK_OPEN_HANDLER, bundle);
    }
}
