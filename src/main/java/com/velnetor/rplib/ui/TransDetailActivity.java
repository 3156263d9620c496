/*
 * Shows the details of one money transfer and lets the user accept it or send it back. start
 * stores the result callback in a static field and passes the user id, token, order number and
 * record model as intent extras. showTransInfo picks the icon, texts and visible rows from isSelf
 * and transferType. The finish button leads to confirmTransfer; the clickable return text opens a
 * left/right dialog whose right button runs transferBack. On a successful response, both requests
 * report status "1" or "2" through callbackResult and close the screen.
 */
package com.velnetor.rplib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.rplib.R;
import com.velnetor.rplib.bean.TransAccountBean;
import com.velnetor.rplib.http.HttpManager;
import com.velnetor.rplib.http.model.BaseModel;
import com.velnetor.rplib.http.model.TransferRecordModel;
import com.velnetor.rplib.utils.callback.TransAccountCallBack;
import com.velnetor.rplib.widget.ActionBarView;
import com.velnetor.rplib.widget.NoUnderClickableSpan;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.fragment.LeftAndRightDialogFragment;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;

public class TransDetailActivity extends TransBaseActivity implements LeftAndRightDialogFragment.InputPwdErrorListener {

    public TextView tvState;
    public TextView tvMoney;
    public TextView tvTip;
    public TextView tvRebackTip;
    public TextView tvTime;
    public TextView tvCollectTime;
    public ImageView ivState;
    public Button btnFinish;
    public LinearLayout llConfirmCollect;

    public String transferOrder;
    public TransferRecordModel transDetailModel;
    public LeftAndRightDialogFragment dialogFragment;

    /**
     * dialogType is compared against bindCardType and rebackType, so these two values must stay
     * distinct for onLeft and onRight to branch correctly.
     */
    public int bindCardType = 0; // 绑定银行卡
    public int rebackType = 1;//退回
    public int dialogType;//当前弹框的类型

    /**
     * The field is static so start can set it before the activity instance exists. Each start call
     * replaces it, and it stays set after the screen closes.
     */
    public static TransAccountCallBack transAccountCallBack;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_trans_detail;
    }

    @Override
    public void initView() {
        actionBarView = (ActionBarView) findViewById(R.id.actionbar);
        tvState = (TextView) findViewById(R.id.tv_trans_state);
        tvMoney = (TextView) findViewById(R.id.tv_trans_money);
        tvTip = (TextView) findViewById(R.id.tv_trans_tip);
        tvRebackTip = (TextView) findViewById(R.id.tv_trans_reback_tip);
        tvTime = (TextView) findViewById(R.id.tv_trans_time);
        tvCollectTime = (TextView) findViewById(R.id.tv_collect_money_time);
        ivState = (ImageView) findViewById(R.id.iv_trans_state);
        btnFinish = (Button) findViewById(R.id.btn_trans_finish);
        llConfirmCollect = (LinearLayout) findViewById(R.id.ll_confirm_collect_money);
    }

    @Override
    public void initListener() {
        actionBarView.getIvBack().setOnClickListener(this);
        btnFinish.setOnClickListener(this);

        //退还文本特殊处理
        String rebackTip = getString(R.string.jrmf_reback_tip);
        SpannableString spanString = new SpannableString(rebackTip);
        // The span runs from the first occurrence of this text to the end of the string. The
        // string resource must contain it, because indexOf returns -1 otherwise and setSpan
        // rejects a negative start.
        int startIndex = rebackTip.indexOf("立即退还");
        spanString.setSpan(clickSpan, startIndex, rebackTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_5b6a91));
        spanString.setSpan(foregroundColorSpan, startIndex, rebackTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRebackTip.setText(spanString);
        // LinkMovementMethod lets the ClickableSpan receive taps. Highlight color 0 keeps the
        // tapped text from getting a pressed background.
        tvRebackTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvRebackTip.setHighlightColor(0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The view is filled here only when restoring saved state, from the saved order number and
        // model. With a null bundle this method shows nothing.
        if (savedInstanceState != null) {
            transferOrder = savedInstanceState.getString("transferOrder");
            transDetailModel = (TransferRecordModel) savedInstanceState.getSerializable("transDetailModel");
            showTransInfo(transDetailModel);
        }
    }

    /**
     * 设置界面数据
     */

    void showTransInfo(TransferRecordModel transferRecord) {
        // isSelf picks the sender or receiver layout, and transferType (0 to 3) picks the state
        // within it. A value outside 0 to 3 leaves the layout's default contents.
        if (transferRecord.isSelf) { // 自己发起的
            if (transferRecord.transferType == 0) { // 等待好友确认
                ivState.setImageDrawable(getResources().getDrawable(R.drawable.jrmf_rp_ic_trans_wait));
                tvState.setText(String.format(getString(R.string.jrmf_trans_wait), StringUtil.getFixUserName(transferRecord.username)));
                tvTip.setText("一天内朋友未确认，将退还给你");
                tvMoney.setText(transferRecord.amount);
                tvTime.setText("转账时间:" + transferRecord.transferTime);
                tvCollectTime.setVisibility(View.GONE);
            } else if (transferRecord.transferType == 1) { // 已收钱
                ivState.setImageDrawable(getResources().getDrawable(R.drawable.jrmf_rp_ic_trans_succ));
                tvState.setText(String.format(getString(R.string.jrmf_trans_succ), StringUtil.getFixUserName(transferRecord.username)));
                tvMoney.setText(transferRecord.amount);
                tvTime.setText("转账时间:" + transferRecord.transferTime);
                tvCollectTime.setText("收钱时间:" + transferRecord.dealTime);
            } else if (transferRecord.transferType == 2) { // 已退还到钱包
                ivState.setImageDrawable(getResources().getDrawable(R.drawable.jrmf_rp_ic_trans_reback));
                tvState.setText(String.format(getString(R.string.jrmf_trans_raback), StringUtil.getFixUserName(transferRecord.username)));
                tvMoney.setText(transferRecord.amount);
                tvTip.setText("已退款到钱包");
                tvTime.setText("转账时间:" + transferRecord.transferTime);
                tvCollectTime.setText("退还时间:" + transferRecord.dealTime);
            } else if (transferRecord.transferType == 3) { // 过期已退还
                ivState.setImageDrawable(getResources().getDrawable(R.drawable.jrmf_rp_ic_trans_fail));
                tvState.setText("已退还（过期）)");
                tvMoney.setText(transferRecord.amount);
                tvTip.setText("已退款到钱包");
                tvTime.setText("转账时间:" + transferRecord.transferTime);
                tvCollectTime.setText("退还时间:" + transferRecord.dealTime);
            }
        } else { // 别人发起的
            // The three checks in this branch are separate ifs, but transferType holds a single
            // value, so at most one of them runs. For example, type 3 only matches the last check
            // and is shown the same as type 2.
            if (transferRecord.transferType == 0) { // 非自己发起，待确认收钱
                ivState.setImageDrawable(getResources().getDrawable(R.drawable.jrmf_rp_ic_trans_wait));
                tvState.setText("待确认收钱");
                tvMoney.setText(transferRecord.amount);
                // The confirm-collect row is made visible only for a pending incoming transfer.
                // This is the only path to btnFinish and confirmTransfer that this class opens.
                llConfirmCollect.setVisibility(View.VISIBLE);
                tvTime.setText("转账时间:" + transferRecord.transferTime);
                tvCollectTime.setVisibility(View.GONE);
            } if (transferRecord.transferType == 1) { // 非自己发起，已收钱
                ivState.setImageDrawable(getResources().getDrawable(R.drawable.jrmf_rp_ic_trans_succ));
                tvState.setText("已收钱");
                tvMoney.setText(transferRecord.amount);
                tvTip.setText("已存入，您可在钱包中查看");
                tvTime.setText("转账时间:" + transferRecord.transferTime);
                tvCollectTime.setText("收钱时间:" + transferRecord.dealTime);
            } if (transferRecord.transferType == 2 || transferRecord.transferType == 3) { // 非自己发起，已退还
                ivState.setImageDrawable(getResources().getDrawable(R.drawable.jrmf_rp_ic_trans_reback));
                tvState.setText("已退还");
                tvMoney.setText(transferRecord.amount);
                tvTime.setText("转账时间:" + transferRecord.transferTime);
                tvCollectTime.setText("退还时间:" + transferRecord.dealTime);
            }
        }
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_trans_finish) {
            confirmTransfer();
        }
    }

    @Override
    public void onLeft() {
        dialogFragment.dismiss();
        // Cancelling the bind-card dialog also closes the screen, while cancelling the return
        // dialog only hides it and keeps the details visible.
        if (dialogType == bindCardType) {
            finish();
        }
    }

    @Override
    public void onRight() {
        // Unlike onLeft, this method never calls dismiss on dialogFragment. It either starts the
        // return request or opens card binding and closes the screen.
        if (dialogType == rebackType) { // 退还
            transferBack();
        } else if (dialogType == bindCardType) { // 绑定银行卡
            AddCardActivity.start(context, "");
            finish();
        }
    }

    /**
     * 退款
     */
    private void transferBack() {
        // The loading dialog opened here is closed in both onSuccess and onFail.
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this);
        HttpManager.transferBack(context, userid, thirdToken, transferOrder, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                // A parsed response that is not successful shows the server's respmsg and keeps
                // the screen open, so the user can retry.
                if (baseModel.isSuccess()) {
                    // The callback is reported before finish, using the current transDetailModel
                    // amount and transferOrder.
                    callbackResult("2");
                    TransDetailActivity.this.finish();
                } else {
                    ToastUtil.showToast(context, baseModel.respmsg);
                }
            }

            @Override
            public void onFail(String msg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, msg);
            }
        });

    }

    public NoUnderClickableSpan clickSpan = new NoUnderClickableSpan() {
        @Override
        public void onClick(View widget) {
            // Tapping the return text always opens the return confirmation dialog and never the
            // bind-card one.
            showTransDialog(rebackType);
        }
    };

    /**
     * 显示对话框
     */
    void showTransDialog(int type) {
        // dialogType is recorded before showing, so the later onLeft or onRight call knows which
        // dialog it belongs to.
        dialogType = type;
        if (dialogType == rebackType) {
            // Reads transDetailModel.sendUserName, so the model must already be set, either from
            // restored state or from the query callback, before the return text is tapped.
            dialogFragment = DialogDisplay.getInstance().dialogLeftAndRight(String.format(getString(R.string.jrmf_reback_dialog), transDetailModel.sendUserName),
                    getString(R.string.jrmf_quit), getString(R.string.jrmf_confirm), TransDetailActivity.this);
            dialogFragment.showAllowingStateLoss(getFragmentManager());
        } else if (type == bindCardType) {
            // The bind-card dialog cannot be dismissed by an outside touch or by the back key, so
            // only its two buttons close it.
            dialogFragment = DialogDisplay.getInstance().setCanceledOnTouchOutside(false).dialogLeftAndRight(getString(R.string.jrmf_rp_bind_card_tip),
                    getString(R.string.jrmf_rp_identity_left), getString(R.string.jrmf_rp_bind_card), this);
            dialogFragment.setCancelable(false);
            dialogFragment.showAllowingStateLoss(getFragmentManager());
        }
    }

    /**
     * 接收转账
     */
    private void confirmTransfer() {
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this);
        // Follows the same loading and response handling as transferBack, but reports status "1"
        // instead of "2".
        HttpManager.transferConfirm(context, userid, thirdToken, transferOrder, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (baseModel.isSuccess()) {
                    callbackResult("1");
                    finish();
                } else {
                    ToastUtil.showToast(context, baseModel.respmsg);
                }
            }

            @Override
            public void onFail(String msg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, msg);
            }
        });
    }

    /**
     * Stores the callback statically, then passes userId, thirdToken, transferOrder and
     * transDetailModel as extras. The model must be Serializable because it goes into the Bundle.
     */
    public static void start(Context context, String userid, String token, String transferOrder, TransferRecordModel transferRecordModel, TransAccountCallBack accountCallBack) {
        transAccountCallBack = accountCallBack;
        Intent intent = new Intent(context, TransDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userid);
        bundle.putString("thirdToken", token);
        bundle.putString("transferOrder", transferOrder);
        bundle.putSerializable("transDetailModel", transferRecordModel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 收钱或者退还的结果
     * 1:已收钱 2:已退还
     */
    private void callbackResult(String transferStatus) {
        // Builds the result from the shared model and order number. For example, status "1" gives
        // the description 已收钱, and any other value, such as "2", gives 已退还. If no callback was
        // registered, the result is dropped silently.
        TransAccountBean accountBean = new TransAccountBean();
        accountBean.setTransferStatus(transferStatus);
        accountBean.setTransferAmount(transDetailModel.amount);
        accountBean.setTransferOrder(transferOrder);
        String transferDesc = "1".equals(transferStatus) ? "已收钱" : "已退还";
        accountBean.setTransferDesc(transferDesc);
        if (transAccountCallBack != null) {
            transAccountCallBack.transResult(accountBean);
        }
    }
}
