/*
 * Screen for sending a single red packet to one target. Each change to the amount field first
 * passes an input filter, then validateAmount decides four things: the pop message, the amount
 * layout background, whether the send button is enabled, and the two-decimal amount shown in
 * mTvAmonut. A config request sent at start can raise or lower the amount limit and supplies the
 * wish hint and the envelope name. Pressing send posts the displayed amount and the message to the
 * server. On success it stores message, amount and count in preferences and opens PayTypeActivity;
 * finishWithSingleResult reads those stored values back into the result Intent.
 */
package com.velnetor.rplib.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.rplib.R;
import com.velnetor.rplib.http.HttpManager;
import com.velnetor.rplib.http.model.EnvelopeConfigModel;
import com.velnetor.rplib.http.model.WalletInfoModel;
import com.velnetor.rplib.widget.ActionBarView;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.LogUtil;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.wrapper.BaseTextWatcher;

import java.math.BigDecimal;

public class SendSingleEnvelopesActivity extends SendRpBaseActivity {
    public TextView mPopMessage;
    public LinearLayout mllAmonutLayout;
    public EditText mEtAmount;
    public TextView mTvAmonut;
    public Button mBtnPutin;

    public String mTargetId;

    /**
     * Used as the hint until loadSendConfig replaces it with the server summary.
     */
    public String mWishMessage = "恭喜发财，大吉大利！";
    public String mEnvelopeName;


    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_send_single_peak;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // On recreation the target id comes back from the TargetId bundle key; on a fresh start
        // the field is left as it is.
        if (savedInstanceState != null) {
            mTargetId = savedInstanceState.getString("TargetId");
        }

        // Asynchronous, so until the reply arrives validation checks against whatever
        // maxLimitMoney already holds.
        loadSendConfig();
        // mutate() keeps the alpha change from reaching other views that share the same drawable;
        // 80 is out of 255.
        mPopMessage.getBackground().mutate().setAlpha(80);
        mTvAmonut.setText("0.00");
        // Stays disabled until validateAmount accepts a non-zero amount within the limits.
        setClickable(mBtnPutin, false);
        saveUserId();
    }

    @Override
    public void initListener() {
        actionBarView.getIvBack().setOnClickListener(this);
        actionBarView.getIvRight().setOnClickListener(this);
        mBtnPutin.setOnClickListener(this);
        mEtAmount.addTextChangedListener(new BaseTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Also runs after the filter rewrites the text, so the button and preview stay in
                // step with every edit.
                validateAmount();
            }
        });
        // setFilters replaces any filters already on the field.
        mEtAmount.setFilters(new InputFilter[]{new InputMoney()});
    }

    @Override
    public void initView() {
        actionBarView = (ActionBarView) findViewById(R.id.actionbar);
        mPopMessage = (TextView) findViewById(R.id.pop_message);
        mPopMessage.setVisibility(View.INVISIBLE);
        mllAmonutLayout = (LinearLayout) findViewById(R.id.ll_amount_layout);
        mEtAmount = (EditText) findViewById(R.id.et_amount);
        messageEdit = (EditText) findViewById(R.id.et_message);
        mTvAmonut = (TextView) findViewById(R.id.tv_amount);
        mBtnPutin = (Button) findViewById(R.id.btn_putin);
        actionBarView.setRightIcon(getResources().getDrawable(R.drawable.jrmf_question));

        KeyboardUtil.popInputMethod(mEtAmount);
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.iv_back) {
            KeyboardUtil.hideKeyboard(this);
            finish();
        } else if (id == R.id.btn_putin) {
            // Quick repeat taps are ignored so a single tap sends only one request.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                sendEnvelope();
            }
        } else if (id == R.id.iv_right) {
            EnBrowserActivity.start(context, 11);
        }
    }

    //发送普通红包
    private void sendEnvelope() {
        KeyboardUtil.hideKeyboard(this);
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this);
        // An empty message falls back to the hint, which is the server summary once the config has
        // loaded.
        String message = messageEdit.getText().toString().trim();
        if (!StringUtil.isNotEmpty(message)) {
            message = messageEdit.getHint().toString().trim();
        }

        // The amount sent is the rounded preview, not the raw input; for example, typing 1.5 sends
        // 1.50.
        HttpManager.singleSend(context, userid, thirdToken, mTvAmonut.getText().toString(), message, mTargetId, mEnvelopeName,
                new OkHttpModelCallBack<WalletInfoModel>() {
            @Override
            public void onFail(String errorMsg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, errorMsg);
            }

            @Override
            public void onSuccess(WalletInfoModel walletInfoModel) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                // Prevents opening the payment screen after this activity has started closing.
                if (isFinishing()) return;
                if (walletInfoModel.isSuccess()) {
                    // The two calls differ only in the last flag, which is true when isVailPwd is
                    // "1". Both pass the raw field text rather than the hint fallback, envelope
                    // type 2 and a count of "1".
                    if ("1".equals(walletInfoModel.isVailPwd)) {
                        goToPayType(walletInfoModel, messageEdit.getText().toString().trim(), mEtAmount.getText().toString().trim(), 2, "1", true);
                    } else {
                        goToPayType(walletInfoModel, messageEdit.getText().toString().trim(), mEtAmount.getText().toString().trim(), 2, "1", false);
                    }
                } else {
                    ToastUtil.showToast(context, walletInfoModel.respmsg);
                }
            }
        });
    }

    private void loadSendConfig() {
        HttpManager.getRedInfo(context, userid, thirdToken, username, usericon, new OkHttpModelCallBack<EnvelopeConfigModel>() {

            @Override
            public void onFail(String errorMsg) {

            }

            @Override
            public void onSuccess(EnvelopeConfigModel model) {
                if (model != null && model.isSuccess()) {
                    // A limit of zero or less from the server keeps the current maxLimitMoney.
                    if (model.singleMaxLimitMoney > 0) {
                        maxLimitMoney = model.singleMaxLimitMoney;
                    }
                    mWishMessage = model.summary;
                    messageEdit.setHint(mWishMessage);

                    // The name is saved only when no partner_name is stored yet and the server
                    // sent one; mEnvelopeName is assigned only in that case.
                    if (StringUtil.isEmpty(SPManager.getInstance().getString(context, "partner_name",
                            "")) && StringUtil.isNotEmptyAndNull(model.envelopeName)) {
                        SPManager.getInstance().putString(context, "partner_name", model.envelopeName);
                        mEnvelopeName = model.envelopeName;
                    }
                }
            }
        });
    }

    /**
     * An empty message is replaced by a string resource before saving. The three preference writes
     * must happen before the payment screen opens, because the finish methods read these keys back
     * to build the result.
     */
    public void goToPayType(final WalletInfoModel walletInfoModel, String message, String amount, int envelopeType, String
            number, boolean isSetPaypassword) {

        if (message == null || message.length() == 0) {
            message = getResources().getString(R.string._bribery_message);
        }
        SPManager.getInstance().putString(context, "envelopeMessage", message);
        SPManager.getInstance().putString(context, "envelopeAmount", amount);
        SPManager.getInstance().putString(context, "envelopeNumber", number);
        Intent intent = new Intent(this, PayTypeActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("temp", walletInfoModel);
        intent.putExtras(b);
        intent.putExtra("envelopestype", envelopeType);
        intent.putExtra("amount", amount);
        intent.putExtra("number", number);
        intent.putExtra("isVailPwd", isSetPaypassword);
        startActivity(intent);
    }

    /**
     * Like finishWithEnvelopeResult, but the type is fixed at 2 and the pending query id is not
     * cleared.
     */
    public void finishWithSingleResult(String envelopesID) {
        Intent intent = new Intent();
        intent.putExtra("envelopesID", envelopesID);
        intent.putExtra("envelopeMessage", SPManager.getInstance().getString(context, "envelopeMessage", ""));
        intent.putExtra("envelopeName", SPManager.getInstance().getString(this, "partner_name", ""));
        intent.putExtra("envelopeType", 2);
        intent.putExtra("envelopeAmount", SPManager.getInstance().getString(context, "envelopeAmount", ""));
        intent.putExtra("envelopeNumber", SPManager.getInstance().getString(context, "envelopeNumber", ""));
        LogUtil.e("发红包回调envelopesID：" + envelopesID);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Checks run in order: empty, a leading dot, zero, below 0.01, above maxLimitMoney, otherwise
     * valid. For example, "" disables the button and shows 0.00; "0" disables it without a
     * message; "12.345" within the limit enables it and shows 12.35.
     */
    private void validateAmount() {
        String money = mEtAmount.getText().toString();
        if (StringUtil.isEmpty(money)) {
            hidePopMessage();
            setClickable(mBtnPutin, false);
            mllAmonutLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round);
            mTvAmonut.setText("0.00");
        } else {
            if (money.startsWith(".")) {
                showPopMessage("请输入正确金额");
                mllAmonutLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round_stroke);
                setClickable(mBtnPutin, false);
            } else {
                // A leading dot was handled above, and the filter prefixes 0 when a dot is typed
                // at the start.
                BigDecimal amountDecimal = new BigDecimal(money);
                float moneyFloat = amountDecimal.floatValue();
                if (moneyFloat == 0) {
                    hidePopMessage();
                    setClickable(mBtnPutin, false);
                    mllAmonutLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round);
                } else if (moneyFloat < 0.01F) {
                    showPopMessage("单个红包金额不可低于0.01元");
                    mllAmonutLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round_stroke);
                    setClickable(mBtnPutin, false);
                } else if (moneyFloat > maxLimitMoney) {
                    showPopMessage("单个红包金额不可超过" + StringUtil.formatMoney(maxLimitMoney) + "元");
                    mllAmonutLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round_stroke);
                    setClickable(mBtnPutin, false);
                } else {
                    hidePopMessage();
                    mllAmonutLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round);
                    setClickable(mBtnPutin, true);
                }
                // Rounded half-up to two places for display only, so "0.001" is rejected by the
                // checks above yet shows 0.00.
                if (moneyFloat > 0) {
                    amountDecimal = amountDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                    mTvAmonut.setText(amountDecimal.toString());
                } else {
                    mTvAmonut.setText("0.00");
                }
            }
        }
    }

    private void showPopMessage(String message) {
        mPopMessage.setText(message);
        mPopMessage.setVisibility(View.VISIBLE);
    }

    private void hidePopMessage() {
        mPopMessage.setText("");
        mPopMessage.setVisibility(View.INVISIBLE);
    }

    //输入金额过滤器
    private class InputMoney implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A dot inserted at position 0 makes the field text "0" plus the dot plus the existing
            // text, with the cursor placed after "0.".
            if (source.toString().equals(".") && dstart == 0 && dend == 0) {
                mEtAmount.setText("0" + source + dest);
                mEtAmount.setSelection(2);
            }
            // Any insertion starting at index 8 or later is dropped, so typing at the end stops at
            // eight characters.
            if (dstart >= 8) {
                return "";
            }
            // Blocks a third decimal. With "3.45", 4 minus the dot index 1 is 3, which is more
            // than 2, and inserting at index 4 gives 4 minus 4, which is 0, less than 3, so the
            // edit is rejected. Inserting at index 0 gives 4, which is not below 3, so it is
            // allowed.
            if (dest.toString().indexOf(".") != -1 && (dest.length() - dest.toString().indexOf(".") > 2) && (dest.length()
                    - dstart < 3)) {
                return "";
            }
            // Returning null accepts the edit unchanged.
            return null;
        }
    }
}
