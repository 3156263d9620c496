/*
 * Drives a screen for sending a red envelope to a group. The user types a packet count and an
 * amount and chooses between two modes: lucky (sendType 1), where the amount is the total, and
 * normal (sendType 0), where it is the amount for each packet. Both inputs feed one watcher flow:
 * validatePacketCount, then validateAmount only when the count is valid, then the total display
 * and the button state, with results kept in packetCount and amountStatus. requestLimits later
 * replaces maxCount, maxLimitMoney and the greeting. Submitting calls groupSend, then openPayType
 * stores message, amount and count in SPManager so finishWithResult can read them back and return
 * them.
 */
package com.velnetor.rplib.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.rplib.R;
import com.velnetor.rplib.http.HttpManager;
import com.velnetor.rplib.http.model.EnvelopeConfigModel;
import com.velnetor.rplib.http.model.WalletInfoModel;
import com.velnetor.rplib.widget.NoUnderClickableSpan;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.DrawableUtil;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.LogUtil;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.wrapper.BaseTextWatcher;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 发送群红包
 */
@TargetApi(9)
public class SendGroupEnvelopesActivity extends SendRpBaseActivity {

    public TextView tipView;
    public LinearLayout peakNumLayout;
    public EditText peakNumInput;
    public TextView groupMemberText;
    public LinearLayout peakAmountLayout;
    public TextView peakAmountIcon;
    public EditText peakAmountInput;
    public TextView peakTypeText;
    public TextView amountShowText;
    public Button putInButton;

    /**
     * targetId and groupNum are only read from savedInstanceState in initData; targetId is passed
     * to groupSend.
     */
    public String targetId;
    public int groupNum;
    /**
     * Assigned only in requestLimits, and only when no partner name was stored before; it is
     * passed as is to groupSend.
     */
    public String partnerName;

    /**
     * -1 means no valid count; otherwise it holds the count accepted by validatePacketCount, from
     * 1 up to maxCount.
     */
    public int packetCount = -1;
    /**
     * 1 when the amount passed validateAmount, -1 otherwise; it is only recomputed while the count
     * is valid, so it can be stale, but updateButtonState also requires a positive packetCount.
     */
    public int amountStatus = -1;
    // 1：拼手气红包，0：普通红包
    public int sendType = 1;
    /**
     * Default hint text; the summary from requestLimits replaces it on success.
     */
    public String greeting = "恭喜发财，大吉大利！";
    /**
     * Upper bound for the packet count; it stays 100 unless requestLimits succeeds.
     */
    public int maxCount = 100;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_send_group_peak;
    }

    @Override
    public void initView() {
        tipView = (TextView) findViewById(R.id.pop_message);
        peakNumLayout = (LinearLayout) findViewById(R.id.ll_peak_num_layout);
        peakNumInput = (EditText) findViewById(R.id.et_peak_num);
        // Only digits can be typed, so the count text never holds a sign or a decimal point.
        peakNumInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        peakNumInput.setFocusable(true);
        peakNumInput.setFocusableInTouchMode(true);
        peakNumInput.requestFocus();
        peakNumInput.setSelection(peakNumInput.getText().length());
        groupMemberText = (TextView) findViewById(R.id.tv_group_member_num);

        peakAmountLayout = (LinearLayout) findViewById(R.id.ll_peak_amount_layout);
        peakAmountIcon = (TextView) findViewById(R.id.tv_peak_amount_icon);
        peakAmountInput = (EditText) findViewById(R.id.et_peak_amount);
        peakTypeText = (TextView) findViewById(R.id.tv_peak_type);
        inputEdit = (EditText) findViewById(R.id.et_peak_message);
        amountShowText = (TextView) findViewById(R.id.tv_amount_for_show);
        putInButton = (Button) findViewById(R.id.btn_putin);

        // Tapping this icon reaches onClick with the iv_right id, which opens EnBrowserActivity.
        actionBarView.setRightIcon(getResources().getDrawable(R.drawable.jrmf_question));

        KeyboardUtil.popInputMethod(peakAmountInput);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // groupNum is only set from restored state, so on a fresh launch it stays 0 and the member
        // label is hidden.
        if (savedInstanceState != null) {
            targetId = savedInstanceState.getString("TargetId");
            groupNum = savedInstanceState.getInt("group_num", 0);
        }

        if (groupNum <= 0) {
            groupMemberText.setVisibility(View.GONE);
        } else {
            groupMemberText.setText("本群共" + groupNum + "人");
        }

        // resetViews runs first so the type text and the disabled button exist before the
        // asynchronous limits request returns.
        resetViews();
        saveUserId();
        requestLimits();
    }

    @Override
    public void initListener() {
        actionBarView.getIvBack().setOnClickListener(this);
        actionBarView.getIvRight().setOnClickListener(this);
        putInButton.setOnClickListener(this);
        // Both watchers run the same sequence because the amount check depends on the count: in
        // normal mode the total is count × amount, so a change to the count must re-check the
        // amount.
        peakNumInput.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                packetCount = validatePacketCount();
                if (packetCount != -1) {
                    amountStatus = validateAmount();
                }
                updateAmountDisplay();
                updateButtonState();
            }
        });
        peakAmountInput.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                packetCount = validatePacketCount();
                if (packetCount != -1) {
                    amountStatus = validateAmount();
                }
                updateAmountDisplay();
                updateButtonState();
            }
        });
        // The filter keeps the amount to two decimals and caps where characters can be inserted.
        peakAmountInput.setFilters(new InputFilter[]{new InputMoney()});
    }

    @Override
    public void onClick(int i) {
        // i is the id of the clicked view.
        if (i == R.id.iv_back) {
            KeyboardUtil.hideKeyboard(this);
            finish();
        } else if (i == R.id.iv_right) {
            EnBrowserActivity.start(context, 11);
        } else if (i == R.id.btn_putin) {
            // The double-click guard keeps one tap from starting two groupSend requests.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                submitEnvelope();
            }
        }
    }

    /**
     * Returning null accepts the typed text unchanged, and returning "" drops it.
     */
    private class InputMoney implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            //保证第一次输入不能为小数点
            if (source.toString().equals(".") && dstart == 0 && dend == 0) {
                // Typing "." into an empty field rewrites the text to start with "0." and puts the
                // cursor after it, at index 2.
                peakAmountInput.setText("0" + source + dest);
                peakAmountInput.setSelection(2);
            }

            //限制最大金额
            if (dstart >= 8) {
                // Any edit that starts at index 8 or later is dropped, so typing at the end stops
                // at 8 characters, for example "12345678".
                return "";
            }

            //保留小数点后两位
            if (dest.toString().indexOf(".") != -1) {
                // True once dest holds two digits after the point: for "1.23" it is 4 - 1 = 3 > 2.
                if (dest.length() - dest.toString().indexOf(".") > 2) {
                    // Rejects input in the last two positions: for "1.23", typing at the end gives
                    // 4 - 4 = 0 < 3 and is dropped, while typing before the point (dstart 1) gives
                    // 3 and is accepted.
                    if (dest.length() - dstart < 3) {
                        return "";
                    }
                }
            }

            return null;
        }
    }

    /**
     * 根据数量和单个红包的金额更新总额
     */

    private void updateAmountDisplay() {
        // The displayed total is the amount in lucky mode and the amount times the count in normal
        // mode; it shows "0.00" unless both are positive.
        String packetCountText = peakNumInput.getText().toString();
        int count = -1;
        if (!StringUtil.isEmpty(packetCountText) && StringUtil.isNumber(packetCountText)) {
            count = new BigDecimal(packetCountText).intValue();
        }

        float everyMoney = 0;
        String everyMoneyText = peakAmountInput.getText().toString();
        if (!StringUtil.isEmpty(everyMoneyText) && !everyMoneyText.startsWith(".")) {
            everyMoney = new BigDecimal(everyMoneyText).floatValue();
        }

        if (count > 0 && everyMoney > 0) {
            if (sendType == 1) {
                // In lucky mode the input is already the total, so it is only rounded: "1.5" shows
                // "1.50".
                BigDecimal b = new BigDecimal(everyMoneyText).setScale(2, BigDecimal.ROUND_HALF_UP);
                amountShowText.setText(b.toString());
            } else if (sendType == 0) {
                // In normal mode the amount is per packet: "1.5" with a count of 3 shows "4.50".
                BigDecimal b = new BigDecimal(everyMoneyText)
                        .multiply(new BigDecimal(count))
                        .setScale(2, BigDecimal.ROUND_HALF_UP);
                amountShowText.setText(b.toString());
            }
        } else {
            amountShowText.setText("0.00");
        }
    }

    private void updateButtonState() {
        // The button is disabled first and only enabled again when both the count and the amount
        // are valid.
        setClickable(putInButton, false);
        if (packetCount <= 0 || amountStatus <= 0) {
            return;
        }
        setClickable(putInButton, true);
    }

    // 在切换抢包信息时若已有有效输入的金额，则将其同步到另一端页面
    private void syncAmountInputValue() {
        // Runs after sendType has flipped. amountShowText still holds the total computed in normal
        // mode (count × per-packet), and that total becomes the new input. setText fires the
        // watcher, which recomputes everything. With no valid input the display is "0.00", which
        // validateAmount treats as zero: no tip, and status -1.
        if (sendType == 1) {
            String toPeakAmount = amountShowText.getText().toString();
            peakAmountInput.setText(toPeakAmount);
        } else if (sendType == 0) {
            String fromNormAmount = peakAmountInput.getText().toString();
            String normPeakNum = peakNumInput.getText().toString();
            if(null == fromNormAmount || fromNormAmount.isEmpty() || null == normPeakNum || normPeakNum.isEmpty()){
                return;
            }
            BigDecimal totalAmount = new BigDecimal(fromNormAmount);
            BigDecimal peakNum = new BigDecimal(normPeakNum);
            if (peakNum.floatValue() > 0) {
                // Example: a total of "10" with a count of "3" gives 3.333, which "#.##" formats
                // as "3.33"; the format also drops trailing zeros.
                BigDecimal eachAmount = totalAmount.divide(peakNum, 3, BigDecimal.ROUND_HALF_DOWN);
                DecimalFormat df = new DecimalFormat("#.##");
                String eachAmountNow = df.format(eachAmount);
                peakAmountInput.setText(eachAmountNow);
            }
        }
    }

    private void hideTip() {
        tipView.setText("");
        tipView.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns the count when it lies in 1..maxCount, or -1. A zero, a count over maxCount or a
     * non-numeric count shows a tip and the stroked background; an empty field clears the tip
     * without an error.
     */
    private int validatePacketCount() {
        String peakNumText = peakNumInput.getText().toString();

        if (!StringUtil.isEmpty(peakNumText)) {
            if (StringUtil.isNumber(peakNumText)) {
                int peakNum = new BigDecimal(peakNumText).intValue();
                if (peakNum == 0) {
                    showTip("至少需要设置1个红包");
                    peakNumLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round_stroke);
                    return -1;
                } else if (peakNum > maxCount) {
                    showTip("一次最多可发" + maxCount + "个红包");
                    peakNumLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round_stroke);
                    return -1;
                } else {
                    peakNumLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round);
                    hideTip();
                    return peakNum;
                }
            } else {
                showTip("请输入正确个数");
                peakNumLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round_stroke);
                return -1;
            }
        } else {
            hideTip();
            peakNumLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round);
            return -1;
        }
    }

    /**
     * Returns 1 for a valid amount and -1 otherwise, setting the tip and the stroked background on
     * errors. Lucky mode compares the amount itself with maxLimitMoney, and normal mode compares
     * count × amount.
     */
    private int validateAmount() {
        final String peakAmountText = peakAmountInput.getText().toString();
        if (!StringUtil.isEmpty(peakAmountText)) {
            if (!peakAmountText.startsWith(".")) {
                double peakAmount = new BigDecimal(peakAmountText).doubleValue();

                // A zero amount such as "0" or "0.00" is invalid but shows no tip, so partial
                // typing is not flagged.
                if (peakAmount == 0) {
                    peakAmountLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round);
                    hideTip();
                    return -1;
                } else if (peakAmount < 0.01) {
                    // Covers amounts above zero but below one cent.
                    showTip("单个红包金额不可低于0.01元");
                    peakAmountLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round_stroke);
                    return -1;
                } else {
                    if (sendType == 1) {
                        if (peakAmount > maxLimitMoney) {
                            showTip("红包总金额不可超过" + StringUtil.formatMoney(maxLimitMoney) + "元");
                            peakAmountLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round_stroke);
                            return -1;
                        } else {
                            peakAmountLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round);
                            hideTip();
                            return 1;
                        }
                    } else if (sendType == 0) {
                        // Normal mode: the limit applies to the total, for example a count of 3 at
                        // 70 each gives 210, which is compared with maxLimitMoney.
                        String peakNumText = peakNumInput.getText().toString();
                        if (peakNumText == null || peakNumText.isEmpty()) {
                            //当前份数还为空
                            if (peakAmount > maxLimitMoney) {
                                showTip("红包总金额不可超过" + maxLimitMoney + "元");
                                peakAmountLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round_stroke);
                                return -1;
                            } else {
                                //未超过最大限额同样返回金额1，以激活按钮
                                hideTip();
                                peakAmountLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round);
                                return 1;
                            }
                        } else {
                            //当前份数不为空
                            int thisNum = Integer.valueOf(peakNumText);
                            // A zero count skips the total check and falls through to the valid
                            // result.
                            if (thisNum == 0) {
                                //当前份数为 0 则不检查总额合法性，激活按钮
                            } else {
                                //当前份数有效则检查总额合法性
                                double thisTotalMoney = thisNum * peakAmount;
                                if (thisTotalMoney > maxLimitMoney) {
                                    showTip("红包总金额不可超过" + StringUtil.formatMoney(maxLimitMoney) + "元");
                                    peakAmountLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round_stroke);
                                    return -1;
                                }
                            }
                            //未超过最大限额则激活按钮
                            peakAmountLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round);
                            hideTip();
                            return 1;
                        }
                    }
                }
            } else {
                showTip("请输入正确金额");
                peakAmountLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round_stroke);
                return -1;
            }
        } else {
            hideTip();
            peakAmountLayout.setBackgroundResource(R.drawable.jrmf_rp_bg_white_round);
            return -1;
        }
        // Reached only when sendType is neither 0 nor 1.
        return -1;
    }

    /**
     * Attached to the clickable tail of peakTypeText. The tap flips the mode, rebuilds the label,
     * then converts the amount; syncAmountInputValue relies on sendType already holding the new
     * mode.
     */
    public NoUnderClickableSpan toggleSpan = new NoUnderClickableSpan() {
        @Override
        public void onClick(View widget) {
            if (sendType == 1) {
                sendType = 0;
            } else if (sendType == 0) {
                sendType = 1;
            }
            updateTypeText();
            syncAmountInputValue();
        }
    };

    private void updateTypeText() {
        String typeString = "";
        if (sendType == 1) {
            // Lucky mode labels the amount as the total, with the pin icon; normal mode labels it
            // as the per-packet amount, with no icon.
            DrawableUtil.setRightDrawable(this, peakAmountIcon, R.drawable.jrmf_rp_ic_pin, true);
            peakAmountIcon.setText("总金额");
            typeString = "当前为拼手气红包，改为普通红包";
        } else if (sendType == 0) {
            DrawableUtil.setDrawableRightWithIntrinsicBounds(null, peakAmountIcon);
            peakAmountIcon.setText("单个金额");
            typeString = "当前为普通红包，改为拼手气红包";
        }

        // The clickable part starts right after the full-width comma. If no comma is found,
        // indexOf gives -1 and clickIndex becomes 0; that only happens when typeString is empty
        // because sendType is neither 0 nor 1.
        int clickIndex = typeString.indexOf("，") + 1;
        if (clickIndex < 1) {
            return;
        }
        SpannableString spanText = new SpannableString(typeString);
        spanText.setSpan(toggleSpan, clickIndex, typeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.jrmf_b_blue)),
                clickIndex, typeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        peakTypeText.setText(spanText);
        // LinkMovementMethod is needed for taps on the TextView to reach the ClickableSpan.
        peakTypeText.setMovementMethod(LinkMovementMethod.getInstance());
    }


    private void submitEnvelope() {
        KeyboardUtil.hideKeyboard(SendGroupEnvelopesActivity.this);
        // The loading dialog is closed in both the success callback and the failure callback.
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this);
        String money = peakAmountInput.getText().toString();
        String num = peakNumInput.getText().toString();
        String desc = inputEdit.getText().toString().trim();
        // An empty message falls back to the field's hint, which is the server greeting once
        // requestLimits has succeeded.
        if (StringUtil.isEmpty(desc)){
            desc = inputEdit.getHint().toString();
        }

        String groupDesc = desc.trim();
        HttpManager.groupSend(context, userid, thirdToken, num,
                money, groupDesc, sendType, partnerName, targetId, new OkHttpModelCallBack<WalletInfoModel>() {
                    @Override
                    public void onSuccess(WalletInfoModel walletInfoModel) {
                        // The dialog is closed before the isFinishing check, so it is also
                        // dismissed when the screen is closing.
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        if (isFinishing())
                            return;
                        // isVailPwd "1" marks that a password is required. The message passed on
                        // is the typed text, not the hint fallback, and openPayType swaps in a
                        // resource string when it is empty.
                        if (walletInfoModel.isSuccess()) {
                            //需要密码
                            if ("1".equals(walletInfoModel.isVailPwd))
                                openPayType(walletInfoModel, inputEdit.getText().toString().trim(),
                                        peakAmountInput.getText().toString().trim(), sendType,
                                        peakNumInput.getText().toString().trim(), true);
                            else {
                                //不需要密码
                                openPayType(walletInfoModel, inputEdit.getText().toString().trim(),
                                        peakAmountInput.getText().toString().trim(), sendType,
                                        peakNumInput.getText().toString().trim(), false);
                            }
                        } else {
                            // A response that is not successful only shows its respmsg, and the
                            // user stays on the form.
                            ToastUtil.showToast(context, walletInfoModel.respmsg);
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
     * 获取金额上线参数
     */
    private void requestLimits() {
        // Uses userid and thirdToken from the base class, which saveUserId is called to set before
        // this request in initData.
        HttpManager.getRedInfo(context, userid, thirdToken, username, usericon, new OkHttpModelCallBack<EnvelopeConfigModel>() {
            @Override
            public void onSuccess(EnvelopeConfigModel envelopeConfigModel) {
                if (envelopeConfigModel != null && envelopeConfigModel.isSuccess()) {
                    // The new limits only take effect on the next text change; inputs already
                    // checked are not re-validated here.
                    maxLimitMoney = envelopeConfigModel.maxLimitMoney;
                    maxCount = envelopeConfigModel.maxCount;
                    greeting = envelopeConfigModel.summary;
                    inputEdit.setHint(greeting);
                    // If a partner name is already stored, neither it nor partnerName changes.
                    if (StringUtil.isEmpty(SPManager.getInstance().getString(context, "partner_name", ""))
                            && StringUtil.isNotEmptyAndNull(envelopeConfigModel.envelopeName)) {
                        SPManager.getInstance().putString(context, "partner_name", envelopeConfigModel.envelopeName);
                        partnerName = envelopeConfigModel.envelopeName;
                    }
                }

            }

            // A failure is ignored, so the default maxCount and the current maxLimitMoney stay in
            // use.
            @Override
            public void onFail(String msg) {
            }
        });
    }

    private void resetViews() {
        tipView.setVisibility(View.INVISIBLE);
        // mutate gives this view its own drawable state, so setting alpha 80 (of 255) does not
        // change other views that use the same background.
        tipView.getBackground().mutate().setAlpha(80);//透明度
        updateTypeText();
        amountShowText.setText("0.00");
        setClickable(putInButton, false);
    }

    /**
     * 打开支付方式界面
     */

    public void openPayType(WalletInfoModel tempModel, String message, String envelopeAmount,
                            int envelopestype, String envelopeNumber, boolean hasPassword) {
        // An empty message is replaced with the default message string before it is stored.
        message = StringUtil.isEmpty(message) ? getResources().getString(R.string._bribery_message) : message;
        // Message, amount and count are saved so that finishWithResult can return them after
        // payment.
        SPManager.getInstance().putString(context, "envelopeMessage", message);
        SPManager.getInstance().putString(context, "envelopeAmount", envelopeAmount);
        SPManager.getInstance().putString(context, "envelopeNumber", envelopeNumber);
        Intent intent = new Intent(this, PayTypeActivity.class);
        Bundle bundle2 = new Bundle();
        // The wallet response model travels to PayTypeActivity as a Serializable under the "temp"
        // key.
        bundle2.putSerializable("temp", tempModel);
        intent.putExtras(bundle2);
        intent.putExtra("envelopestype", envelopestype);
        intent.putExtra("amount", envelopeAmount);
        intent.putExtra("number", envelopeNumber);
        intent.putExtra("isVailPwd", hasPassword);
        startActivity(intent);
    }

    /**
     * Makes the tip visible again; hideTip sets it back to INVISIBLE with empty text.
     */
    private void showTip(String text) {
        tipView.setText(text);
        tipView.setVisibility(View.VISIBLE);
    }

    /**
     * Reads back the values saved by openPayType and the stored partner name, adds the current
     * sendType, and finishes with RESULT_OK.
     */
    public void finishWithResult(String envelopesID) {
        Intent intent = new Intent();
        intent.putExtra("envelopesID", envelopesID);
        String message = SPManager.getInstance().getString(context, "envelopeMessage", "");
        intent.putExtra("envelopeMessage", message);
        intent.putExtra("envelopeName", SPManager.getInstance().getString(this, "partner_name", ""));
        intent.putExtra("envelopeType", sendType);
        String amount = SPManager.getInstance().getString(context, "envelopeAmount", "");
        intent.putExtra("envelopeAmount", amount);
        String number = SPManager.getInstance().getString(context, "envelopeNumber", "");
        intent.putExtra("envelopeNumber", number);
        LogUtil.e("发红包回调envelopesID：" + envelopesID);
        setResult(RESULT_OK, intent);
        finish();
    }

}
