package com.velnetor.rplib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velnetor.rplib.R;
import com.velnetor.rplib.bean.GrabRpBean;
import com.velnetor.rplib.http.HttpManager;
import com.velnetor.rplib.http.model.RpInfoModel;
import com.velnetor.rplib.utils.callback.GrabRpCallBack;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ToastUtil;

/**
 * The unopened red envelope: the sender and greeting with the open button, or why it can no
 * longer be opened. Opening grabs a share and goes on to the envelope's details.
 */
public class OpenRpActivity extends BaseActivity {

    /** Handed over by start without the Intent, like TransDetailActivity's callback. */
    public static GrabRpCallBack grabRpCallBack;

    public TextView senderView;
    public TextView summaryView;
    public TextView tipView;
    public Button openButton;
    public TextView detailView;
    public RpInfoModel rpInfo;
    public String envelopeId;
    public int rpType;

    /**
     * The callback goes into the static field before the screen starts. rpInfo must not be null,
     * because initData reads its fields straight away.
     */
    public static void start(Activity activity, GrabRpCallBack callBack, RpInfoModel rpInfoModel, String userId, String token,
                             String envelopeId, int rpType) {
        grabRpCallBack = callBack;
        Intent intent = new Intent(activity, OpenRpActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("thirdToken", token);
        intent.putExtra("rpInfo", rpInfoModel);
        intent.putExtra("envelopeId", envelopeId);
        intent.putExtra("rpType", rpType);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_open_rp;
    }

    @Override
    public void initView() {
        senderView = (TextView) findViewById(R.id.tv_username);
        summaryView = (TextView) findViewById(R.id.tv_summary);
        tipView = (TextView) findViewById(R.id.tv_tip);
        openButton = (Button) findViewById(R.id.btn_open);
        detailView = (TextView) findViewById(R.id.tv_look_detail);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_exit).setOnClickListener(this);
        openButton.setOnClickListener(this);
        detailView.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle extras) {
        // extras and rpInfo must both be present. Nothing here handles either one being absent.
        rpInfo = (RpInfoModel) extras.getSerializable("rpInfo");
        envelopeId = extras.getString("envelopeId");
        rpType = extras.getInt("rpType");
        senderView.setText(rpInfo.username);
        summaryView.setText(rpInfo.content);
        // Only status 0 offers the open button. Every other status shows a tip and the details
        // link instead. The tip reads expired only for 2 and "none left" for every other status, 1
        // and 4 included.
        if (rpInfo.envelopeStatus == 0) {
            tipView.setVisibility(View.GONE);
            detailView.setVisibility(View.GONE);
        } else {
            openButton.setVisibility(View.GONE);
            tipView.setText(rpInfo.envelopeStatus == 2 ? getString(R.string.jrmf_rp_expired) : getString(R.string.jrmf_rp_none_left));
        }
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.iv_exit) {
            finish();
        } else if (id == R.id.btn_open) {
            grab();
        } else if (id == R.id.tv_look_detail) {
            RpDetailActivity.startWithRpInfo(context, rpType, rpInfo, userid, thirdToken, envelopeId);
            finish();
        }
    }

    private void grab() {
        // The button is disabled while the request runs, so a second tap can't send a second grab.
        // Every answer re-enables it.
        openButton.setEnabled(false);
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this);
        HttpManager.grabEnvelope(context, userid, thirdToken, rpType, envelopeId, username, usericon, new OkHttpModelCallBack<RpInfoModel>() {
            @Override
            public void onSuccess(RpInfoModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                openButton.setEnabled(true);
                if (!model.isSuccess()) {
                    ToastUtil.showToast(context, model.respmsg);
                    return;
                }
                // grabbed (1), or too late (3, 2): either way the details say how it ended
                if (grabRpCallBack != null) {
                    // The callback hears the result before this screen closes. The last flag is
                    // true only for status 1, a share this user got.
                    grabRpCallBack.grabRpResult(new GrabRpBean(model.hasLeft, model.total, model.totalMoney, model.grabMoney,
                            model.envelopeStatus, model.envelopeStatus == 1));
                }
                // The details screen gets the fresh model, so it shows at once without another
                // request.
                RpDetailActivity.startWithRpInfo(context, rpType, model, userid, thirdToken, envelopeId);
                finish();
            }

            @Override
            public void onFail(String errorMsg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                openButton.setEnabled(true);
                ToastUtil.showToast(context, getString(R.string.network_error));
            }
        });
    }
}
