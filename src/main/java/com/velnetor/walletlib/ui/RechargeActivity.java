/*
 * Runs a wallet recharge from a bound bank card. On start it fetches the user's cards, shows the
 * first one with its per-order limit, and waits for an amount. Next checks the amount against that
 * limit and asks the server for an SMS code, which returns a trade id. A password dialog then
 * collects the pay password, and the trade id plus password submit the recharge; on success the
 * screen closes after a short delay. Shared fields carry state between these steps: bankCards,
 * selectedIndex, limit, tradeId and passwordView, each set by an earlier step before a later one
 * reads it.
 */
package com.velnetor.walletlib.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ImageLoadUtil;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.utils.ScreenUtil;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.tools.view.passwordview.GridPasswordView;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.dialog.PayPasswordDialog;
import com.velnetor.walletlib.http.HttpManager;
import com.velnetor.walletlib.http.model.BankAccountListResult;
import com.velnetor.walletlib.http.model.BankCardInfo;
import com.velnetor.walletlib.http.model.BaseModel;
import com.velnetor.walletlib.http.model.TradeResponse;

import java.util.List;

/**
 * 用户充值页面
 */
public class RechargeActivity extends BaseActivity {

    /**
     * Chosen pay type: -1 until the picker is used, then 4 for adding a new card or 5 for a bound
     * card; only selectPayType assigns it.
     */
    public int             selectedType  = -1;
    /**
     * The picker dialog is built on the first showPayTypeDialog call and reused afterwards;
     * dialogView and paytypeContainer belong to it and are null until then.
     */
    public Dialog          selectDialog;
    public View            dialogView;
    public LinearLayout    paytypeContainer;
    public LinearLayout    bankCardLayout;
    public LinearLayout    addCardLayout;
    public ImageView       bankCardIcon;
    public TextView        cardNameView;
    public TextView        cardTypeView;
    public TextView        mountTipView;
    public ClearEditText   moneyEdit;
    public Button          nextButton;
    public ImageView       rightIcon;

    /**
     * True when the card list response has isNewUser equal to 1; it switches the limit tip to the
     * new-user text instead of the card's own limit.
     */
    public boolean            newUser;
    /**
     * Null until a successful load returns at least one card; selectedIndex points into it and
     * starts at 0, the card shown after loading.
     */
    public List<BankCardInfo> bankCards;
    public int                selectedIndex = 0;
    /**
     * Created anew for each SMS code success; passwordView is the grid handed back by its
     * onFinish, and requestRecharge reads and later clears it.
     */
    public PayPasswordDialog  payDialog;
    public GridPasswordView   passwordView;
    /**
     * Trade id from the SMS code response; requestRecharge sends it with the password, so it must
     * be set before the password dialog is completed.
     */
    public String             tradeId;
    /**
     * Parsed payOrderlimit of the card currently shown, updated on load and on each card choice;
     * requestSmsCode rejects amounts above it.
     */
    public double             limit;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_recharge;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitle("充值");

        // The loading dialog opened here is closed by both callbacks of loadBankCards.
        DialogDisplay.getInstance().dialogLoading(this, getString(R.string
                .jrmf_w_loading), this);
        loadBankCards();

    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);
        addCardLayout.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        bankCardLayout = (LinearLayout) findViewById(R.id.ll_bankCard);
        addCardLayout = (LinearLayout) findViewById(R.id.ll_add_card);
        bankCardIcon = (ImageView) findViewById(R.id.iv_bankCardIcon);
        cardNameView = (TextView) findViewById(R.id.tv_cardName);
        cardTypeView = (TextView) findViewById(R.id.tv_cardType);
        mountTipView = (TextView) findViewById(R.id.tv_mount_tip);
        moneyEdit = (ClearEditText) findViewById(R.id.cet_money);
        nextButton = (Button) findViewById(R.id.btn_next);
        // The title bar's right slot is used as an image button with a question icon; tapping it
        // opens WebViewActivity with 288.
        rightIcon=(ImageView) findViewById(R.id.titleBar_tv_right);
        rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.jrmf_question));
        rightIcon.setVisibility(View.VISIBLE);

        LinearLayout fumin = (LinearLayout) findViewById(R.id.ll_fumin);
        // The ll_fumin block is shown or hidden from a client-wide flag read once here.
        fumin.setVisibility(JrmfClient.getShowFumin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_bankCard) {
            showPayTypeDialog();
        } else if (id == R.id.btn_next) {
            // A tap that NoDoubleClickUtils reports as a double click is dropped, so one press
            // sends at most one code request.
            if(!NoDoubleClickUtils.isDoubleClick()){
                requestSmsCode();
            }
        } else if (id == R.id.iv_quit) {
            // iv_quit lives inside the picker dialog; its listener is this activity, registered in
            // showPayTypeDialog.
            selectDialog.dismiss();
        } else if (id == R.id.ll_add_card) {
            AddCardFirstActivity.start(RechargeActivity.this);
        } else if (id == R.id.titleBar_tv_right) {
            WebViewActivity.start(this, 288);
        }
    }

    /**
     * 获取用户的银行卡信息
     */
    private void loadBankCards() {
        HttpManager.getBankCardList(context, userId, thirdToken, new OkHttpModelCallBack<BankAccountListResult>() {
            @Override
            public void onFail(String respmsg) {
                DialogDisplay.getInstance().dialogCloseLoading(RechargeActivity.this);
                ToastUtil.showToast(context, respmsg);
                // On failure the card row is hidden, so the picker cannot be opened until cards
                // load.
                bankCardLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(BankAccountListResult model) {
                DialogDisplay.getInstance().dialogCloseLoading(RechargeActivity.this);
                if (model == null) {
                    ToastUtil.showToast(context, getString(R.string.jrmf_w_net_error_l));
                    bankCardLayout.setVisibility(View.GONE);
                    DialogDisplay.getInstance().dialogCloseLoading(RechargeActivity.this);
                    return;
                }
                // newUser is taken before the isSuccess check, so it updates even when the
                // response reports failure.
                newUser = model.isNewUser == 1 ? true : false;
                if (model.isSuccess()) {
                    List<BankCardInfo> accountList = model.accountList;
                    if (accountList != null && accountList.size() > 0) {
                        addCardLayout.setVisibility(View.GONE);
                        bankCardLayout.setVisibility(View.VISIBLE);
                        // Only the first card is displayed here; the other cards appear only in
                        // the picker.
                        bankCards = model.accountList;
                        BankCardInfo bankCardInfo = model.accountList.get(0);
                        cardNameView.setText(bankCardInfo.bankName);
                        cardTypeView.setText(String.format(getString(R.string.jrmf_w_card_des), bankCardInfo.bankCardNoDesc));
                        mountTipView.setVisibility(View.VISIBLE);
                        if (newUser){
                            mountTipView.setText(getString(R.string
                                    .jrmf_w_card_recharge_limit_new_user));
                        }else {
                            mountTipView.setText(String.format(getString(R.string
                                    .jrmf_w_card_recharge_limit), bankCardInfo.payOrderlimit));
                        }
                        // limit comes from the same payOrderlimit string shown in the tip, so the
                        // check in requestSmsCode matches what the user sees, even when the
                        // new-user text hides that value.
                        limit = StringUtil.formatMoneyDouble(bankCardInfo.payOrderlimit);

                        if (StringUtil.isNotEmpty(bankCardInfo.logo_url)) {
                            ImageLoadUtil.getInstance().loadImage(bankCardIcon, bankCardInfo.logo_url);
                        }
                        // The keyboard is raised for the amount field only when a card is
                        // available to pay from.
                        KeyboardUtil.popInputMethod(moneyEdit);
                    } else {
                        // With no cards, bankCards is not assigned, so after a first load it stays
                        // null and Next shows the no-card toast.
                        addCardLayout.setVisibility(View.VISIBLE);
                        mountTipView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ToastUtil.showToast(context, model.respmsg);
                }
            }
        });
    }

    /**
     * 发送短信验证码
     */
    private void requestSmsCode() {
        if (bankCards != null && bankCards.size() > 0) {
            String mountStr = moneyEdit.getText().toString().trim();
            if (StringUtil.isEmpty(mountStr)) {
                ToastUtil.showToast(context, getString(R.string.jrmf_w_input_recharge_amount));
                return;
            }

            // An amount typed with a trailing point, such as "12.", is normalised by formatMoney
            // before it is parsed and sent.
            if (mountStr.endsWith(".")) {
                mountStr = StringUtil.formatMoney(mountStr);
            }

            double money = StringUtil.formatMoneyDouble(mountStr);
            // limit holds the parsed payOrderlimit of the selected card, set in loadBankCards and
            // selectPayType. An amount above it is rejected locally and no code request is sent.
            if (money > limit) {
                ToastUtil.showToast(this, "充值金额超限");
                return;
            }

            // The card used is the one at selectedIndex; the amount goes to the server as the
            // string, not the parsed double.
            BankCardInfo bankCardInfo = bankCards.get(selectedIndex);
            DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_w_loading), this);
            HttpManager.sendRechargeCode(context, userId, thirdToken, bankCardInfo.bankCardNo, mountStr, new OkHttpModelCallBack<TradeResponse>() {
                @Override
                public void onFail(String respmsg) {
                    DialogDisplay.getInstance().dialogCloseLoading(context);
                    // The callback reports a timeout with the literal "timeout"; that case gets
                    // its own localized message, other messages are shown as sent.
                    if ("timeout".equals(respmsg)) {
                        ToastUtil.showToast(context, getString(R.string.jrmf_send_code_time_out));
                    } else {
                        ToastUtil.showToast(context,respmsg);

                    }
                }

                @Override
                public void onSuccess(TradeResponse model) {
                    DialogDisplay.getInstance().dialogCloseLoading(context);
                    // If the activity is already finishing, the response is ignored so no password
                    // dialog is opened on a closing screen.
                    if (RechargeActivity.this.isFinishing()) {
                        return;
                    }

                    if (model == null) {
                        ToastUtil.showToast(context, getString(R.string.jrmf_w_net_error_l));
                        return;
                    }
                    if (model.isSuccess()) {
                        ToastUtil.showToast(context, getString(R.string.jrmf_w_send_code_suc));
                        // 获取短信验证码成功,弹出输入支付密码框
                        tradeId = model.trade_id;
                        showPayPasswordDialog();
                    } else {
                        ToastUtil.showToast(context, model.respmsg);
                    }
                }
            });
        } else {
            ToastUtil.showToast(context, getString(R.string.jrmf_w_no_card_bind));
        }
    }



    /**
     * 弹出支付密码框
     */
    private void showPayPasswordDialog() {
        payDialog = new PayPasswordDialog();
        Bundle bundle = new Bundle();
        // The dialog receives fromKey 0 and the amount text as typed in the field under the
        // jrmf_w_recharge key.
        bundle.putInt("fromKey", 0);
        bundle.putString("jrmf_w_recharge", moneyEdit.getText().toString().trim());
        payDialog.setArguments(bundle);
        payDialog.setListener(new PayPasswordDialog.PasswordListener() {
            @Override
            public void forgetPwd() {
                // Forgot-password closes this dialog and requests a fresh code, which on success
                // stores a new tradeId and opens a new dialog.
                payDialog.dismissAllowingStateLoss();
                requestSmsCode();
            }

            @Override
            public void onFinish(GridPasswordView gridPasswordView) {
                // 获取输入好的密码,请求网络充值。
                KeyboardUtil.hideKeyboard(RechargeActivity.this);
                // The grid is kept so requestRecharge can read the password and clear it after a
                // successful recharge.
                passwordView = gridPasswordView;
                requestRecharge();
            }
        });
        payDialog.showAllowingStateLoss(getFragmentManager());
    }

    /**
     * 充值
     */
    private void requestRecharge() {
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_w_loading), this);
        // Only the trade id and password are sent; the card and amount were bound to the trade
        // when the SMS code was requested.
        HttpManager.recharge(context, userId, thirdToken, tradeId, passwordView.getPassWord(), new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onFail(String respmsg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if ("timeout".equals(respmsg)) {
                    // A timeout uses a long toast; the dialog stays open on any failure so the
                    // user can retry.
                    ToastUtil.showLongToast(context, getString(R.string.jrmf_w_recharge_timeout));
                } else {
                    ToastUtil.showToast(context, respmsg);
                }
            }

            @Override
            public void onSuccess(BaseModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (model == null) {
                    ToastUtil.showToast(context, getString(R.string.jrmf_w_recharge_fail));
                    return;
                }
                if (model.isSuccess()) {
                    ToastUtil.showToast(context, getString(R.string.jrmf_w_recharge_suc));

                    // Clearing the grid before dismissing leaves no password digits in the
                    // dialog's views.
                    passwordView.clearPassword();
                    payDialog.dismissAllowingStateLoss();

                    // finish is delayed 500 ms through nextButton's handler so the success toast
                    // is shown before the screen closes.
                    nextButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                } else {
                    ToastUtil.showToast(context, model.respmsg);
                }
            }
        });
    }

    /**
     * 刷新银行卡选择列表
     */
    private void refreshPayTypeList() {
        // All rows are removed first, so rebuilding on every show does not duplicate cards.
        paytypeContainer.removeAllViews();
        if (bankCards != null && bankCards.size() > 0) {
            // 添加本地银行卡选项
            for (int i = 0; i < bankCards.size(); i++) {
                // index is copied into a final local so each row's click handler keeps its own
                // position.
                final int index = i;
                BankCardInfo bankCardInfo = bankCards.get(i);
                RelativeLayout localPayTypeView = (RelativeLayout) View.inflate(context, R.layout.jrmf_w_item_select_pay_type, null);
                RelativeLayout shadow = (RelativeLayout) localPayTypeView.findViewById(R.id.rl_pay_type);
                ImageView selectIcon = (ImageView) localPayTypeView.findViewById(R.id.iv_selected);
                ImageView bankCardIcon = (ImageView) localPayTypeView.findViewById(R.id.iv_bankCardLogo);
                TextView cardNameView = (TextView) localPayTypeView.findViewById(R.id.tv_cardName);
                // 设置当前添加的银行卡名称+后四位
                cardNameView.setText(String.format(getString(R.string.jrmf_w_cardname_card_des), bankCardInfo.bankName, bankCardInfo.bankCardNoDesc));
                if (StringUtil.isNotEmpty(bankCardInfo.logo_url)) {
                    ImageLoadUtil.getInstance().loadImage(bankCardIcon, bankCardInfo.logo_url);
                }
                // 设置是否被选中
                if (this.selectedIndex == i) {
                    selectIcon.setVisibility(View.VISIBLE);
                }

                // 设置点击事件，选择当前银行卡为选中支付方式,刷新银行卡类型文本
                shadow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping row i calls selectPayType(5, i); for the third row that is
                        // selectPayType(5, 2).
                        selectPayType(5, index);
                    }
                  });
                // Each row is added full width and 48 dp high.
                paytypeContainer.addView(localPayTypeView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context, 48));
            }
            // 添加新卡选项
            RelativeLayout addNewView = (RelativeLayout) View.inflate(context, R.layout.jrmf_w_item_new_card, null);
            RelativeLayout shadow = (RelativeLayout) addNewView.findViewById(R.id.rl_new_card);
            shadow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new-card row passes -1, which leaves selectedIndex unchanged.
                    selectPayType(4, -1);
                }
            });
            paytypeContainer.addView(addNewView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context, 48));
            // 添加改变按钮
            RelativeLayout changeView = (RelativeLayout) View.inflate(context, R.layout.jrmf_w_item_select_change, null);
            ImageView changeLogo = (ImageView) changeView.findViewById(R.id.iv_changeLogo);
            // mutate gives this ImageView its own drawable state, so setting alpha 100 of 255 does
            // not change other users of the same background resource.
            changeLogo.getBackground().mutate().setAlpha(100);
            paytypeContainer.addView(changeView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context, 48));
        }
    }
    public void showPayTypeDialog() {

        // The dialog and its view are built once; later calls only rebuild the list so the check
        // mark follows selectedIndex.
        if (selectDialog == null) {
            selectDialog = new Dialog(this, R.style.Jrmf_w_ActionSheetDialogStyle);
            dialogView = LayoutInflater.from(this).inflate(R.layout.jrmf_w_dialog_select_pay_type, null);
            paytypeContainer = (LinearLayout) dialogView.findViewById(R.id.ll_paytype_container);
            dialogView.findViewById(R.id.iv_quit).setOnClickListener(this);
            refreshPayTypeList();

            // params is the window's own attribute object, the one passed back by setAttributes
            // below, so the height and width set on it are what get applied.
            WindowManager.LayoutParams params = selectDialog.getWindow().getAttributes();
            selectDialog.setContentView(dialogView);
            Window window = selectDialog.getWindow();
            // 显示在屏幕底部
            window.setGravity(Gravity.BOTTOM);
            // The sheet sits at the bottom, 300 dp high and as wide as the screen.
            params.height = ScreenUtil.dp2px(this, 300);
            params.width = ScreenUtil.getScreenWidth(this);
            window.setAttributes(window.getAttributes());
        } else {
            refreshPayTypeList();
        }
        selectDialog.show();
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Public entry that reruns loadBankCards and re-displays the first card and its limit; it
     * opens no loading dialog of its own.
     */
    public void reloadBankCards() {
        loadBankCards();
    }

    /**
     * 选择支付方式
     *
     * @param payType 支付方式（4（添加新卡），5（本地银行卡））
     * @param index   若为银行卡，记录下选中的是第几张，如果为新卡则为：-1
     */
    private void selectPayType(int payType, int index) {
        // A negative index, used by the new-card choice, keeps the previously selected card.
        if (index >= 0){
            selectedIndex = index;
        }
        // The picker is closed before acting, whether a card was chosen or add-card was tapped.
        selectDialog.dismiss();
        selectedType = payType;
        if (selectedType == 4) {
            // Adding a card leaves the shown card, limit and bankCards as they were; they change
            // only once the list is loaded again.
            AddCardFirstActivity.start(this);
        } else {
            // For type 5, index is the row position from refreshPayTypeList, so selectPayType(5,
            // 2) shows the third card and sets limit from its payOrderlimit.
            BankCardInfo bankCardInfo = bankCards.get(index);
            cardNameView.setText(bankCardInfo.bankName);
            cardTypeView.setText(String.format(getString(R.string.jrmf_w_card_des), bankCardInfo.bankCardNoDesc));

            if (newUser){
                mountTipView.setText(getString(R.string
                        .jrmf_w_card_recharge_limit_new_user));
            }else {
                mountTipView.setText(String.format(getString(R.string
                        .jrmf_w_card_recharge_limit), bankCardInfo.payOrderlimit));
            }
            limit = StringUtil.formatMoneyDouble(bankCardInfo.payOrderlimit);


            if (StringUtil.isNotEmpty(bankCardInfo.logo_url)) {
                ImageLoadUtil.getInstance().loadImage(bankCardIcon, bankCardInfo.logo_url);
            }
        }
    }
}
