/*
 * Collects a corporate bank account record and submits it, either creating a new account or
 * viewing and then editing an existing one. The record holds the account number, bank, region,
 * city, interbank number, branch, certificate type and certificate number. The static mode, set by
 * startAddAccount or startAccountDetails, decides in initData whether the form opens editable or
 * read-only; in read-only mode the title-bar right text later unlocks it. initView must bind the
 * widgets before initListener and initData use them. The bank arrives through onBankSelected, the
 * merchant name is fetched on open, and submit validates the form before calling addAccount or
 * updateAccount.
 */
package com.velnetor.ewalletlib.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.velnetor.ewalletlib.R;
import com.velnetor.ewalletlib.action.AccountOperation;
import com.velnetor.ewalletlib.http.HttpManager;
import com.velnetor.ewalletlib.http.model.AccountInfoModel;
import com.velnetor.ewalletlib.http.model.BankAccountInfo;
import com.velnetor.ewalletlib.http.model.BankLimitInfo;
import com.velnetor.ewalletlib.http.model.RealNameAuthModel;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ImageLoadUtil;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.LimitInputTextWatcher;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.tools.view.TitleBar;

/**
 * 添加银行对公账户
 */
public class AddAccountActivity extends BaseActivity {

    public ClearEditText firmAccountInput;//企业账号
    public ClearEditText openRegionInput;//开户地区
    public ClearEditText branchInput;//所属支行
    public ClearEditText socialCreditInput;//统一社会信用代码
    public ClearEditText openCityInput;//开户城市
    public ClearEditText cardNumberInput;//联行号

    public Button nextButton;

    public TextView titleRightText;
    public TextView supportBankText;
    public TextView firmNameText;
    public ImageView supportArrow;//支持银行右边箭头
    public ImageView supportIcon;//银行logo
    public TextView certificateTypeLabel;
    public FrameLayout certificateLayout;
    public Spinner certificateSpinner;
    public ImageView certificateArrow;

    /**
     * Static so the start methods can set it before the activity exists; each instance reads the
     * last value set. initData acts only on AddAccount and AccountDetails, so any other value
     * skips both setups.
     */
    public static AccountOperation mode;//跳入方式
    /**
     * Set only from the stored account in details mode; submit sends an update only when this is
     * non-empty.
     */
    public String recordId;//银行账户id
    /**
     * Set either by onBankSelected or from the stored account. submit refuses to go on until both
     * this and logoUrl are non-empty.
     */
    public String bankName;//银行名称
    public String logoUrl;//银行logo;
    /**
     * Read from the details bundle and passed unchanged to modifyBankAccount; it stays null in add
     * mode.
     */
    public String tranPassword;//交易密码
    /**
     * Matches every character that is not an ASCII letter or digit; it is handed to the watcher on
     * the certificate number field.
     */
    public String invalidCharPattern = "[^0-9a-zA-Z]";
    @Override
    public int getLayoutId() {
        return R.layout.jrmf_e_activity_add_card_first;
    }

    @Override
    public void initListener() {
        // All four views route to this activity's onClick, which tells them apart by view id.
        titleBar.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(this);
        supportBankText.setOnClickListener(this);
        titleRightText.setOnClickListener(this);

        // Restyles the chosen item and copies its text, plus a trailing colon, into the
        // certificate label. submit reads the certificate type from that label, so for an item "X"
        // the label becomes "X:".
        certificateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the item layout's root being a TextView, as the single-layout
                // ArrayAdapter constructor also requires.
                TextView textView = (TextView) view;
                textView.setTextColor(getResources().getColor(R.color.jrmf_b_black));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
                getCertificateTypeLabel(AddAccountActivity.this).setText(textView.getText().toString() + ":");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Region, city and branch use the watcher's default rule; only the certificate number
        // field gets the letters-and-digits pattern.
        openRegionInput.addTextChangedListener(new LimitInputTextWatcher(openRegionInput));
        openCityInput.addTextChangedListener(new LimitInputTextWatcher(openCityInput));
        branchInput.addTextChangedListener(new LimitInputTextWatcher(branchInput));
        socialCreditInput.addTextChangedListener(new LimitInputTextWatcher(socialCreditInput,invalidCharPattern));

    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);

        firmAccountInput = (ClearEditText) findViewById(R.id.cet_firm_account);
        openRegionInput = (ClearEditText) findViewById(R.id.cet_openregion);
        openCityInput = (ClearEditText) findViewById(R.id.cet_opencity);
        cardNumberInput = (ClearEditText) findViewById(R.id.cet_bankCardNum);
        branchInput = (ClearEditText) findViewById(R.id.cet_ascriptionbranch);
        socialCreditInput = (ClearEditText) findViewById(R.id.cet_unifiedpaperwork);

        titleRightText = (TextView) findViewById(R.id.titleBar_tv_right);

        nextButton = (Button) findViewById(R.id.btn_next);
        supportBankText = (TextView) findViewById(R.id.tv_support);
        firmNameText = (TextView) findViewById(R.id.tv_firmname);
        certificateLayout = (FrameLayout) findViewById(R.id.fly_certificate_type);
        supportIcon = (ImageView) findViewById(R.id.iv_support_icon);
        supportArrow = (ImageView) findViewById(R.id.iv_support_right);
        certificateArrow = (ImageView) findViewById(R.id.iv_certificate_right);
        certificateTypeLabel = (TextView) findViewById(R.id.tv_unifiedpaperwork);
        certificateSpinner = (Spinner) findViewById(R.id.sp_certificate_type);

        // The entries come from the certificate_type array; initData relies on its first entry to
        // map a stored type back to index 0.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.jrmf_e_item_sp_certificate, getResources().getStringArray(R.array.certificate_type));

        certificateSpinner.setAdapter(adapter);
        // The drop-down offset differs by platform level: spacing8 below Lollipop, spacing32 from
        // Lollipop on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            certificateSpinner.setDropDownVerticalOffset((int) getResources().getDimension(R.dimen.spinner_spacing8));
        } else {
            certificateSpinner.setDropDownVerticalOffset((int) getResources().getDimension(R.dimen.spinner_spacing32));

        }
    }

    /**
     * Static accessor that the spinner listener uses to reach the label.
     */
    public static TextView getCertificateTypeLabel(AddAccountActivity addAccountActivity) {
        return addAccountActivity.certificateTypeLabel;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The merchant-name fetch starts in every mode, before the mode branches run.
        loadBusinessName();
        // Add mode only sets the title and opens the keyboard on the account field; all inputs
        // start empty.
        if (mode == AccountOperation.AddAccount) {
            KeyboardUtil.popInputMethod(firmAccountInput);
            titleBar.setTitle(getString(R.string.add_account));
        } else if (mode == AccountOperation.AccountDetails) {

            // Details mode first makes the whole form read-only. Tapping the title-bar right text
            // is the only way back to editing.
            titleRightText.setVisibility(View.VISIBLE);
            titleBar.setTitle(getString(R.string.account_details));
            certificateSpinner.setEnabled(false);
            supportBankText.setClickable(false);
            nextButton.setVisibility(View.GONE);
            setInputsEnabled(false, cardNumberInput, firmAccountInput, branchInput,
                    openCityInput, openRegionInput, socialCreditInput);

            supportArrow.setVisibility(View.GONE);
            certificateArrow.setVisibility(View.GONE);
            supportIcon.setVisibility(View.VISIBLE);

            // With no bundle the read-only form stays empty and recordId stays null, so a later
            // submit in this mode sends nothing.
            if (savedInstanceState == null) {
                return;
            }
            // Reads the account and password under the same keys that startAccountDetails writes.
            BankAccountInfo accountInfo = (BankAccountInfo) savedInstanceState.getSerializable("AddAccountModel");
            tranPassword = savedInstanceState.getString("tranPwd");

            firmAccountInput.setText(accountInfo.accountId);
            supportBankText.setText(accountInfo.bankName);
            if (StringUtil.isNotEmpty(accountInfo.logoUrl)) {
                ImageLoadUtil.getInstance().loadImage(supportIcon, accountInfo.logoUrl);
            }

            certificateLayout.setBackgroundResource(R.color.jrmf_e_white);
            openRegionInput.setText(accountInfo.province);
            openCityInput.setText(accountInfo.city);
            cardNumberInput.setText(accountInfo.netLine);
            branchInput.setText(accountInfo.subBranch);
            socialCreditInput.setText(accountInfo.socialCreditCode);

            // Keeps the bank, logo and record id so that submit can pass validation and target the
            // existing record without a new bank choice.
            bankName = accountInfo.bankName;
            logoUrl = accountInfo.logoUrl;
            recordId = accountInfo.id;

            // Only an exact match with the first array entry selects index 0. Any other stored
            // type, even one not in the array, selects index 1.
            if (accountInfo.certificateType.equals(getResources().getStringArray(R.array.certificate_type)[0])) {
                certificateSpinner.setSelection(0);
            } else {
                certificateSpinner.setSelection(1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_next) {
            submit();
        } else if (id == R.id.tv_support) {
            SupportBankCardActivity.start(this);
        } else if (id == R.id.titleBar_tv_right) {
            // Turns details mode into edit mode by undoing each lock set in initData, showing the
            // submit button and opening the keyboard. mode stays AccountDetails, so submit then
            // updates the record rather than creating one.
            titleRightText.setVisibility(View.GONE);
            certificateSpinner.setEnabled(true);
            supportBankText.setClickable(true);
            supportArrow.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            certificateLayout.setBackgroundResource(R.drawable.jrmf_e_shape_selectbank);
            certificateArrow.setVisibility(View.VISIBLE);
            setInputsEnabled(true, cardNumberInput, firmAccountInput, branchInput,
                    openCityInput, openRegionInput, socialCreditInput);
            KeyboardUtil.popInputMethod(firmAccountInput);
        }
    }

    private void loadBusinessName() {
        // The loading dialog is closed in both callbacks before anything else runs.
        DialogDisplay.getInstance().dialogLoading(this, "加载中...", this);
        HttpManager.getMicroBaseInfoSummary(context, userId, thirdToken, new OkHttpModelCallBack<AccountInfoModel>() {
            @Override
            public void onSuccess(AccountInfoModel accountInfoModel) {
                DialogDisplay.getInstance().dialogCloseLoading(AddAccountActivity.this);

                if (accountInfoModel == null) {
                    ToastUtil.showToast(context, getString(R.string.account_net_error));
                    return;
                }
                // An empty name leaves the firm-name label with its current text.
                if (!StringUtil.isEmpty(accountInfoModel.businessName)) {
                    getFirmNameText(AddAccountActivity.this).setText(accountInfoModel.businessName);
                }
            }

            @Override
            public void onFail(String error) {
                DialogDisplay.getInstance().dialogCloseLoading(AddAccountActivity.this);
                ToastUtil.showToast(context, getString(R.string.account_net_error));
            }
        });

    }

    /**
     * Sets the static mode before launching; the bundle put under "bundle" is empty and carries no
     * data.
     */
    public static void startAddAccount(Activity context, AccountOperation mode) {
        Intent intent = new Intent(context, AddAccountActivity.class);
        Bundle bundle = new Bundle();
        AddAccountActivity.mode = mode;
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * The model and password travel under the keys initData reads. A null model adds no extras at
     * all.
     */
    public static void startAccountDetails(Activity activity, AccountOperation mode, BankAccountInfo model, String tranPwd) {
        Intent intent = new Intent(activity, AddAccountActivity.class);
        AddAccountActivity.mode = mode;
        if (model != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("AddAccountModel", model);
            bundle.putSerializable("tranPwd", tranPwd);
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * 添加银行账户
     */
    private void addAccount(BankAccountInfo accountInfo) {
        // On success this shows a toast and finishes. A server refusal shows respmsg and keeps the
        // form open for correction. A null response or a transport failure shows the generic
        // network message.
        DialogDisplay.getInstance().dialogLoading(context, "", this);

        HttpManager.createBankAccount(context, userId, thirdToken, accountInfo,
                new OkHttpModelCallBack<RealNameAuthModel>() {
                    @Override
                    public void onSuccess(RealNameAuthModel realNameAuthModel) {
                        DialogDisplay.getInstance().dialogCloseLoading(AddAccountActivity.this.context);

                        if (realNameAuthModel == null) {
                            ToastUtil.showToast(context, getString(R.string.net_error_l));
                            return;
                        }
                        if (realNameAuthModel.isSuccess()) {
                            ToastUtil.showToast(context, getString(R.string.add_account_ok));
                            finish();
                        } else {
                            ToastUtil.showToast(context, realNameAuthModel.respmsg);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        DialogDisplay.getInstance().dialogCloseLoading(AddAccountActivity.this.context);
                        ToastUtil.showToast(context, getString(R.string.net_error_l));
                    }
                });

    }


    /**
     * Locking removes focus in both touch and non-touch modes and swaps to a plain white
     * background. Unlocking restores the selectable shape along with focusability.
     */
    private void setInputsEnabled(boolean enableInput, ClearEditText... inputInfos) {
        if (enableInput) {
            for (ClearEditText input : inputInfos) {
                input.setBackgroundResource(R.drawable.jrmf_e_shape_selectbank);
                input.setFocusable(true);
                input.setFocusableInTouchMode(true);
            }
        } else {
            for (ClearEditText input : inputInfos) {
                input.setBackgroundResource(R.color.jrmf_b_white);
                input.setFocusable(false);
                input.setFocusableInTouchMode(false);
            }
        }
    }

    public static TextView getFirmNameText(AddAccountActivity addAccountActivity) {
        return addAccountActivity.firmNameText;
    }

    /**
     * Reads every field first, then checks them in screen order, so the user sees only the first
     * missing item, as a long toast.
     */
    private void submit() {
        String account = firmAccountInput.getText().toString();
        String openRegion = openRegionInput.getText().toString();
        String openCity = openCityInput.getText().toString();
        String branch = branchInput.getText().toString();
        String certificateType = certificateTypeLabel.getText().toString();
        String certificateNo = socialCreditInput.getText().toString();
        String cardNumber = cardNumberInput.getText().toString();

        String errorMsg = "";
        if (StringUtil.isEmpty(account)) {
            errorMsg = "请输入企业账号";
        } else if (StringUtil.isEmpty(bankName) || StringUtil.isEmpty(logoUrl)) {
            errorMsg = "请选择所属银行";
        } else if (StringUtil.isEmpty(openRegion)) {
            errorMsg = "请输入开户地区";
        } else if (StringUtil.isEmpty(openCity)) {
            errorMsg = "请输入开户城市";
        } else if (StringUtil.isEmpty(cardNumber)) {
            errorMsg = "请输入联行号";
        } else if (StringUtil.isEmpty(branch)) {
            errorMsg = "请输入所属支行";
        } else if (StringUtil.isEmpty(certificateType)) {
            errorMsg = "请选择证件类型";
        } else if (StringUtil.isEmpty(certificateNo)) {
            errorMsg = "请输入证件号";
        } else {
            BankAccountInfo accountInfo = new BankAccountInfo();
            accountInfo.logoUrl = logoUrl;
            accountInfo.bankName = bankName;
            accountInfo.accountId = account;
            accountInfo.province = openRegion;
            accountInfo.city = openCity;
            accountInfo.subBranch = branch;
            accountInfo.netLine = cardNumber;
            // Strips the colon added by the spinner listener, so "X:" becomes "X". replaceAll
            // removes every colon, not just the trailing one.
            accountInfo.certificateType = certificateType.contains(":") ? certificateType.replaceAll(":", "") : certificateType;
            accountInfo.socialCreditCode = certificateNo;
            // Any other mode, or details mode without a recordId, ends here with no request and no
            // message.
            if (mode == AccountOperation.AddAccount) {
                addAccount(accountInfo);
            } else if (mode == AccountOperation.AccountDetails) {
                if (StringUtil.isNotEmpty(recordId)) {
                    accountInfo.id = recordId;
                    updateAccount(accountInfo);
                }
            }
            // Returns so that the error toast below fires only when a check has failed.
            return;
        }
        ToastUtil.showLongToast(this, errorMsg);
    }

    private void updateAccount(BankAccountInfo accountInfo) {
        DialogDisplay.getInstance().dialogLoading(context, "", this);
        // Handles responses the same way as addAccount. It also sends the trade password from the
        // details bundle and reuses the add-success message.
        HttpManager.modifyBankAccount(context, userId, thirdToken, accountInfo, tranPassword,
                new OkHttpModelCallBack<RealNameAuthModel>() {
                    @Override
                    public void onSuccess(RealNameAuthModel realNameAuthModel) {
                        DialogDisplay.getInstance().dialogCloseLoading(AddAccountActivity.this.context);

                        if (realNameAuthModel == null) {
                            ToastUtil.showToast(context, getString(R.string.net_error_l));
                            return;
                        }
                        if (realNameAuthModel.isSuccess()) {
                            ToastUtil.showToast(context, getString(R.string.add_account_ok));
                            finish();
                        } else {
                            ToastUtil.showToast(context, realNameAuthModel.respmsg);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        DialogDisplay.getInstance().dialogCloseLoading(AddAccountActivity.this.context);
                        ToastUtil.showToast(context, getString(R.string.net_error_l));
                    }
                });
    }

    /**
     * Handles a bank pick and ignores anything that is not a BankLimitInfo. An empty name or logo
     * keeps the previous value, so the result can pair an old logo with a new name.
     */
    public void onBankSelected(Object object) {
        if (object instanceof BankLimitInfo) {
            BankLimitInfo limitInfo = (BankLimitInfo) object;
            supportBankText.setGravity(Gravity.CENTER_VERTICAL);
            supportIcon.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(limitInfo.bankName)) {
                supportBankText.setText(limitInfo.bankName);
                bankName = limitInfo.bankName;
            }
            if (StringUtil.isNotEmpty(limitInfo.bankLogo)) {
                logoUrl = limitInfo.bankLogo;
                ImageLoadUtil.getInstance().loadImage(supportIcon, limitInfo.bankLogo);
            }
        }
    }
}
