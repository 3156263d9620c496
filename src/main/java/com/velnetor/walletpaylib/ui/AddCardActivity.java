/*
 * First step of adding a bank card: the user types a card number, which is checked locally with
 * StringUtil.checkBankCard and then on the server with validateBankCard, and a successful
 * CardInfoModel is handed field by field to AddCardSecondActivity. A link opens
 * BankCardListActivity to show the supported banks. initListener uses the views that initView
 * looks up, so it must run after it. This screen stays open while the second step runs, and that
 * step closes it through CusActivityManager once binding succeeds.
 */
package com.velnetor.walletpaylib.ui;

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
import com.velnetor.walletpaylib.R;
import com.velnetor.walletpaylib.http.HttpManager;
import com.velnetor.walletpaylib.model.CardInfoModel;
import com.velnetor.tools.view.TitleBar;

/**
 * 添加银行卡：输入并校验银行卡号
 */
public class AddCardActivity extends BaseActivity {
    public ClearEditText cardNumEdit;
    public Button nextButton;
    public TextView supportText;
    public TitleBar titleBar;


    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.actionbar);
        supportText = (TextView) findViewById(R.id.tv_support);
        nextButton = (Button) findViewById(R.id.btn_next);
        cardNumEdit = (ClearEditText) findViewById(R.id.cet_bankCardNum);
        ((LinearLayout) findViewById(R.id.ll_fumin)).setVisibility(JrmfClient.getShowFumin()?View.VISIBLE:View.GONE);
        // Opens the soft keyboard on the card field so typing can start at once.
        KeyboardUtil.popInputMethod(cardNumEdit);
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        supportText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitle("添加银行卡");
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_wp_activity_add_card;
    }


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddCardActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when request code 260 or 261 comes back with RESULT_OK; any
        // other code, or a cancelled result, leaves it open.
        if ((requestCode == 260 || requestCode == 261) && resultCode == RESULT_OK ) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_support) {
            BankCardListActivity.start(context);
        } else if (id == R.id.btn_next) {
            requestBindCard();
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * A rejected number only shows a toast and sends nothing. Both callbacks close the loading
     * dialog first so it never outlives the request; a non-success reply shows respmsg and stays
     * on this screen.
     */
    private void requestBindCard(){
        final String bankCard = cardNumEdit.getText().toString();
        if (!StringUtil.checkBankCard(bankCard)){
            ToastUtil.showToast(this,"请输入正确的银行卡号");
        }else {
            DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_wp_loading));
            HttpManager.validateBankCard(context,userToken,bankCard,new OkHttpModelCallBack<CardInfoModel>() {
                @Override
                public void onSuccess(CardInfoModel model) {
                    DialogDisplay.getInstance().dialogCloseLoading(context);
                    if (model.isSuc()){
                        // Argument order matters: bankName goes in as cardName and identityNo as
                        // the id, matching the parameters of start.
                        AddCardSecondActivity.start(context,model.realName,model.bankName,model.identityNo,model.bankCardNo,model.isAuthentication,model.bankNo,model.note);
                    }else {
                        ToastUtil.showToast(context,model.respmsg);
                    }
                }

                @Override
                public void onFail(String error) {
                    DialogDisplay.getInstance().dialogCloseLoading(context);
                    ToastUtil.showToast(context,error);
                }
            });
        }
    }
}
