package com.velnetor.rplib.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnetor.rplib.R;
import com.velnetor.rplib.http.model.BankCardModel;
import com.velnetor.rplib.http.model.WalletInfoModel;
import com.velnetor.tools.utils.ScreenUtil;
import com.velnetor.tools.utils.StringUtil;

/**
 * The sheet of ways to pay: balance (0, only when it is enough), each bound card (1 with its
 * index), Alipay (2) and WeChat (3) when the service offers them, and adding a card (4).
 */
public class BasePayTypeCheckPopWindow extends PopupWindow {

    /**
     * Hears the chosen row and the closing of the sheet. On a row tap, onDismisss comes before
     * onClick.
     */
    public interface OnClickListener {
        /**
         * payType is 0 to 4 as in the class comment. cardIndex is the card's position in
         * myBankcards for type 1, else 0.
         */
        void onClick(int payType, int cardIndex);

        void onDismisss();
    }

    private final Activity activity;
    private final LinearLayout rows;
    private OnClickListener listener;

    public BasePayTypeCheckPopWindow(Activity activity, WalletInfoModel payInfo, String balance, boolean enough) {
        // A focusable popup whose content is the list of rows. It fills the width and wraps the
        // rows' height.
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        rows = (LinearLayout) getContentView();
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(activity.getResources().getColor(R.color.jrmf_b_white));
        // A transparent background, so only the rows' white shows.
        setBackgroundDrawable(new ColorDrawable(0));
        // The balance row is always first. When the balance is not enough it is disabled, so a tap
        // on it does nothing, but it still shows the amount.
        addRow("零钱（余额 ¥ " + StringUtil.formatMoney(balance) + "）" + (enough ? "" : " 余额不足"), 0, 0, enough);
        // With no bound cards the list may be null, and then no card rows are added.
        if (payInfo.myBankcards != null) {
            for (int i = 0; i < payInfo.myBankcards.size(); i++) {
                BankCardModel card = payInfo.myBankcards.get(i);
                // cardIndex is i, so the caller finds the card again in payInfo.myBankcards.
                addRow(card.bankName + "(" + card.bankCardNoDesc + ")", 1, i, true);
            }
        }
        // Only the exact text "1" turns the option on. Any other value or null leaves it out.
        if ("1".equals(payInfo.isSupportAliPay)) {
            addRow(activity.getString(R.string.alipay), 2, 0, true);
        }
        if ("1".equals(payInfo.isSupportWeChatPay)) {
            addRow(activity.getString(R.string.jrmf_rp_wx), 3, 0, true);
        }
        // Adding a card is always the last row.
        addRow(activity.getString(R.string.add_card_pay), 4, 0, true);
        // Every close reports onDismisss, whether it comes from a row tap or an outside touch.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismisss();
                }
            }
        });
    }

    private void addRow(String text, final int payType, final int cardIndex, boolean enabled) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setEnabled(enabled);
        int padding = ScreenUtil.dp2px(activity, 14);
        row.setPadding(padding, padding, padding, padding);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener hears onDismisss before onClick.
                dismiss();
                if (listener != null) {
                    listener.onClick(payType, cardIndex);
                }
            }
        });
        rows.addView(row);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
