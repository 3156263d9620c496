/*
 * Handles the transfer query response for TransDetailActivity by writing straight into its public
 * fields. It always closes the loading dialog first, then either stores and renders the record,
 * requests the bind-card dialog for status U0049, or shows the error message.
 */
package com.velnetor.rplib.ui;

import com.velnetor.rplib.http.model.TransferRecordModel;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ToastUtil;

public class TransDetailQueryCallBack extends OkHttpModelCallBack<TransferRecordModel> {

    private final TransDetailActivity activity;

    public TransDetailQueryCallBack(TransDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TransferRecordModel transfer) {
        DialogDisplay.getInstance().dialogCloseLoading(activity.context);
        if (transfer.isSuccess()) {
            activity.transDetailModel = transfer;
            activity.showTransInfo(activity.transDetailModel);
        } else if ("U0049".equals(transfer.respstat)) { // 未绑卡
            activity.showDialog(activity.bindCardType);
        } else {
            ToastUtil.showToast(activity.context, transfer.respmsg);
        }
    }

    @Override
    public void onFail(String msg) {
        DialogDisplay.getInstance().dialogCloseLoading(activity.context);
        ToastUtil.showToast(activity.context, msg);
    }
}
