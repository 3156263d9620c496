/*
 * Second step of adding a bank card: shows the card from the first step, collects name, ID number
 * and phone where needed, asks the server to send a code, then binds the card with that code.
 * initData fills the card fields from the Bundle it is given, using the same keys that start
 * writes. Binding takes two calls in order: tv_send_code runs submitBind, which sends the code and
 * stores mobileToken in requestToken, and btn_confirm runs requestSmsCode, which refuses to bind
 * until requestToken is set. On success it may open SetPwdActivity, then closes both add-card
 * screens.
 */
package com.velnetor.walletpaylib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.manager.CusActivityManager;
import com.velnetor.tools.utils.CountUtil;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.walletpaylib.R;
import com.velnetor.walletpaylib.http.HttpManager;
import com.velnetor.walletpaylib.model.BindCardModel;
import com.velnetor.walletpaylib.model.SmsCodeModel;
import com.velnetor.tools.view.TitleBar;

/**
 * 添加银行卡：填写身份信息、手机号并验证短信验证码
 */
public class AddCardSecondActivity extends BaseActivity{
    public ClearEditText phoneEdit,codeEdit,idCardEdit,nameEdit;

    public Button confirmButton;
    public TextView sendCodeText,bankCardText,idCardText,nameText,protocolText,fuminProtocolText,chargeTipText;
    public TitleBar titleBar;
    /**
     * 真名
     */
    public String realName;
    /**
     * 身份证号
     */
    public String idCardNum;
    /**
     * 银行卡号
     */
    public String bankCardNum;
    /**
     * 银行名称
     */
    public String cardName;
    /**
     * 银行编号
     */
    public String bankNo;
    /**
     * 0不认证 1认证
     */
    public int authType;
    /**
     * 备注
     */
    public String note;
    /**
     * 请求验证码Token
     */
    public  String requestToken;


    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.actionbar);
        bankCardText = (TextView) findViewById(R.id.tv_bankCardNum);
        idCardEdit = (ClearEditText) findViewById(R.id.cet_idCardNum);
        phoneEdit = (ClearEditText) findViewById(R.id.cet_phone);
        nameEdit = (ClearEditText) findViewById(R.id.cet_name);
        codeEdit = (ClearEditText) findViewById(R.id.cet_code);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        nameText = (TextView) findViewById(R.id.tv_name);
        idCardText = (TextView) findViewById(R.id.tv_idCardNum);
        sendCodeText = (TextView) findViewById(R.id.tv_send_code);
        protocolText = (TextView) findViewById(R.id.tv_protocol);
        fuminProtocolText = (TextView) findViewById(R.id.tv_fumin_protocol);
        fuminProtocolText.setVisibility(JrmfClient.getShowFumin()?View.VISIBLE:View.GONE);
        chargeTipText = (TextView) findViewById(R.id.tv_charge_tip);
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        fuminProtocolText.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitle("添加银行卡");

        // When the Bundle is null nothing is restored, so the card label, tip and name and ID
        // views keep their layout defaults.
        if (savedInstanceState != null) {
            realName = savedInstanceState.getString("realName");
            idCardNum = savedInstanceState.getString("idCardNum");
            bankCardNum = savedInstanceState.getString("bankCardNum");
            cardName = savedInstanceState.getString("cardName");
            bankNo = savedInstanceState.getString("bankNo");
            note = savedInstanceState.getString("note");
            authType = savedInstanceState.getInt("isAuthentication");

            // bankCardNum must be non-null and at least four characters long; only its last four
            // are shown, so a number ending 1234 appears as the card name followed by (1234).
            bankCardText.setText(cardName + "(" + bankCardNum.substring(bankCardNum.length()-4,bankCardNum.length()) + ")");

            // The charge tip text is replaced only when note is not empty.
            if (StringUtil.isNotEmpty(note)){
                chargeTipText.setText(note);
            }

            // authType 1 shows the masked name and ID as read-only text and hides the edit fields,
            // and submitBind then skips their checks and sends the restored values.
            if (authType == 1){
                nameEdit.setVisibility(View.GONE);
                nameText.setVisibility(View.VISIBLE);
                nameText.setText(StringUtil.nameReplace(realName));
                idCardText.setVisibility(View.VISIBLE);
                idCardEdit.setVisibility(View.GONE);
                idCardText.setText(StringUtil.idCardReplace(idCardNum));
            }else {
                nameEdit.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.GONE);
                idCardText.setVisibility(View.GONE);
                idCardEdit.setVisibility(View.VISIBLE);
                // Masked hints are set only when both name and ID are present; the user may leave
                // the fields empty, and submitBind then falls back to these values.
                if (StringUtil.isNotEmptyAndNull(realName) && StringUtil.isNotEmptyAndNull(idCardNum)) {
                    nameEdit.setHint(StringUtil.nameReplace(realName));
                    idCardEdit.setHint(StringUtil.idCardReplace(idCardNum));
                }
            }
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.jrmf_wp_activity_add_card_second;
    }

    /**
     * Packs every card field into the Intent extras under the keys initData reads back; authType
     * goes in as an int under "isAuthentication".
     */
    public static void start(Activity activity,String realName,String cardName,String id,String bankCard,int authType,String bankNo,String note) {
        Intent intent = new Intent(activity, AddCardSecondActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("realName",realName);
        bundle.putString("cardName",cardName);
        bundle.putString("idCardNum",id);
        bundle.putString("bankCardNum",bankCard);
        bundle.putInt("isAuthentication",authType);
        bundle.putString("bankNo",bankNo);
        bundle.putString("note",note);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        // Here btn_confirm binds the card through requestSmsCode, and tv_send_code asks for the
        // code through submitBind.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_confirm) {
            requestSmsCode();
        } else if (id == R.id.tv_send_code) {
            submitBind();
        } else if (id == R.id.tv_protocol) {
            EnBrowserActivity.start(context,272);
        } else if (id == R.id.tv_fumin_protocol) {
            EnBrowserActivity.start(context,256);
        }
    }


    /**
     * For cards with authType other than 1, each empty field falls back to the value restored from
     * the Bundle: an empty name needs a non-empty realName, and an empty ID needs idCardNum to
     * pass isIDCard. Typed values overwrite realName and idCardNum, so they are sent again if the
     * code is requested once more.
     */
    private void submitBind(){

        if(authType != 1){
            if(StringUtil.isEmpty(nameEdit.getText().toString().trim())){
                if(StringUtil.isEmpty(realName)){
                    ToastUtil.showToast(context,getString(R.string.jrmf_wp_name_error));
                    return ;
                }
            }else {
                realName  = nameEdit.getText().toString().trim();
            }

            if(StringUtil.isEmpty(idCardEdit.getText().toString().trim())){
                if(!StringUtil.isIDCard(idCardNum)){
                    ToastUtil.showToast(context,getString(R.string.jrmf_wp_id_card_error));
                    return ;
                }
            }else {
                idCardNum = idCardEdit.getText().toString().trim();
            }
        }

        // The phone is checked for every card type, and bankNo must also be set, since the code
        // request sends it with the card number.
        final String phone = phoneEdit.getText().toString().trim();
        if(!StringUtil.isMobile(phone)){
            ToastUtil.showToast(context,getString(R.string.jrmf_wp_phone_num_error));
            return ;
        }

        if (StringUtil.isEmpty(bankNo)){
            ToastUtil.showToast(context,getString(R.string.jrmf_wp_card_id_error));
            return ;
        }

        DialogDisplay.getInstance().dialogLoading(this, "加载中...", this);
        HttpManager.sendBindCardCode(context, userToken,realName,idCardNum,bankNo,bankCardNum,phone, new OkHttpModelCallBack<SmsCodeModel>() {
            @Override
            public void onSuccess(SmsCodeModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                // A null reply is treated as a network error rather than read.
                if (model == null) {
                    ToastUtil.showToast(context, getString(R.string.jrmf_wp_network_error));
                }else {
                    if (model.isSuc()) {
                        // Starts a 60-second countdown (60 * 1000 ms, ticking every 1000 ms) on
                        // sendCodeText, and keeps mobileToken so requestSmsCode can bind.
                        new CountUtil(60 * 1000L, 1000L, sendCodeText, 0).start();
                        ToastUtil.showToast(context,getString(R.string.jrmf_wp_verify_code_suss));
                        requestToken = model.mobileToken;
                    } else {
                        ToastUtil.showToast(context, model.respmsg);
                    }
                }
            }

            @Override
            public void onFail(String error) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, error);
            }
        });
    }


     /**
      * Binding needs the token from a successful code request and a non-empty code; identity, bank
      * and phone go out as empty strings here, so only requestToken, userToken and the code carry
      * values.
      */
     private void requestSmsCode(){
         if(StringUtil.isEmpty(requestToken)){
             ToastUtil.showToast(context,getString(R.string.jrmf_wp_req_code));
             return ;
         }


         String code = codeEdit.getText().toString().trim();
         if(StringUtil.isEmpty(code)){
             ToastUtil.showToast(context,getString(R.string.jrmf_wp_input_code));
             return ;
         }

         DialogDisplay.getInstance().dialogLoading(this, "加载中...", this);
         HttpManager.bindCard(context,requestToken,userToken, "", "", "","", "",code,new OkHttpModelCallBack<BindCardModel>() {
             @Override
             public void onSuccess(BindCardModel bindCardModel) {
                 DialogDisplay.getInstance().dialogCloseLoading(context);
                 if (bindCardModel.isSuc()){
                     ToastUtil.showToast(context,getString(R.string.jrmf_wp_add_card_suc));
                         // Any isSetPwd other than 0 opens SetPwdActivity in NORMAL state before
                         // both screens close.
                         if(bindCardModel.isSetPwd != 0){
                             SetPwdActivity.start(context, SetPwdState.NORMAL);
                         }
                         // Closes the first add-card screen, which stayed open behind this one,
                         // and then this one.
                         CusActivityManager.getInstance().finishActivity(AddCardActivity.class);
                         finish();

                 }else {
                     ToastUtil.showToast(context,bindCardModel.respmsg);
                 }
             }
             @Override
             public void onFail(String error) {
                 DialogDisplay.getInstance().dialogCloseLoading(context);
                 // An error string exactly equal to "timeout" gets its own bind-timeout message;
                 // any other error is shown as given.
                 if("timeout".equals(error)){
                     ToastUtil.showToast(context,getString(R.string.jrmf_wp_bind_card_timeout));
                 }else {
                     ToastUtil.showToast(context,error);
                 }
             }
         });
    }

}
