package com.velnetor.walletpaylib.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnetor.walletpaylib.R;
import com.velnetor.walletpaylib.model.AccountModel;
import com.velnetor.walletpaylib.model.WalletModel;

/**
 * 选择支付方式：零钱 0、银行卡 5（按卡的位置）、支付宝 2、微信 3、添加银行卡 4
 */
public class BasePayTypeCheckPopWindow extends PopupWindow {

    public interface OnClickListener {
        void onClick(int payType, int position);

        void onDismisss();
    }

    private final Activity activity;
    private final LinearLayout rows;
    private OnClickListener listener;

    public BasePayTypeCheckPopWindow(Activity activity, WalletModel order, String balance, boolean enough) {
        // Focusable, so the window takes key events such as back.
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        rows = (LinearLayout) getContentView();
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(0xFFFFFFFF);
        // A background drawable, even a transparent one, lets the window close on outside touches;
        // the white comes from the rows.
        setBackgroundDrawable(new ColorDrawable(0));
        // When the balance is not enough its row is still shown, but disabled.
        if (order.isSupportBalancePay == 1) {
            addRow(activity.getString(R.string.jrmf_wp_balance, balance), 0, 0, enough);
        }
        if (order.myBankcards != null) {
            for (int i = 0; i < order.myBankcards.size(); i++) {
                AccountModel card = order.myBankcards.get(i);
                // Every card row has payType 5; position is its index in myBankcards, which the
                // listener uses to pick the card.
                addRow(card.bankName + "(" + card.bankCardNoDesc + ")", 5, i, true);
            }
        }
        // These flags are Strings "1", unlike isSupportBalancePay, which is an int.
        if ("1".equals(order.isSupportAliPay)) {
            addRow(activity.getString(R.string.jrmf_wp_alipay), 2, 0, true);
        }
        if ("1".equals(order.isSupportWeChatPay)) {
            addRow(activity.getString(R.string.jrmf_wp_wechat), 3, 0, true);
        }
        // Always present and always last.
        addRow(activity.getString(R.string.jrmf_wp_add_card_pay), 4, 0, true);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismisss();
                }
            }
        });
    }

    private void addRow(String text, final int payType, final int position, boolean enabled) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setPadding(40, 36, 40, 36);
        // A disabled row takes no taps, so its listener never fires.
        row.setEnabled(enabled);
        row.setTextColor(enabled ? 0xFF333333 : activity.getResources().getColor(R.color.jrmf_wp_row_disabled));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing also reaches the listener's onDismisss.
                dismiss();
                if (listener != null) {
                    listener.onClick(payType, position);
                }
            }
        });
        rows.addView(row);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
