/*
 * Builds the screen for sending a group red packet of either a fixed-amount or a chance type. Each
 * edit to the amount or count field is filtered, then re-checked to update the shown total, a
 * limit warning and whether the send button is enabled. The fragment has two modes held in
 * targetMode: a shared mode where the count field applies, and a targeted mode where the count is
 * forced to 1 and a member picked on a separate screen (request code 273) must be set before
 * sending. Clickable text in membersView switches between the modes, and each switch rebuilds that
 * text. On send, the shown total is parsed back into cents and passed to RedPacketUtils with the
 * greeting, type and team, plus the member id in targeted mode; the host activity is then finished
 * on success or on error.
 */
package com.quatevio.xiaoxin.redpacketkit.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quatevio.xiaoxin.commonlibrary.data.constants.XXConstants;
import com.quatevio.xiaoxin.commonlibrary.data.redpack.SendRedPacketResult;
import com.quatevio.xiaoxin.commonlibrary.utils.RexUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.StringUtil;
import com.quatevio.xiaoxin.commonlibrary.utils.ThrottleOnClickListener;
import com.quatevio.xiaoxin.commonlibrary.utils.ToastUtil;
import com.quatevio.xiaoxin.commonlibrary.utils.rxbus.CommonNotifyObserver;
import com.quatevio.xiaoxin.commonlibrary.view.widget.NoLineCllikcSpan;
import com.quatevio.xiaoxin.redpacketkit.R;
import com.quatevio.xiaoxin.redpacketkit.base.XXRedpackBaseFragment;
import com.quatevio.xiaoxin.redpacketkit.utils.RedPacketListener;
import com.quatevio.xiaoxin.redpacketkit.utils.RedPacketUtils;
import com.quatevio.xiaoxin.redpacketkit.utils.XXRedPackType;
import com.quatevio.xiaoxin.redpacketkit.utils.filter.EmojiFilter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;

/**
 * The public fields hold both the found views and the state shared by the input filters, the text
 * watchers and the click handlers.
 */
public class XXSendNormalGroupRedPackFragment extends XXRedpackBaseFragment {
    /**
     * Host set through setupParams; the send callbacks finish this rather than getActivity().
     */
    public AppCompatActivity activity;
    public EditText moneyInput;
    public EditText countInput;
    public Button sendButton;

    public XXRedPackType redPackType;
    public EditText descInput;
    public TextView descView;
    public TextView moneyLimitView;
    public TextView membersView;
    /**
     * Shared by moneyWatcher and the money filter: the watcher clears it when the text is not a
     * decimal, and the filter then drops the next insertion once and sets it back to true.
     */
    public boolean amountValid = true;
    public RelativeLayout normalLayout;
    public RelativeLayout targetLayout;
    public TextView amountLabel;
    public TextView targetNamesView;
    public TextView moneyView;
    /**
     * Group id read for the member count, for the target selector and for both send requests.
     */
    public String teamId;

    /**
     * False in the shared mode and true in the targeted mode; it picks the send call and decides
     * whether a chosen member is needed to enable sending.
     */
    public boolean targetMode = false;

    /**
     * Set by sendRedPack just before either send method reads it.
     */
    public String greeting;
    /**
     * Filled from the selector result; while it is empty, sending stays disabled in targeted mode.
     */
    public String targetAccid;
    public View rootView2;
    /**
     * Used only for the delayed focus request, and cleared in onDestroy.
     */
    public Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is handed to the base class before initView runs its findView lookups.
        rootView2 = inflater.inflate(R.layout.xx_send_normal_redpack_group, null);
        setRootView(rootView2);
        initView();
        return rootView2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in registerPayObserver under the same key.
        CommonNotifyObserver.getInstance().unregisterHandler(XXConstants.XX_REDPACK_BACKPRESS);
        // Drops a focus runnable that is still pending, so it cannot reach the views or
        // getActivity() after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Sets the labels and icon for the packet type, installs filters, watchers and click handlers,
     * and starts in the shared mode; every view it touches must already be found by initView.
     */
    public final void initData() {
        Drawable drawable;

        // A normal group packet's input is a per-packet amount ("单个金额", single amount) that gets
        // multiplied by the count; any other type's input is the total ("总金额", total amount).
        if (redPackType == XXRedPackType.NORMAL_GROUP_RED_PACK) {
            amountLabel.setText("单个金额");
            descView.setText(getResourceString(R.string.xx_send_normal_redpack_des));
            drawable = getResources().getDrawable(R.drawable.xx_send_redpack_normal);
        } else {
            amountLabel.setText("总金额");
            descView.setText(getResourceString(R.string.xx_send_chance_redpack_des));
            drawable = getResources().getDrawable(R.drawable.xx_send_redpack_chance);
        }

        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
        // minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        amountLabel.setCompoundDrawables(drawable, null, null, null);


        // The greeting takes at most 25 characters with emoji filtered out; the custom filter
        // drops an insertion whole when appending it would pass 25.
        descInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25), new EmojiFilter(), createDescFilter()});
        // The count takes at most 5 digits and may not start with 0.
        countInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5), createCountFilter()});

        countInput.addTextChangedListener(countWatcher);
        // The amount takes at most 6 characters, for example "200.00", and at most two decimals.
        moneyInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), createMoneyFilter()});
        moneyInput.addTextChangedListener(moneyWatcher);
        sendButton.setOnClickListener(clickListener);
        targetLayout.setOnClickListener(clickListener);

        logSendButtonUnchanged("0.00");

        // The screen always opens in the shared mode, with a link that leads to the targeted mode.
        showTargetAcquireMode();
    }

    @NonNull
    public final InputFilter createDescFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Example: with 24 characters present, a 1-character insertion gives 25 and passes
                // through (null keeps the source), while a 2-character one returns an empty
                // string, so nothing is inserted.
                String oldInputStr = descInput.getText().toString();
                String newInputStr = oldInputStr + source;
                if (newInputStr.length() > 25) {
                    return "";
                } else {
                    return null;
                }
            }
        };
    }

    @NonNull
    public final InputFilter createMoneyFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                String oldMoney = moneyInput.getText().toString();
                // Once the text already has two digits after its dot, any further insertion is
                // dropped: for "1.23" dotPos is 1 and numCnt is 3, above 2, while "1.2" gives 2
                // and still accepts.
                if (oldMoney.contains(".")) {
                    int dotPos = oldMoney.indexOf(".");
                    int numCnt = oldMoney.length() - dotPos;
                    if (numCnt > 2) {
                        amountValid = false;
                    }
                }

                // A dot typed into an empty field is dropped, so the amount never starts with a
                // dot.
                if (moneyInput.getText().toString().equals("") && source.equals(".")) {
                    amountValid = false;
                }

                // The flag is reset before rejecting, so a rejection, including one caused by the
                // watcher leaving amountValid false, drops only this one insertion.
                if (!amountValid) {
                    amountValid = true;
                    return "";
                }

                return null;
            }
        };
    }

    @NonNull
    public final InputFilter createCountFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only a "0" typed into an empty field is rejected; a later 0, as in "10", still
                // passes.
                if (countInput.getText().toString().equals("") && source.equals("0")) {
                    return "";
                }
                return null;
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 273 is the request code openTargetSelector uses; the result carries the chosen member's
        // id and nickname as extras, and the money display is then refreshed so the button
        // reflects the new targetAccid.
        if (requestCode == 273 && resultCode == Activity.RESULT_OK) {
            targetAccid = data.getStringExtra("targetAccid");
            String targetNick = data.getStringExtra("targetNick");
            targetNamesView.setText(targetNick);
            // 更新钱数details
            updateMoneyDisplay();
            updateTargetHint();
        }
    }

    /**
     * Views are looked up before initData, which uses them; the focus request is only posted here
     * and runs 200 ms later, after the remaining lookups.
     */
    public final void initView() {

        descView = findView(R.id.xx_redpack_top_des);
        amountLabel = findView(R.id.xx_normal_redpack_input_number_des);
        moneyInput = findView(R.id.xx_normal_redpack_input_number);
        countInput = findView(R.id.xx_normal_redpack_input_count);
        descInput = findView(R.id.xx_normal_redpack_group_des);

        focusMoneyInput();

        moneyLimitView = findView(R.id.xx_normal_redpack_money_limit);
        membersView = findView(R.id.xx_normal_redpack_group_members);
        moneyView = findView(R.id.xx_normal_redpack_money);
        sendButton = findView(R.id.xx_normal_redpack_btn);
        normalLayout = findView(R.id.xx_normal_redpack);
        targetLayout = findView(R.id.xx_target_redpack);
        targetNamesView = findView(R.id.xx_redpack_target_names);

        initData();

        registerPayObserver();
    }

    /**
     * Gets notifications from CommonNotifyObserver under XX_REDPACK_BACKPRESS and finishes the
     * host when the message is XX_REDPACK_FRAGMENT_BACK_PRESS; returning false lets the Handler's
     * own handleMessage run as well.
     */
    public Handler payResultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == XXConstants.XX_REDPACK_FRAGMENT_BACK_PRESS) {
                Logger.i("XXGroup send checkRedPacketIsPay onBackPressed");
                // The fragment may already be detached when the message arrives, so a null
                // activity is skipped.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
            return false;
        }
    });

    public final void registerPayObserver() {
        CommonNotifyObserver.getInstance().registerHandler(XXConstants.XX_REDPACK_BACKPRESS, payResultHandler);
    }

    public final void focusMoneyInput() {
        // Posted on handler with a 200 ms delay, so it runs after onCreateView has returned; flag
        // 1 is InputMethodManager.SHOW_IMPLICIT.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                moneyInput.setFocusable(true);
                moneyInput.setFocusableInTouchMode(true);
                moneyInput.requestFocus();
                InputMethodManager mImm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                mImm.showSoftInput(moneyInput, 1);
            }
        }, 200);
    }

    /**
     * One throttled listener serves both the send button and the target row, dispatching by view
     * id.
     */
    public ThrottleOnClickListener clickListener = new ThrottleOnClickListener() {
        @Override
        public void onClicked(View v) {
            if (v.getId() == R.id.xx_normal_redpack_btn) {
                sendRedPack();
            } else if (v.getId() == R.id.xx_target_redpack) {
                openTargetSelector();
            }
        }
    };

    public final void sendRedPack() {
        String greeting = descInput.getText().toString();
        // An empty greeting falls back to the hint, which changes with mode and chosen member
        // through updateTargetHint and the mode links.
        if (StringUtil.isEmpty(greeting)) {
            greeting = descInput.getHint().toString();
        }
        greeting = StringUtil.clean(greeting);
        this.greeting = greeting;

        // The amount is read back from moneyView rather than the input, so the value sent is the
        // shown total; for a normal group, 2.50 each with count 4 shows "¥10.00".
        String trimZhanwei = moneyView.getText().toString();
        // Strips the leading "¥" that every moneyView.setText call adds, so "¥10.00" becomes
        // "10.00".
        String substring = trimZhanwei.substring(1, trimZhanwei.length());

        float counts = Float.parseFloat(substring);
        // Rounds to the nearest cent, so 10.00 becomes 1000, and a value the float holds slightly
        // below a whole cent, such as 0.29, still becomes 29.
        int totalRedPackMoney = Math.round(counts * 100);

        // In targeted mode the cents total goes first with "1" second; in the shared mode it goes
        // with the count text.
        if (targetMode) {
            sendTargetRedPack(totalRedPackMoney, String.valueOf(1));
        } else {
            sendNormalRedPack(totalRedPackMoney, countInput.getText().toString());
        }
    }

    /**
     * Shows the shared-mode layout, clears targetMode, and rebuilds membersView as the member
     * count followed by a link to the targeted mode.
     */
    public final void showTargetAcquireMode() {
        targetMode = false;
        normalLayout.setVisibility(View.VISIBLE);
        targetLayout.setVisibility(View.GONE);

        String allPointText = buildTeamMemberText();

        NoLineCllikcSpan clickSpan = new NoLineCllikcSpan() {
            @Override
            public void onClick(View widget) {
                // showAllAcquireMode's setText("1") has already fired countWatcher, so
                // updateMoneyDisplay runs last and its button state is the one that remains.
                showAllAcquireMode();
                updateMoneyDisplay();
                updateTargetHint();
            }
        };

        // The link label comes from the repack_last format filled with the targeted-mode label.
        String pointClickText = String.format(getString(R.string.repack_last), getString(R.string.redpack_target_acquire));

        SpannableStringBuilder spannableStr = new SpannableStringBuilder();

        appendSpannedText(allPointText, pointClickText, spannableStr, clickSpan);

        membersView.setText(spannableStr);
        // Without LinkMovementMethod the click span would not receive taps.
        membersView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Switches to the targeted mode, whose link text leads back to the shared mode.
     */
    public final void showAllAcquireMode() {
        targetMode = true;
        targetLayout.setVisibility(View.VISIBLE);
        // targetMode is already true here, and this setText fires countWatcher, so the state is
        // re-checked with count 1.
        countInput.setText("1");
        normalLayout.setVisibility(View.GONE);

        String allPointText = buildTeamMemberText();

        NoLineCllikcSpan clickSpan = new NoLineCllikcSpan() {
            @Override
            public void onClick(View widget) {
                // Back to the shared mode: the state is recomputed from the fields and the hint
                // reset to the default greeting; targetAccid and the count of 1 are kept.
                showTargetAcquireMode();
                onInputChanged();
                descInput.setHint(XXSendNormalGroupRedPackFragment.this.getResourceString(R.string.xx_redpack_money_des));
            }
        };

        String pointClickText = String.format(getString(R.string.repack_last), getString(R.string.redpack_all_acquire));

        SpannableStringBuilder spannableStr = new SpannableStringBuilder();

        appendSpannedText(allPointText, pointClickText, spannableStr, clickSpan);

        membersView.setText(spannableStr);
        membersView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void updateTargetHint() {
        // The targeted hint is set only after a member has been chosen.
        if (StringUtil.isNotEmpty(targetAccid)) {
            descInput.setHint(getResourceString(R.string.xx_redpack_target_normal));
        }
    }

    public final void logSendButtonUnchanged(String s) {
        // Writes a fixed log line and changes no view.
        Logger.i("send redpack btn not change");
    }

    public TextWatcher moneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit first disables the button, and only the state updates below can enable it
            // again, so a non-decimal text leaves it off.
            sendButton.setEnabled(false);
            if (!RexUtils.isDecimal(s.toString())) {
                amountValid = false;
                checkAmountEmpty(s);
            } else {
                amountValid = true;
                onInputChanged();
            }
        }
    };

    /**
     * Runs only for text that failed RexUtils.isDecimal; an empty field restores amountValid, so
     * the money filter does not drop the next typed character, and resets the total to ¥0.00.
     */
    public final void checkAmountEmpty(Editable s) {
        if (s.toString().equals("")) {
            amountValid = true;
            moneyView.setText("¥0.00");
            logSendButtonUnchanged("0.00");
            moneyLimitView.setVisibility(View.INVISIBLE);
        }
    }

    public TextWatcher countWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A count edit disables the button, then recomputes from both fields.
            sendButton.setEnabled(false);
            onInputChanged();
        }
    };

    /**
     * Reads both fields as they are now and dispatches on the packet type, since the amount means
     * a per-packet value for normal groups and a total otherwise.
     */
    public void onInputChanged() {
        String moneyText = moneyInput.getText().toString();
        String countText = countInput.getText().toString();

        if (redPackType == XXRedPackType.NORMAL_GROUP_RED_PACK) {
            updateNormalGroupState(moneyText, countText);
        } else {
            updateChanceGroupState(moneyText, countText);
        }
    }

    public final void updateNormalGroupState(String moneyText, String countText) {
        final String key = "0.00";
        // With no amount the warning is hidden and sending stays off.
        if (moneyText.equals("")) {
            moneyLimitView.setVisibility(View.INVISIBLE);
            sendButton.setEnabled(false);
        } else if (!moneyText.equals("") && countText.equals("")) {
            float moneyFloat = Float.parseFloat(moneyText);
            DecimalFormat df = new DecimalFormat(key);
            if (0 <= moneyFloat && moneyFloat <= 200) {
                moneyLimitView.setVisibility(View.INVISIBLE);
            } else {
                moneyLimitView.setVisibility(View.VISIBLE);
                moneyLimitView.setText(R.string.xx_redpack_money_limit);
            }
            moneyView.setText("¥" + df.format(moneyFloat));
            logSendButtonUnchanged(df.format(moneyFloat));
            sendButton.setEnabled(false);
        } else {
            float moneyFloat = Float.parseFloat(moneyText);
            DecimalFormat df = new DecimalFormat(key);
            int countInt = Integer.parseInt(countText);

            // A count of 0 shows the amount alone and blocks sending without a warning.
            if (countInt == 0) {
                moneyView.setText("¥" + df.format(moneyFloat));
                logSendButtonUnchanged(df.format(moneyFloat));
                moneyLimitView.setVisibility(View.INVISIBLE);
                sendButton.setEnabled(false);
                return;
            }

            // An amount of 0 shows the per-packet minimum warning.
            if (moneyFloat == 0) {
                moneyView.setText("¥" + df.format(moneyFloat));
                logSendButtonUnchanged(df.format(moneyFloat));
                moneyLimitView.setVisibility(View.VISIBLE);
                moneyLimitView.setText(R.string.xx_redpack_money_signal_limit);
                sendButton.setEnabled(false);
                return;
            }

            // 如果是目标，countInt = 1
            if (targetMode) {
                countInt = 1;
            }

            // Total is amount times count, e.g. 2.50 × 4 shows "¥10.00"; in targeted mode the
            // multiplier is 1.
            moneyView.setText("¥" + df.format(moneyFloat * countInt));
            logSendButtonUnchanged(df.format(moneyFloat * countInt));

            // The per-packet limit is checked before the total limit, so an amount of 250 shows
            // the per-packet message whatever the count.
            if (moneyFloat > 200) {
                moneyLimitView.setVisibility(View.VISIBLE);
                moneyLimitView.setText(R.string.xx_redpack_money_limit);
                sendButton.setEnabled(false);
                return;
            }

            // Example: 60 × 4 = 240 shows the total-limit warning although each packet is within
            // 200; in targeted mode countText is "1", set by showAllAcquireMode.
            if ((moneyFloat * Integer.parseInt(countText)) > 200) {
                moneyLimitView.setVisibility(View.VISIBLE);
                moneyLimitView.setText(R.string.xx_redpack_money_total_limit);
                sendButton.setEnabled(false);
                return;
            }

            moneyLimitView.setVisibility(View.INVISIBLE);
            // In targeted mode a valid amount is still not enough; a member must be chosen.
            if (targetMode) {
                if (StringUtil.isEmptyText(targetAccid)) {
                    sendButton.setEnabled(false);
                } else {
                    sendButton.setEnabled(true);
                }
            } else {
                sendButton.setEnabled(true);
            }

            sendButton.setTextColor(getResources().getColor(R.color.redpack_btn_content_value));
        }
    }

    /**
     * The chance-type input is the total, so the 200 limit applies to the whole amount and the
     * count only splits it.
     */
    public final void updateChanceGroupState(String moneyText, String countText) {
        if (moneyText.equals("")) {
            moneyLimitView.setVisibility(View.INVISIBLE);
            sendButton.setEnabled(false);
        } else if (!moneyText.equals("") && countText.equals("")) {
            float moneyFloat = Float.parseFloat(moneyText);
            DecimalFormat df = new DecimalFormat("0.00");
            if (0 <= moneyFloat && moneyFloat <= 200) {
                moneyLimitView.setVisibility(View.INVISIBLE);
            } else {
                moneyLimitView.setVisibility(View.VISIBLE);
                moneyLimitView.setText(R.string.xx_redpack_input_money_limit);
            }
            moneyView.setText("¥" + df.format(moneyFloat));
            logSendButtonUnchanged(df.format(moneyFloat));
            sendButton.setEnabled(false);
        } else {
            float moneyFloat = Float.parseFloat(moneyText);
            DecimalFormat df = new DecimalFormat("0.00");

            // The total shown is the input itself, whatever the count.
            moneyView.setText("¥" + df.format(moneyFloat));
            logSendButtonUnchanged(df.format(moneyFloat));

            if (moneyFloat > 200) {
                moneyLimitView.setVisibility(View.VISIBLE);
                moneyLimitView.setText(R.string.xx_redpack_input_money_limit);
                sendButton.setEnabled(false);
                return;
            }

            // This is the total in whole cents, rounded as when sending. For chance packets the
            // input is the total, which is split across the count.
            int countInt = Math.round(moneyFloat * 100);

            int countInt2 = Integer.parseInt(countText);

            // A count of 0 hides the warning and blocks sending.
            if (countInt2 != 0) {

                // Integer division checks that each packet can get at least one cent: 0.03 with
                // count 3 gives 3 / 3 = 1 and passes, with count 5 gives 0 and shows the
                // per-packet minimum warning.
                if ((countInt / countInt2) >= 1) {
                    moneyLimitView.setVisibility(View.INVISIBLE);
                    if (targetMode) {
                        if (StringUtil.isEmptyText(targetAccid)) {
                            sendButton.setEnabled(false);
                        } else {
                            sendButton.setEnabled(true);
                        }
                    } else {
                        sendButton.setEnabled(true);
                    }
                    sendButton.setTextColor(getResources().getColor(R.color.redpack_btn_content_value));
                } else {
                    moneyLimitView.setVisibility(View.VISIBLE);
                    moneyLimitView.setText(R.string.xx_redpack_money_signal_limit);
                    sendButton.setEnabled(false);
                }
            } else {
                moneyLimitView.setVisibility(View.INVISIBLE);
                sendButton.setEnabled(false);
            }
        }
    }

    /**
     * Shows the amount input alone as the total, without the count, matching the targeted mode
     * where the count is 1, and sets the button from the amount range and the chosen member.
     */
    public final void updateMoneyDisplay() {
        String moneyText = moneyInput.getText().toString();

        if (moneyText.equals("")) {
            moneyView.setText("¥0.00");
            logSendButtonUnchanged("0.00");
        } else {
            float moneyFloat = Float.parseFloat(moneyText);
            DecimalFormat df = new DecimalFormat("0.00");
            moneyView.setText("¥" + df.format(moneyFloat));
            logSendButtonUnchanged(df.format(moneyFloat));
        }

        moneyLimitView.setVisibility(View.INVISIBLE);

        if (StringUtil.isNotEmpty(moneyText)) {
            // For non-negative doubles the raw bit patterns order like their values, so the long
            // comparisons act as amount comparisons: 0.005 sorts below 0.01 and 250 above 200.
            long moneyBits = Double.doubleToLongBits(Double.parseDouble(moneyText));
            long b1 = Double.doubleToLongBits(0.01);
            long b2 = Double.doubleToLongBits(200);

            if (moneyBits < b1) {
                moneyLimitView.setVisibility(View.VISIBLE);
                moneyLimitView.setText(R.string.xx_redpack_money_signal_limit);
            }

            if (moneyBits > b2) {
                moneyLimitView.setVisibility(View.VISIBLE);
                moneyLimitView.setText(R.string.xx_redpack_money_limit);
            }

            // Sending is enabled only with a chosen member and an amount from 0.01 to 200
            // inclusive.
            if (StringUtil.isNotEmpty(targetAccid) && (b1 <= moneyBits && moneyBits <= b2)) {
                sendButton.setEnabled(true);
            } else {
                sendButton.setEnabled(false);
            }
        }
    }

    /**
     * Must be called before the view is created, because initView reads the type for labels and
     * the team id for the member count.
     */
    public void setupParams(AppCompatActivity activity, XXRedPackType redPackType, String teamId) {
        this.redPackType = redPackType;
        this.teamId = teamId;
        this.activity = activity;
    }

    public final void openTargetSelector() {
        // Opens the member selector for this team; 273 is the request code onActivityResult checks
        // for.
        Postcard postcard = ARouter.getInstance().build("/ui/targetSelector");
        postcard.withString("extra_team_id", teamId);
        postcard.withBoolean("target_redpack_type", false);
        postcard.navigation(getActivity(), 273);
    }

    @NonNull
    public final String buildTeamMemberText() {
        com.netease.nimlib.sdk.team.model.Team nimteam = NimUIKit.getTeamProvider().getTeamById(teamId);

        int memberCount = nimteam.getMemberCount();

        return "本群共" + memberCount + "人,";
    }

    /**
     * Appends the text in the "before" colour, then the link text carrying both the click span and
     * the "after" colour; the builder is filled in place and the caller sets it on membersView.
     */
    public final void appendSpannedText(String text, String pointClickText, SpannableStringBuilder spannableStr, NoLineCllikcSpan clickSpan) {
        SpannableString allMemberText = new SpannableString(text);

        allMemberText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.redpack_point_to_before_color)),
                0, text.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableStr.append(allMemberText);

        SpannableString pointClickSpannable = new SpannableString(pointClickText);

        pointClickSpannable.setSpan(clickSpan, 0, pointClickText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        pointClickSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.redpack_point_to_after_color)),
                0, pointClickText.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableStr.append(pointClickSpannable);
    }

    /**
     * Maps the base type to its targeted variant and shows the blocking dialog; both success and
     * error dismiss it and finish the host, error with a "支付失败" (payment failed) toast.
     */
    public final void sendTargetRedPack(int count, String price) {
        showSendingDialog();

        String redPackType;

        if (this.redPackType == XXRedPackType.NORMAL_GROUP_RED_PACK) {
            redPackType = String.valueOf(XXRedPackType.TARGET_NORMAL_GROUP_RED_PACK.getValue());
        } else {
            redPackType = String.valueOf(XXRedPackType.TARGET_CHANCE_GROUP_RED_PACK.getValue());
        }

        // The cents total received as count goes as the second argument and the price "1" as the
        // third, together with targetAccid.
        RedPacketUtils.INSTANCE.sendTargetRedPacketForServer(
                greeting, String.valueOf(count), price,
                redPackType, teamId, targetAccid, activity, new RedPacketListener<SendRedPacketResult>() {
                    @Override
                    public void onSuccess(SendRedPacketResult t) {
                        DialogMaker.dismissProgressDialog();
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogMaker.dismissProgressDialog();
                        showToast("支付失败");
                        activity.finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                }
        );
    }

    /**
     * Shows a progress dialog with an empty message whose cancel only logs.
     */
    public final void showSendingDialog() {
        DialogMaker.showProgressDialog(getActivity(), null, "", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Logger.i("checkRedPacketIsPay is going");
            }
        }, new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // The first back press (repeat count 0) shows the network tip and finishes the
                // activity, returning false so the dialog also handles the key; every other key
                // event returns true and is consumed.
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    if (getActivity() != null) {
                        ToastUtil.showToast(getActivity(), getActivity().getResources().getString(R.string.net_work_tips));
                        getActivity().finish();
                    }
                    return false;
                } else {
                    return true;
                }
            }
        }).setCanceledOnTouchOutside(false);
    }

    /**
     * Sends in the shared mode with the base type, passing the cents total and the count text as
     * price; the host is finished on both outcomes.
     */
    public final void sendNormalRedPack(final int totalRedPackMoney, String price) {
        showSendingDialog();

        String redPackType;

        if (this.redPackType == XXRedPackType.NORMAL_GROUP_RED_PACK) {
            redPackType = String.valueOf(XXRedPackType.NORMAL_GROUP_RED_PACK.getValue());
        } else {
            redPackType = String.valueOf(XXRedPackType.CHANCE_GROUP_RED_PACK.getValue());
        }

        RedPacketUtils.INSTANCE.sendRedPacketForServer(
                greeting, String.valueOf(totalRedPackMoney), price,
                redPackType, teamId, activity, new RedPacketListener<SendRedPacketResult>() {
                    @Override
                    public void onSuccess(SendRedPacketResult t) {
                        DialogMaker.dismissProgressDialog();
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path shows "支付失败" (payment failed) before dismissing the
                        // dialog and finishing.
                        ToastUtil.showToast(getActivity(), "支付失败");
                        DialogMaker.dismissProgressDialog();
                        activity.finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                }
        );
    }
}
