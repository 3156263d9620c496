/*
 * First step of binding a bank card: takes a card number, checks it locally, then asks the server
 * to verify it. The verify response's isAuthentication picks the next screen: the personal-info
 * form for "0", or the second binding screen otherwise. The response travels along as the
 * "resultObj" extra. Both follow-up screens are started for a result, and a RESULT_OK from either
 * closes this one as well, so a finished binding also leaves the card-number step.
 */
package com.velnetor.rplib.ui;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.rplib.R;
import com.velnetor.rplib.http.HttpManager;
import com.velnetor.rplib.http.model.BankCardAuthModel;
import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.floattextview.FloatingLabelTextView;

public class AddCardActivity extends BaseActivity {

    public TextView supportBanksText;
    public Button nextButton;
    public FloatingLabelTextView cardNoInput;

    public TextView tvTips;

    /**
     * Callers pass the account's real name, which initView reads back from the "realname" extra to
     * fill the tip; null or empty hides the tip.
     */
    public static void start(Context context,String realname){
        Intent intent = new Intent(context,AddCardActivity.class);
        intent.putExtra("realname",realname);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_add_card;
    }

    @Override
    public void initListener() {
        supportBanksText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        actionBarView.getIvBack().setOnClickListener(this);
    }

    @Override
    public void initView() {
        tvTips = (TextView) findViewById(R.id.tv_tips);
        cardNoInput = (FloatingLabelTextView) findViewById(R.id.ftv_cardno);
        supportBanksText = (TextView) findViewById(R.id.tv_support_banks);
        nextButton = (Button) findViewById(R.id.btn_next_step1);
        LinearLayout llFumin = (LinearLayout) findViewById(R.id.ll_fumin);
        llFumin.setVisibility(JrmfClient.getShowFumin() ? View.VISIBLE : View.GONE);

        String realname = getIntent().getStringExtra("realname");
        if (StringUtil.isNotEmptyAndNull(realname)) {
            // The name replaces the placeholder, so a realname of "A" gives "请用A名下银行储蓄卡".
            tvTips.setText("请用XXX名下银行储蓄卡".replace("XXX",realname));
        }else{
            tvTips.setVisibility(View.GONE);
        }

        // Number-only input, and the keyboard is raised so the user can type at once.
        cardNoInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        KeyboardUtil.popInputMethod(cardNoInput.getEditText());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 260 and 261 are the request codes used in requestBindCard; a successful binding in
        // either follow-up screen closes this step too.
        if((requestCode == 260 || requestCode == 261) && resultCode == RESULT_OK){
            finish();
        }
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.tv_support_banks) {
            startActivity(new Intent(AddCardActivity.this, BankCardListActivity.class));
        } else if (id == R.id.btn_next_step1) {
            // Two checks run before any request: an empty number, or one that fails
            // StringUtil.checkBankCard, stops with a toast.
            String cardNo = cardNoInput.getText().toString();
            if (StringUtil.isEmpty(cardNo)) {
                ToastUtil.showToast(AddCardActivity.this,getString(R.string.card_num_empty));
                return;
            }
            if (!StringUtil.checkBankCard(cardNo)) {
                ToastUtil.showToast(AddCardActivity.this,getString(R.string.card_num_error));
                return;
            }
            requestBindCard();
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    // 查询卡信息，按是否实名进入对应的绑卡页面
    private void requestBindCard() {
        String cardNo = cardNoInput.getText().toString();
        if (cardNo == null || cardNo.isEmpty() || cardNo.length() == 0) {
            ToastUtil.showToast(AddCardActivity.this,"请输入正确银行卡号");
            return;
        }
        // The loading dialog opened here is closed first thing in both onFail and onSuccess.
        DialogDisplay.getInstance().dialogLoading(AddCardActivity.this, "加载中...", this);
        HttpManager.verifyBankCard(context, userid, thirdToken, cardNo, new OkHttpModelCallBack<BankCardAuthModel>() {
            @Override
            public void onFail(String msg) {
                DialogDisplay.getInstance().dialogCloseLoading(AddCardActivity.this.context);
                ToastUtil.showToast(AddCardActivity.this.context,msg);
            }

            @Override
            public void onSuccess(BankCardAuthModel result) {
                DialogDisplay.getInstance().dialogCloseLoading(AddCardActivity.this.context);
                // A response that parses but is not successful shows the server's respmsg instead
                // of moving on.
                if (result.isSuccess()) {
                    String isAuthentication = result.isAuthentication;
                    // Only the exact string "0" leads to the personal-info form; null or any other
                    // value goes to AddCardSecondActivity. The model is Serializable through
                    // BaseModel, which lets it ride in the Intent.
                    if (isAuthentication != null && isAuthentication.equals("0")) {
                        startActivityForResult(new Intent(AddCardActivity.this, AddCardFirsstActivity.class).putExtra("resultObj", result), 261);
                    } else {
                        startActivityForResult(new Intent(AddCardActivity.this, AddCardSecondActivity.class).putExtra("resultObj", result),260);
                    }
                } else {
                    ToastUtil.showToast(AddCardActivity.this,result.respmsg);
                }
            }
        });
    }
}
