/*
 * Runs the second step of adding a bank card. It shows the holder details passed from the previous
 * screen, takes the phone number the bank holds for the card, requests an SMS code and then
 * submits that code to bind the card. The next button checks the phone number and calls
 * sendVerificationCode, which creates one VerificationCodeDialog whose resend and submit callbacks
 * lead back into sendVerificationCode and bindCard. bindCard sends the mobileToken stored by the
 * send step, and the dialog that triggers it is shown only after a successful send.
 */
package com.velnetor.rplib.ui;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velnetor.rplib.R;
import com.velnetor.rplib.http.HttpManager;
import com.velnetor.rplib.http.model.BankCardAuthModel;
import com.velnetor.rplib.http.model.BindCardModel;
import com.velnetor.rplib.http.model.SendCodeModel;
import com.velnetor.rplib.widget.ActionBarView;
import com.velnetor.rplib.widget.VerificationCodeDialog;
import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.floattextview.FloatingLabelTextView;

public class AddCardSecondActivity extends BaseActivity {

    public TextView userNameView;
    public TextView identityNoView;
    public TextView cardNameView;
    public FloatingLabelTextView phoneInput;
    public TextView protocolView;
    public TextView chargeTipView;
    public Button nextButton;
    /**
     * Stays null until the first send request, then the same dialog is reused for resends.
     */
    public VerificationCodeDialog verificationDialog = null;

    /**
     * Holds the last send-code response, stored even when it reports failure; bindCard reads its
     * mobileToken.
     */
    public SendCodeModel sendCodeResult;
    /**
     * Read from the "resultObj" intent extra in initView; both network calls take the name,
     * identity number, bank number and card number from it.
     */
    public BankCardAuthModel cardInfo = null;
    public TextView fuminProtocolView;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_add_card_second;
    }

    @Override
    public void initListener() {
        actionBarView.getIvBack().setOnClickListener(this);
        protocolView.setOnClickListener(this);
        fuminProtocolView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        actionBarView = (ActionBarView) findViewById(R.id.actionbar);
        userNameView = (TextView) findViewById(R.id.tv_username);
        identityNoView = (TextView) findViewById(R.id.tv_identityno);
        cardNameView = (TextView) findViewById(R.id.tv_cardname);
        phoneInput = (FloatingLabelTextView) findViewById(R.id.ftv_phone);
        protocolView = (TextView) findViewById(R.id.tv_protocol);
        fuminProtocolView = (TextView) findViewById(R.id.tv_fumin_protocol);
        // The second protocol link is shown only when JrmfClient.getShowFumin() returns true, and
        // is otherwise removed from the layout.
        fuminProtocolView.setVisibility(JrmfClient.getShowFumin() ? View.VISIBLE : View.GONE);
        chargeTipView = (TextView) findViewById(R.id.tv_charge_tip);
        nextButton = (Button) findViewById(R.id.btn_next_step2);

        cardInfo = (BankCardAuthModel) getIntent().getSerializableExtra("resultObj");
        if (cardInfo != null) {
            userNameView.setText(cardInfo.realName);
            identityNoView.setText(StringUtil.replace(cardInfo.identityNo));

            // Shows the bank name followed by the last four characters of the card number, so
            // "6222020200112233" shows as "(2233)"; a card number shorter than four characters
            // makes substring throw.
            cardNameView.setText(cardInfo.bankName + "(" + cardInfo.bankCardNo.substring(cardInfo.bankCardNo.length() - 4, cardInfo.bankCardNo.length()) + ")");
            phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The charge tip keeps its layout text unless the model carries a non-empty note.
            if (StringUtil.isNotEmpty(cardInfo.note)) {
                chargeTipView.setText(cardInfo.note);
            }
        }
        // Opens the keyboard on the phone field so input can start at once.
        KeyboardUtil.popInputMethod(phoneInput.getEditText());
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.tv_protocol) {
            EnBrowserActivity.start(context, 10);
        } else if (id == R.id.tv_fumin_protocol) {
            EnBrowserActivity.start(context, 9);
        } else if (id == R.id.btn_next_step2) {
            // The number must pass StringUtil.isMobile before any code request is made.
            if (!StringUtil.isMobile(phoneInput.getText().toString())) {
                ToastUtil.showToast(this, getString(R.string.phone_tip));
                return;
            }
            sendVerificationCode();
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    private void sendVerificationCode() {
        // The first call builds the dialog with the current number; resend calls this method again
        // and takes the else branch, and submit hands the typed code to bindCard.
        if (verificationDialog == null) {
            verificationDialog = new VerificationCodeDialog(this,
                    phoneInput.getText().toString());
            verificationDialog
                    .setOnClickListener(new VerificationCodeDialog.OnClickListener() {
                        @Override
                        public void sendCode(TextView phoneNum) {
                            sendVerificationCode();
                        }

                        @Override
                        public void subCode(String mVerificationCode) {
                            bindCard(mVerificationCode);
                        }
                    });
        } else {
            // Later calls pass the current number to the dialog only when the trimmed field is
            // non-empty.
            if (StringUtil.isNotEmpty(phoneInput.getText().toString().trim())) {
                verificationDialog.refreshPhoneNum(phoneInput.getText().toString());
            }
        }

        // This check runs after the dialog setup, so a resend from the dialog with an empty field
        // is stopped before any request.
        if (StringUtil.isEmpty(phoneInput.getText().toString())) {
            ToastUtil.showToast(this, "请输入银行预留手机号");
            return;
        }

        // The loading dialog opens before the request, and both callbacks close it before doing
        // anything else.
        DialogDisplay.getInstance().dialogLoading(context,
                getString(R.string.loading), this);
        HttpManager.sendBankCardVailCode(context, userid, thirdToken, cardInfo.realName, cardInfo.identityNo, cardInfo.bankNo, cardInfo.bankCardNo,
                phoneInput.getText().toString(), new OkHttpModelCallBack<SendCodeModel>() {
                    @Override
                    public void onSuccess(SendCodeModel model) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        sendCodeResult = model;
                        // After a successful send the dialog is told via sendCodeSuc and shown
                        // only if not already visible, so a resend keeps the open dialog in place.
                        if (model.isSuccess()) {
                            ToastUtil.showToast(AddCardSecondActivity.this, "验证码发送成功");
                            verificationDialog.sendCodeSuc();
                            if (!verificationDialog.isShowing()) {
                                verificationDialog.show();
                            }
                        } else {
                            // A failed response shows the server's respmsg, and the dialog is not
                            // shown.
                            ToastUtil.showToast(AddCardSecondActivity.this, sendCodeResult.respmsg);
                        }
                    }

                    @Override
                    public void onFail(String err) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        // 获取验证码超时
                        if ("timeout".equals(err)) {
                            ToastUtil.showToast(context, getString(R.string.jrmf_send_code_time_out));
                        } else {
                            ToastUtil.showToast(context, err);
                        }
                    }
                });
    }

    /**
     * 签约银行卡接口
     *
     * @param captcha 短信验证码
     */
    private void bindCard(String captcha) {
        // The code must be exactly six characters: null or empty gets the enter-code prompt, and
        // any other length gets the wrong-code prompt with no request.
        if (captcha == null || captcha.length() == 0) {
            ToastUtil.showToast(this.context, "请输入验证码");
            return;
        } else if (captcha.length() != 0 && captcha.length() != 6) {
            ToastUtil.showToast(this.context, "请输入正确验证码");
            return;
        }
        // 关闭键盘
        KeyboardUtil.hideKeyboard(this);

        DialogDisplay.getInstance().dialogLoading(this.context, getString(R.string.loading), this);
        // The mobileToken from the send response goes with the code, and the phone number is read
        // again from the field.
        HttpManager.bindCardVailCode(context, userid, thirdToken, sendCodeResult.mobileToken,
                cardInfo.realName,
                cardInfo.identityNo, cardInfo.bankNo, cardInfo.bankCardNo,
                phoneInput.getText().toString(),
                captcha,
                new OkHttpModelCallBack<BindCardModel>() {

                    @Override
                    public void onSuccess(BindCardModel content) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        if (content.isSuccess()) {
                            // The code dialog is dismissed only on a successful bind; on failure
                            // it stays open so another code can be entered.
                            if (verificationDialog.isShowing()) {
                                verificationDialog.dismiss();
                            }
                            ToastUtil.showToast(AddCardSecondActivity.this, "银行卡绑定成功");
                            // RESULT_OK is set before finish so the calling screen sees the
                            // success.
                            setResult(RESULT_OK);
                            // When isHasPwd is anything other than 1, the password setup screen is
                            // opened before this activity closes.
                            if (content.isHasPwd != 1) {
                                SettingPswdActivity.start(AddCardSecondActivity.this, 0, 1);
                            }
                            finish();
                        } else {
                            ToastUtil.showToast(AddCardSecondActivity.this, content.respmsg);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        // A bind timeout uses a long toast, and other errors use a normal one.
                        if ("timeout".equals(error)) {
                            ToastUtil.showLongToast(context, getString(R.string.jrmf_rp_bind_card_timeout));
                        } else {
                            ToastUtil.showToast(context, error);
                        }
                    }
                });
    }
}
