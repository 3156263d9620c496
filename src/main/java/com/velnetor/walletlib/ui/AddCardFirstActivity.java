/*
 * First add-card step: the user types a card number, it is checked locally, then sent to the
 * server for lookup. A failed local check stops with a toast and no request. On a successful
 * lookup the reply's name, bank, ID, card number, auth flag, bank number and note go to
 * AddCardSecondActivity; server errors and transport failures only show a toast. A separate link
 * opens the supported-bank list.
 */
package com.velnetor.walletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.http.HttpManager;
import com.velnetor.walletlib.http.model.AddCardResult;

public class AddCardFirstActivity extends BaseActivity {
    private ClearEditText cardNumEdit;
    private Button        nextButton;
    private TextView      supportView;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AddCardFirstActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_add_card_first;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        cardNumEdit = (ClearEditText) findViewById(R.id.cet_bankCardNum);
        nextButton = (Button) findViewById(R.id.btn_next);
        supportView = (TextView) findViewById(R.id.tv_support);
        LinearLayout fuminLayout = (LinearLayout) findViewById(R.id.ll_fumin);
        fuminLayout.setVisibility(JrmfClient.getShowFumin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData(Bundle bundle) {
        titleBar.setTitle("添加银行卡");
        // Opens the soft keyboard on the card field so typing can begin at once.
        KeyboardUtil.popInputMethod(cardNumEdit);
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(this);
        supportView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.btn_next) {//提交银行卡并查询银行卡信息
            submitCard();
        } else if (viewId == R.id.tv_support) {
            SupportBankCardActivity.start(this);
        }
    }

    private void submitCard() {
        // Trims only the ends; spaces inside the number reach checkBankCard unchanged.
        final String cardNum = cardNumEdit.getText().toString().trim();
        // Local format check; a false result stops here, before any dialog or request.
        boolean equals = StringUtil.checkBankCard(cardNum);
        if (!equals) {
            ToastUtil.showToast(context, getString(R.string.jrmf_w_card_num_error));
            return;
        }
        // Shown with empty text; both callbacks close it before anything else.
        DialogDisplay.getInstance().dialogLoading(context, "", this);
        HttpManager.queryCardInfo(context, userId, thirdToken, cardNum, new OkHttpModelCallBack<AddCardResult>() {
            @Override
            public void onSuccess(AddCardResult result) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                // A null body is reported as a network error rather than a server message.
                if (result == null) {
                    ToastUtil.showToast(context, getString(R.string.jrmf_w_net_error_l));
                    return;
                }
                if (result.isSuccess()) {
                    // The card number passed on comes from the reply, not from the typed cardNum.
                    AddCardSecondActivity.start(AddCardFirstActivity.this, result.realName, result.bankName, result.identityNo,
                            result.bankCardNo, result.isAuthentication, result.bankNo, result.note);
                } else {
                    // Lookup rejected by the server; its message is shown and the user stays on
                    // this step to edit the number.
                    ToastUtil.showToast(context, result.respmsg);
                }
            }

            @Override
            public void onFail(String errMsg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, errMsg);
            }
        });
    }
}
