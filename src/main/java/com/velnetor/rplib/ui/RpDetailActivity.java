package com.velnetor.rplib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetor.rplib.R;
import com.velnetor.rplib.http.HttpManager;
import com.velnetor.rplib.http.model.RpInfoModel;
import com.velnetor.tools.adapter.ViewHolder;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;

/**
 * A red envelope's details: sender, greeting, what this user got, how much of it was taken and
 * who took each share. Opened with the envelope already loaded, or loads it.
 */
public class RpDetailActivity extends BaseActivity {

    public TextView senderView;
    public TextView summaryView;
    public TextView grabMoneyView;
    public TextView countView;
    public ListView listView;
    public RpInfoModel rpInfo;
    public String envelopeId;

    /**
     * Use this when the envelope is already loaded. The details show without asking the service.
     */
    public static void startWithRpInfo(Activity activity, int rpType, RpInfoModel rpInfoModel, String userId, String token, String envelopeId) {
        Intent intent = new Intent(activity, RpDetailActivity.class);
        intent.putExtra("rpType", rpType);
        intent.putExtra("rpInfo", rpInfoModel);
        intent.putExtra("userId", userId);
        intent.putExtra("thirdToken", token);
        intent.putExtra("envelopeId", envelopeId);
        activity.startActivity(intent);
    }

    /**
     * Use this with only the envelope id. The details screen then loads the envelope itself,
     * sending userName and userIcon with the request.
     */
    public static void start(Activity activity, int rpType, String userId, String token, String userName, String userIcon, String envelopeId) {
        Intent intent = new Intent(activity, RpDetailActivity.class);
        intent.putExtra("rpType", rpType);
        intent.putExtra("userId", userId);
        intent.putExtra("thirdToken", token);
        intent.putExtra("userName", userName);
        intent.putExtra("userIcon", userIcon);
        intent.putExtra("envelopeId", envelopeId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_rp_detail;
    }

    @Override
    public void initView() {
        senderView = (TextView) findViewById(R.id.tv_username);
        summaryView = (TextView) findViewById(R.id.tv_summary);
        grabMoneyView = (TextView) findViewById(R.id.tv_amount);
        countView = (TextView) findViewById(R.id.tv_rp_num);
        listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    public void initListener() {
        actionBarView.getIvBack().setOnClickListener(this);
    }

    @Override
    public void initData(Bundle extras) {
        envelopeId = extras.getString("envelopeId");
        rpInfo = (RpInfoModel) extras.getSerializable("rpInfo");
        // A model that was passed in is shown as it is, with no request to the service.
        if (rpInfo != null) {
            show();
            return;
        }
        // After a failed answer or a network error the screen stays without details. Only a toast
        // tells the user.
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this);
        HttpManager.grabDetail(context, userid, thirdToken, envelopeId, username, usericon, new OkHttpModelCallBack<RpInfoModel>() {
            @Override
            public void onSuccess(RpInfoModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (model.isSuccess()) {
                    rpInfo = model;
                    show();
                } else {
                    ToastUtil.showToast(context, model.respmsg);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, getString(R.string.network_error));
            }
        });
    }

    private void show() {
        senderView.setText(getString(R.string.jrmf_rp_whose, rpInfo.username));
        summaryView.setText(rpInfo.content);
        // The amount shows only when this user got a share (status 1). For any other status it is
        // hidden.
        if (rpInfo.envelopeStatus == 1) {
            grabMoneyView.setText(getString(R.string.jrmf_rp_yuan, rpInfo.grabMoney));
        } else {
            grabMoneyView.setVisibility(View.GONE);
        }
        // The count of shares taken, e.g. total 10 and hasLeft 3 shows 7 of 10.
        int taken = rpInfo.total - rpInfo.hasLeft;
        countView.setText(getString(R.string.jrmf_rp_taken, taken, rpInfo.total,
                StringUtil.formatMoney(rpInfo.recTotalMoney), StringUtil.formatMoney(rpInfo.totalMoney)));
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null history counts as an empty list of rows.
                return rpInfo.receiveHistory == null ? 0 : rpInfo.receiveHistory.size();
            }

            @Override
            public RpInfoModel.RpItemModel getItem(int position) {
                return rpInfo.receiveHistory.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.jrmf_rp_item_rp_detail, position);
                RpInfoModel.RpItemModel item = getItem(position);
                ((TextView) holder.getView(R.id.tv_name)).setText(item.nickname);
                ((TextView) holder.getView(R.id.tv_time)).setText(item.activateTime);
                ((TextView) holder.getView(R.id.tv_amount)).setText(getString(R.string.jrmf_rp_yuan, item.moneyYuan));
                // The luckiest mark shows only when isBLuck is 1 and no share is left. The
                // visibility is set on every row because rows are reused.
                holder.getView(R.id.tv_best).setVisibility(item.isBLuck == 1 && rpInfo.hasLeft == 0 ? View.VISIBLE : View.GONE);
                return holder.getConvertView();
            }
        });
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.iv_back) {
            finish();
        }
    }
}
