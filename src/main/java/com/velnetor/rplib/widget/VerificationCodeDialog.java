/*
 * Shows a fixed-width dialog that cannot be cancelled and asks for the SMS code sent to a phone,
 * showing the phone's last four digits, then passes the user's actions to a callback supplied by
 * the host. Taps on the send control call sendCode, and taps on the next button pass the typed
 * code to subCode. The host calls sendCodeSuc once sending succeeds, which starts a sixty-second
 * countdown. The nested timer rewrites the send control every second and keeps it disabled until
 * the countdown ends, and the field mc holds that timer, or null when none runs.
 */
package com.velnetor.rplib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.rplib.R;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.tools.utils.ScreenUtil;

public class VerificationCodeDialog extends Dialog implements View.OnClickListener {

    public TextView mTv_messamge;
    public ClearEditText mCet_code;
    /**
     * Holds the running countdown, or null. sendCodeSuc and the exit branch cancel it before
     * clearing it, so no two timers write to the send control at once.
     */
    public MyCount mc;
    public ImageView mIv_exit;
    public TextView mTv_send_code;
    public Button mBtn_next;
    public LinearLayout mLayout;
    public View rootView;
    public Context context;
    public TextView mTv_title;
    /**
     * Must hold at least four characters, because bindViews takes its last four with substring,
     * which throws otherwise.
     */
    public String phoneNumber;
    public OnClickListener onClickListener;

    public VerificationCodeDialog(Context context, String phoneNumber) {
        super(context, R.style.jrmf_rp_commondialog);
        this.context = context;
        this.phoneNumber = phoneNumber;
        // The content view must be set before initDialog runs, because bindViews looks its views
        // up in it and findViewById would return null before that.
        rootView = LayoutInflater.from(context).inflate(
                R.layout.jrmf_rp_verification_code_dialog, null);
        setContentView(rootView);
        initDialog();
    }

    private void bindViews() {
        mIv_exit = (ImageView) findViewById(R.id.iv_exit);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mTv_messamge = (TextView) findViewById(R.id.tv_messamge);
        mTv_messamge.setText("请输入手机尾号" + phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length()) + "接受的短信验证码");
        mLayout = (LinearLayout) findViewById(R.id.layout);
        mCet_code = (ClearEditText) findViewById(R.id.cet_code);
        mTv_send_code = (TextView) findViewById(R.id.tv_send_code);
        mBtn_next = (Button) findViewById(R.id.btn_next);
        mIv_exit.setOnClickListener(this);
        mTv_send_code.setOnClickListener(this);
        mBtn_next.setOnClickListener(this);
    }

    private void initDialog() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 320 dp converted to pixels for this screen, and the height follows the
        // content.
        lp.width = ScreenUtil.dip2px(context, 320);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        // Neither the back key nor a tap outside closes the dialog, so within this class only the
        // exit icon calls dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        bindViews();
    }

    @Override
    public void onClick(View v) {
        if (mIv_exit == v) {
            dismiss();
            // Dismissing alone would leave a running timer updating a hidden view, so it is
            // cancelled and the resend label is restored.
            if (mc != null) {
                mTv_send_code.setText("重新发送");
                releaseCount();
            }
        } else if (mTv_send_code == v) {
            if (onClickListener != null) {
                onClickListener.sendCode(mTv_send_code);
            }
        } else if (mBtn_next == v) {
            if (onClickListener != null) {
                onClickListener.subCode(mCet_code.getText().toString());
            }
        }
    }

    public class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mTv_send_code.setText("重新发送");
            mTv_send_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction. For example, 59400 ms gives 59 and a text of
            // length 6, so the first two characters (the seconds) get the red span and the last
            // four, the fixed suffix, get the black span.
            String text = millisUntilFinished / 1000 + "秒后重发";
            SpannableString ss = new SpannableString(text);
            ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.jrmf_rp_red));
            ForegroundColorSpan fcs2 = new ForegroundColorSpan(context.getResources().getColor(R.color.jrmf_rp_black));
            ss.setSpan(fcs, 0, text.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(fcs2, text.length() - 4, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTv_send_code.setText(ss);
            // The control is set unclickable on every tick, so taps during the countdown do
            // nothing until onFinish enables it again.
            mTv_send_code.setClickable(false);
        }
    }

    private void releaseCount() {
        mc.cancel();
        mc = null;
    }

    /**
     * Takes the last four characters as the constructor does, so the same length rule holds, and
     * it also clears any code already typed.
     */
    public void refreshPhoneNum(String phoneNum) {
        mTv_messamge.setText("请输入手机尾号" + phoneNum.substring(phoneNum.length() - 4, phoneNum.length()) + "接收的短信验证码");
        mCet_code.setText("");
    }

    public void sendCodeSuc() {
        if (mc != null) {
            releaseCount();
        }
        // Sixty seconds in one-second ticks, started fresh after any earlier timer was cancelled
        // above.
        mc = new MyCount(60 * 1000, 1000);
        mc.start();
    }

    /**
     * Because this interface is declared in this class, OnClickListener here means this interface
     * rather than the one Dialog inherits. sendCode receives the send control so the host can
     * change it.
     */
    public interface OnClickListener {
        void sendCode(TextView mTv_send_code);

        void subCode(String code);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
