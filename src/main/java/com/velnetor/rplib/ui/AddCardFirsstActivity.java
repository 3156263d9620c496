/*
 * Collects holder name, ID number and bank-reserved phone for a card whose owner is not yet
 * verified, then binds it in two server calls. The card comes in as the "resultObj" extra, which
 * prefills fields and supplies bankNo and bankCardNo to both calls. Pressing next validates the
 * form and sends a verification code. The code dialog, created once and reused, can resend and
 * submits the code to bindCard. sendCodeResult keeps the latest send-code response so bindCard can
 * pass its mobileToken, so a code must be sent before binding. On success the screen sets
 * RESULT_OK and finishes, first opening password setup when none is set.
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

/**
 * 填写个人信息界面-第一次绑定用户卡
 */
public class AddCardFirsstActivity extends BaseActivity {

    public TextView bankNameText;
    public FloatingLabelTextView userNameInput;
    public FloatingLabelTextView idCardInput;
    public FloatingLabelTextView phoneInput;
    public TextView protocolText;
    public TextView fuminProtocolText;
    public TextView chargeTipText;
    public Button nextButton;
    /**
     * Card verified by the previous screen, read from the Intent in initView; sendCode and
     * bindCard read its bankNo and bankCardNo.
     */
    public BankCardAuthModel bankInfo = null;
    /**
     * Created on the first sendCode and kept for the screen's life, so its callbacks and shown
     * state persist across resends.
     */
    public VerificationCodeDialog codeDialog = null;
    /**
     * Latest send-code response; bindCard reads mobileToken from it.
     */
    public SendCodeModel sendCodeResult;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_add_card_first;
    }

    @Override
    public void initListener() {
        // Wires views found in initView, so that method must run first; actionBarView is also
        // assigned there.
        actionBarView.getIvBack().setOnClickListener(this);
        protocolText.setOnClickListener(this);
        fuminProtocolText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        actionBarView = (ActionBarView) findViewById(R.id.actionbar);
        bankNameText = (TextView) findViewById(R.id.tv_bankname);
        userNameInput = (FloatingLabelTextView) findViewById(R.id.ftv_username);
        idCardInput = (FloatingLabelTextView) findViewById(R.id.ftv_identityno);
        phoneInput = (FloatingLabelTextView) findViewById(R.id.ftv_phone);
        protocolText = (TextView) findViewById(R.id.tv_protocol);
        fuminProtocolText = (TextView) findViewById(R.id.tv_fumin_protocol);
        fuminProtocolText.setVisibility(JrmfClient.getShowFumin() ? View.VISIBLE : View.GONE);
        chargeTipText = (TextView) findViewById(R.id.tv_charge_tip);
        nextButton = (Button) findViewById(R.id.btn_next);

        bankInfo = (BankCardAuthModel) getIntent().getSerializableExtra("resultObj");
        if (bankInfo != null) {
            // The label is the bank name plus the last four characters of the card number in
            // full-width brackets, so a card ending 1234 gives "（1234）" after the name.
            bankNameText.setText(bankInfo.bankName + "（" +
                    bankInfo.bankCardNo.substring(bankInfo.bankCardNo.length() - 4, bankInfo.bankCardNo.length()) + "）");
            // Each field the server already knows is prefilled and its floating label focused;
            // when both name and ID are known, focus moves on to the phone field.
            if (StringUtil.isNotEmpty(bankInfo.realName)) {
                userNameInput.setText(bankInfo.realName);
                userNameInput.focus(true);
            }
            if (StringUtil.isNotEmpty(bankInfo.identityNo)) {
                idCardInput.setText(bankInfo.identityNo);
                idCardInput.focus(true);
            }
            if (StringUtil.isNotEmpty(bankInfo.realName)
                    && StringUtil.isNotEmpty(bankInfo.identityNo)) {
                phoneInput.focus(true);
            }
            // The server's note, when present, replaces whatever the charge tip showed.
            if (StringUtil.isNotEmpty(bankInfo.note)) {
                chargeTipText.setText(bankInfo.note);
            }
        }
        phoneInput.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.tv_protocol) {
            EnBrowserActivity.start(context, 10);
        } else if (id == R.id.tv_fumin_protocol) {
            EnBrowserActivity.start(context, 9);
        } else if (id == R.id.btn_next) {

            // Checks run in the order name, ID, phone, and the first failure shows its toast and
            // stops; name and ID are trimmed, while the phone is checked as typed.
            if (StringUtil.isEmpty(userNameInput.getText().toString().trim())) {
                ToastUtil.showToast(AddCardFirsstActivity.this,getString(R.string.name_tip));
                return;
            }
            if (!StringUtil.isIDCard(idCardInput.getText().toString().trim())) {
                ToastUtil.showToast(AddCardFirsstActivity.this,getString(R.string.idcard_tip));
                return;
            }
            if (!StringUtil.isMobile(phoneInput.getText().toString())) {
                ToastUtil.showToast(AddCardFirsstActivity.this,getString(R.string.phone_tip));
                return;
            }
            // 发送验证码
            sendCode();

        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    // 发送验证码
    private void sendCode() {
        // The dialog is built only once, with the current phone; later calls just refresh its
        // number, and only when the field is not blank after trimming.
        if (codeDialog == null) {
            codeDialog = new VerificationCodeDialog(this,phoneInput.getText().toString());
            codeDialog.setOnClickListener(new VerificationCodeDialog.OnClickListener() {
                @Override
                public void sendCode(TextView button) {
                    AddCardFirsstActivity.this.sendCode();
                }

                @Override
                public void subCode(String code) {
                    bindCard(code);
                }
            });
        } else {
            if (StringUtil.isNotEmpty(phoneInput.getText().toString().trim())) {
                codeDialog.refreshPhoneNum(phoneInput.getText().toString());
            }
        }

        String mobile = phoneInput.getText().toString();
        // A further guard on the phone field, since a resend from the dialog skips the form checks
        // in onClick.
        if (mobile == null || mobile.isEmpty() || mobile.length() == 0) {
            ToastUtil.showToast(this,"请输入银行预留手机号");
            return;
        }

        DialogDisplay.getInstance().dialogLoading(context, "加载中...", this);
        // 请求发送验证码
        HttpManager.sendBankCardVailCode(context, userid, thirdToken, userNameInput.getText().toString().trim(),
                idCardInput.getText().toString().trim(),
                bankInfo.bankNo,
                bankInfo.bankCardNo,
                phoneInput.getText().toString(),
                new OkHttpModelCallBack<SendCodeModel>() {
                    @Override
                    public void onFail(String msg) {
                        DialogDisplay.getInstance().dialogCloseLoading(AddCardFirsstActivity.this.context);
                        // "timeout" gets a dedicated string resource; any other failure message is
                        // shown as received.
                        if ("timeout".equals(msg)) {
                            ToastUtil.showToast(AddCardFirsstActivity.this.context, getString(R.string.jrmf_send_code_time_out));
                        } else {
                            ToastUtil.showToast(AddCardFirsstActivity.this.context, msg);
                        }
                    }

                    @Override
                    public void onSuccess(SendCodeModel result) {
                        DialogDisplay.getInstance().dialogCloseLoading(AddCardFirsstActivity.this.context);
                        // Stored before the success check, so bindCard always sees the most recent
                        // response.
                        sendCodeResult = result;
                        if (result.isSuccess()) {
                            ToastUtil.showToast(AddCardFirsstActivity.this,"验证码发送成功");
                            // On success the dialog is told a code went out, and it is shown only
                            // if not already open, so a resend keeps the same dialog.
                            codeDialog.sendCodeSuc();
                            if (!codeDialog.isShowing()) {
                                codeDialog.show();
                            }
                        } else {
                            ToastUtil.showToast(AddCardFirsstActivity.this,sendCodeResult.respmsg);
                        }
                    }
                });

    }

    // 绑定银行卡
    private void bindCard(String vailCode) {
        // Codes must be exactly six characters: null or "" asks for a code, "12345" or "1234567"
        // is rejected as wrong, and only a six-character code starts the request.
        if (vailCode == null || vailCode.length() == 0) {
            ToastUtil.showToast(AddCardFirsstActivity.this.context,"请输入验证码");
            return;
        }
        if (vailCode.length() != 0 && vailCode.length() != 6) {
            ToastUtil.showToast(AddCardFirsstActivity.this.context,"请输入正确验证码");
            return;
        }
        KeyboardUtil.hideKeyboard(AddCardFirsstActivity.this);
        // The mobileToken from the earlier send-code response ties this binding to that code.
        DialogDisplay.getInstance().dialogLoading(AddCardFirsstActivity.this.context, "加载中...", AddCardFirsstActivity.this);

        // Name, ID and phone number are taken from the input fields.
        HttpManager.bindCardVailCode(AddCardFirsstActivity.this.context, userid, thirdToken, sendCodeResult.mobileToken,
                userNameInput.getText().toString().trim(), idCardInput.getText().toString().trim(), bankInfo.bankNo, bankInfo.bankCardNo,
                phoneInput.getText().toString(), vailCode, new OkHttpModelCallBack<BindCardModel>() {
                    @Override
                    public void onFail(String msg) {
                        DialogDisplay.getInstance().dialogCloseLoading(AddCardFirsstActivity.this.context);
                        if ("timeout".equals(msg)) {
                            ToastUtil.showLongToast(AddCardFirsstActivity.this.context, getString(R.string.jrmf_rp_bind_card_timeout));
                        } else {
                            ToastUtil.showToast(AddCardFirsstActivity.this.context, msg);
                        }
                    }

                    @Override
                    public void onSuccess(BindCardModel result) {
                        DialogDisplay.getInstance().dialogCloseLoading(AddCardFirsstActivity.this.context);

                        if (result.isSuccess()) {
                            if (codeDialog.isShowing()) {
                                codeDialog.dismiss();
                            }
                            ToastUtil.showToast(AddCardFirsstActivity.this,"银行卡绑定成功");
                            // RESULT_OK makes AddCardActivity, which started this screen with
                            // request 261, finish too.
                            AddCardFirsstActivity.this.setResult(RESULT_OK);
                            // Any isHasPwd other than 1 counts as no password set and opens
                            // SettingPswdActivity before this screen finishes.
                            if (result.isHasPwd != 1) { //未设置
                                SettingPswdActivity.start(AddCardFirsstActivity.this, 0, 1);
                            }
                            finish();
                        } else {
                            // A failed binding leaves the screen and the code dialog open, so the
                            // user can retry after reading the server's message.
                            ToastUtil.showToast(AddCardFirsstActivity.this,result.respmsg);
                        }
                    }
                });
    }
}
