/*
 * Collects an amount and a note for one red packet and sends it, either straight to one user or,
 * inside a team, to a chosen recipient. The launching intent supplies the recipient account, team
 * id and packet type; initView reads them and wires the filters and watcher, and initTargetInfo
 * decides whether the recipient row is shown and can be tapped. amountFilter and amountWatcher
 * share amountValid to block bad keystrokes, and the watcher controls the send button.
 * submitRedPack converts yuan to cents and picks one of two sendRedPack overloads, each of which
 * closes the screen when the server call ends.
 */
package com.quatevio.xiaoxin.redpacketkit.activity.send;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quatevio.xiaoxin.commonlibrary.data.redpack.SendRedPacketResult;
import com.quatevio.xiaoxin.commonlibrary.utils.RexUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.StringUtil;
import com.quatevio.xiaoxin.commonlibrary.utils.ThrottleOnClickListener;
import com.quatevio.xiaoxin.redpacketkit.R;
import com.quatevio.xiaoxin.redpacketkit.base.XXRedpackBaseActivity;
import com.quatevio.xiaoxin.redpacketkit.utils.RedPacketListener;
import com.quatevio.xiaoxin.redpacketkit.utils.RedPacketUtils;
import com.quatevio.xiaoxin.redpacketkit.utils.XXRedPackType;
import com.quatevio.xiaoxin.redpacketkit.utils.filter.EmojiFilter;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;

public class XXP2PSendRedPackPageActivity extends XXRedpackBaseActivity {

    public EditText amountInput;
    public EditText descInput;
    public TextView limitText;
    public Button sendButton;
    public TextView moneyText;

    /**
     * Shared by amountFilter and amountWatcher: false means the next edit that reaches
     * amountFilter is dropped, and the filter then sets it back to true.
     */
    public boolean amountValid = true;

    public Handler handler = new Handler();
    public RelativeLayout confirmFriendLayout;
    public String targetAccid;
    public TextView targetNameText;
    public ImageView arrowImage;
    public String teamId;
    /**
     * Packet type code from the intent, -1 when the extra is absent; it is compared with
     * XXRedPackType values to choose the layout and the send call.
     */
    public int redPackType;
    /**
     * The note actually sent; submitRedPack sets it just before either sendRedPack overload reads
     * it.
     */
    public String message;

    /**
     * Throttled listener shared by the send button and the recipient row; any other view id does
     * nothing.
     */
    public ThrottleOnClickListener clickListener = new ThrottleOnClickListener() {
        @Override
        public void onClicked(View v) {
            if (v.getId() == R.id.xx_red_pack_btn) {
                submitRedPack();
            } else if (v.getId() == R.id.xx_redpack_confirm_friend) {
                openTargetSelector();
            }
        }
    };

    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Disabled first, so only the in-range branch below can turn it back on; empty,
            // non-numeric, zero or over-limit amounts leave it off.
            sendButton.setEnabled(false);
            if (RexUtils.isDecimal(s.toString())) {
                amountValid = true;
                float amount = Float.parseFloat(amountInput.getText().toString());
                DecimalFormat df = new DecimalFormat("0.00");
                // The accepted range is 0 to 200 inclusive, but 0 only updates the display. For
                // example, "12.5" shows ¥12.50 and enables sending, while "250" shows ¥250.00 with
                // the limit warning.
                if (0 <= amount && amount <= 200) {
                    limitText.setVisibility(View.INVISIBLE);
                    if (amount != 0) {
                        sendButton.setEnabled(true);
                    }
                    moneyText.setText("\u00A5" + df.format(amount));
                    sendButton.setTextColor(getResources().getColor(R.color.redpack_btn_content_value));
                } else {
                    limitText.setVisibility(View.VISIBLE);
                    moneyText.setText("\u00A5" + df.format(amount));
                }
            } else {
                // Non-numeric text marks amountValid false, so amountFilter drops the following
                // edit; an empty field is the exception and resets the display to ¥0.00.
                amountValid = false;
                if (s.toString().equals("")) {
                    amountValid = true;
                    moneyText.setText("\u00A5" + "0.00");
                }
            }
        }
    };

    public final void initView() {
        amountInput = (EditText) findView(R.id.xx_red_pack_input_number);
        descInput = (EditText) findView(R.id.xx_red_pack_money_des);
        limitText = (TextView) findView(R.id.xx_red_pack_money_limit);
        sendButton = (Button) findView(R.id.xx_red_pack_btn);
        moneyText = (TextView) findView(R.id.xx_red_pack_money);
        confirmFriendLayout = (RelativeLayout) findView(R.id.xx_redpack_confirm_friend);
        targetNameText = (TextView) findView(R.id.xx_redpack_target_name);
        arrowImage = (ImageView) findView(R.id.xx_redpack_choose_arrow);
        // 初始化数据
        targetAccid = getIntent().getStringExtra("accid");
        teamId = getIntent().getStringExtra("xx_target_teamid");
        // Defaults to -1 when the caller passes no type, which later follows the team path.
        redPackType = getIntent().getIntExtra("xx_is_target_redpack", -1);
        initTargetInfo();
        // 初始化输入框
        focusAmountInput();
        // At most six characters for the amount, e.g. "200.00"; amountFilter then limits the
        // number of decimals.
        amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), amountFilter()});
        // Filters run in array order: the 25-character cap, then EmojiFilter, then inputDesFilter.
        descInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25), new EmojiFilter(), inputDesFilter()});
        amountInput.addTextChangedListener(amountWatcher);
        sendButton.setOnClickListener(clickListener);
    }

    @NonNull
    public final InputFilter inputDesFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Adds the inserted text to the whole current note; if the total passes 25, the
                // insertion is dropped entirely. For example, pasting 6 characters after 20 gives
                // 26, so nothing is inserted.
                String remainText = descInput.getText().toString();
                String newText = (remainText + source);
                if (newText.length() <= 25) {
                    return null;
                }
                return "";
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Answer from the selector that openTargetSelector opened with the same request code 273;
        // the chosen account replaces targetAccid, so the next submit goes to it.
        if (requestCode == 273 && resultCode == Activity.RESULT_OK) {
            targetAccid = data.getStringExtra("targetAccid");
            String targetName = data.getStringExtra("targetNick");
            targetNameText.setText(targetName);
            updateDescHint();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Logger.i("XXP2p send checkRedPacketIsPay onBackPressed");
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx_send_p2p_red_pack_activity);
        applyStatusBarColor(this, R.color.redpack_bg);
        initTitleBar(R.string.xx_redpack_send, 0);
        initView();
    }

    public final void openTargetSelector() {
        ARouter.getInstance()
                .build("/ui/targetSelector")
                .withString("extra_team_id", teamId)
                .withBoolean("target_redpack_type", false)
                .navigation(this, 273);
    }

    public final void showSendingDialog() {
        DialogMaker.showProgressDialog(this, null, "", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Logger.i("checkRedPacketIsPay is going");
            }
        }, new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back while sending shows the network tip and closes the screen; returning false
                // leaves the back key to the dialog's default handling, while every other key
                // returns true and is consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    showToast(getApplicationContext().getResources().getString(R.string.net_work_tips));
                    XXP2PSendRedPackPageActivity.this.finish();
                    return false;
                }
                return true;
            }
        }).setCanceledOnTouchOutside(false);
    }

    public final void focusAmountInput() {
        // Runs 200 ms later on the main thread, after onCreate has returned, to focus the amount
        // field and ask for the soft keyboard.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                amountInput.setFocusable(true);
                amountInput.setFocusableInTouchMode(true);
                amountInput.requestFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(amountInput, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    @NonNull
    public final InputFilter amountFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String currentText = amountInput.getText().toString();
                // Looks at the text before the edit. With two digits after the point, e.g. "1.23"
                // (4 - 1 = 3 > 2), the next input is dropped, while "1.2" (3 - 1 = 2) still takes
                // one more. A deletion has an empty source, so returning "" still lets it go
                // through.
                if (currentText.contains(".") && (currentText.length() - currentText.indexOf(".") > 2)) {
                    amountValid = false;
                }
                // A point typed into an empty field is refused, so the amount cannot start with a
                // bare ".".
                if (amountInput.getText().toString().equals("") && source.equals(".")) {
                    amountValid = false;
                }
                if (amountValid) {
                    return null;
                }
                // reject this input once and allow the next one
                amountValid = true;
                return "";
            }
        };
    }

    public final void submitRedPack() {
        String message = descInput.getText().toString();
        if (StringUtil.isEmpty(message)) {
            message = descInput.getHint().toString();
        }
        this.message = StringUtil.clean(message);
        // Converts yuan to cents with rounding, e.g. 12.34 becomes 1234; the field must hold a
        // number here, or parseFloat throws.
        int amount = Math.round((Float.parseFloat(amountInput.getText().toString()) * 100));
        // Only P2P_RED_PACK takes the direct call with just the account; every other type,
        // including -1, takes the team call with both the team id and the recipient. The packet
        // count is always "1".
        if (redPackType == XXRedPackType.P2P_RED_PACK.getType()) {
            sendRedPack(amount, "1", targetAccid, String.valueOf(redPackType));
        } else {
            sendRedPack(amount, "1", teamId, String.valueOf(redPackType), targetAccid);
        }
    }

    public final void initTargetInfo() {
        // Direct packets hide the recipient row. Team packets show it with the name from
        // TeamHelper and set the note hint; for the master type the row has no arrow and ignores
        // taps, and otherwise tapping it opens the selector.
        if (redPackType == XXRedPackType.P2P_RED_PACK.getType()) {
            confirmFriendLayout.setVisibility(View.GONE);
        } else {
            confirmFriendLayout.setVisibility(View.VISIBLE);
            // 接受者为管理者
            if (redPackType == XXRedPackType.TARGET_TO_MASTER_RED_PACK.getType()) {
                arrowImage.setVisibility(View.GONE);
                confirmFriendLayout.setClickable(false);
            } else { // 接受者为普通用户
                confirmFriendLayout.setVisibility(View.VISIBLE);
                confirmFriendLayout.setClickable(true);
                confirmFriendLayout.setOnClickListener(clickListener);
            }
            targetNameText.setText(TeamHelper.getDisplayNameWithoutMe(teamId, targetAccid));
            updateDescHint();
        }
    }

    public final void updateDescHint() {
        // Without a team id the hint stays as the layout set it, and submitRedPack sends that hint
        // when the note is empty.
        if (StringUtil.isNotEmpty(teamId)) {
            if (redPackType == XXRedPackType.TARGET_TO_MASTER_RED_PACK.getType()) {
                descInput.setHint(getResourceString(R.string.xx_redpack_target_master));
            } else {
                descInput.setHint(getResourceString(R.string.xx_redpack_target_normal));
            }
        }
    }

    public final void sendRedPack(int amount, String num, String teamId, String redPackType, String toAccid) {
        // Both overloads show the blocking dialog, then on success or error dismiss it and finish
        // the activity; onComplete does nothing.
        showSendingDialog();
        RedPacketUtils.INSTANCE.sendTargetRedPacketForServer(message, String.valueOf(amount), num, redPackType, teamId, toAccid,
                this, new RedPacketListener<SendRedPacketResult>() {
                    @Override
                    public void onSuccess(SendRedPacketResult result) {
                        DialogMaker.dismissProgressDialog();
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogMaker.dismissProgressDialog();
                        showToast("支付失败");
                        finish();
                    }
                });
    }

    public final void sendRedPack(int amount, String num, String accid, String redPackType) {
        showSendingDialog();
        // Direct send: the server gets only the single recipient account, with no team id.
        RedPacketUtils.INSTANCE.sendRedPacketForServer(message, String.valueOf(amount), num, redPackType, accid,
                this, new RedPacketListener<SendRedPacketResult>() {
                    @Override
                    public void onSuccess(SendRedPacketResult result) {
                        DialogMaker.dismissProgressDialog();
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogMaker.dismissProgressDialog();
                        showToast("支付失败");
                        finish();
                    }
                });
    }
}
