/*
 * Lists the user's bound bank cards followed by an add-card row, and puts every card action behind
 * a payment-password check. initData seeds the list with one placeholder entry. onStart calls
 * reloadCards, which resets the list to that placeholder and fetches the cards through
 * HttpManager, inserting them ahead of it. Tapping unbind, details or add stores the action (and,
 * for card rows, the position) in fields, then promptPwdInput either offers to set a password or
 * shows the password dialog. verifyPayPwd validates the six-digit entry remotely, and its success
 * callback dispatches on the stored action, so those fields must be set before the dialog appears.
 */
package com.velnetor.ewalletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetor.ewalletlib.R;
import com.velnetor.ewalletlib.action.AccountOperation;
import com.velnetor.ewalletlib.action.CardOperation;
import com.velnetor.ewalletlib.action.PhoneOperation;
import com.velnetor.ewalletlib.fragment.PasswordDialogFragment;
import com.velnetor.ewalletlib.http.HttpManager;
import com.velnetor.ewalletlib.http.model.AccountInfoModel;
import com.velnetor.ewalletlib.http.model.BankAccountInfo;
import com.velnetor.ewalletlib.http.model.BaseModel;
import com.velnetor.ewalletlib.http.model.CardListModel;
import com.velnetor.ewalletlib.http.model.CommonResultModel;
import com.velnetor.tools.adapter.ViewHolder;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.fragment.LeftAndRightDialogFragment;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.manager.CusActivityManager;
import com.velnetor.tools.utils.DrawableUtil;
import com.velnetor.tools.utils.ImageLoadUtil;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.tools.view.passwordview.GridPasswordView;

import java.util.ArrayList;
import java.util.List;

public class BankSettingActivity extends BaseActivity {


    private ListView listView;
    private List<BankAccountInfo> cardList;
    private BankCardAdapter cardAdapter;//银行卡列表适配器
    /**
     * Index in cardList of the card row last tapped for unbind or details; the validation and
     * unbind callbacks read it to pick and then remove the card.
     */
    private int selectedPosition;
    private PasswordDialogFragment pwdDialog;
    private LeftAndRightDialogFragment leftRightDialog;
    /**
     * Written by each row tap before promptPwdInput runs; the success branch of verifyPayPwd
     * chooses details, add or unbind from it.
     */
    private CardOperation action;//操作项
    /**
     * Copied from isHasTranPwd of the card-list response and stays 0 until a list load succeeds; 0
     * makes promptPwdInput offer the set-password dialog instead of asking for the password.
     */
    private int pwdState;//支付密码状态
    /**
     * Holds the last entered payment password after a successful check, so details and unbind can
     * send it to the server; it is set to empty when validation is rejected. Being static, it is
     * shared by every instance of this screen.
     */
    private static String payPwd;


    /**
     * Starts the screen with no extras, so BaseActivity keeps the static token and user id from an
     * earlier launch.
     */
    public static void launch(Activity act) {
        Intent intent = new Intent(act, BankSettingActivity.class);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_e_activity_bank_setting;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
    }

    @Override
    public void initData(Bundle bundle) {
        titleBar.setTitle(getString(R.string.my_bank_title));
        cardList = new ArrayList<BankAccountInfo>();
        // This placeholder stands for the add-card row; getItemViewType treats the last index as
        // that row, so the placeholder has to stay at the end of the list.
        cardList.add(new BankAccountInfo());//添加add card
        cardAdapter = new BankCardAdapter();
        listView.setAdapter(cardAdapter);

        // The loading dialog is closed in the callbacks of loadCards, which onStart triggers right
        // after creation.
        DialogDisplay.getInstance().dialogLoading(this, "加载中...", this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            this.finish();
        }
    }


    /**
     * Renders two row types from cardList: a card row for every index except the last, and the
     * add-card row for the last index.
     */
    class BankCardAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cardList == null ? 0 : cardList.size();
        }

        @Override
        public Object getItem(int position) {
            return cardList == null ? null : cardList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 0) {
                // 返回0表示的是银行卡列表
                final BankAccountInfo card = cardList.get(position);
                ViewHolder cardHolder = ViewHolder.get(context, convertView, parent,
                        R.layout.jrmf_e_item_setting_bank_cark_list, position);
                LinearLayout rootLayout = (LinearLayout) cardHolder.getView(R.id.ll_item_root);
                ImageView photo = (ImageView) cardHolder.getView(R.id.iv_bankCardLogo);
                TextView cardNameView = (TextView) cardHolder.getView(R.id.tv_bankCardName);
                TextView cardNumView = (TextView) cardHolder.getView(R.id.tv_bankCardNum);
                TextView unbingTv = (TextView) cardHolder.getView(R.id.tv_unbind);
                TextView detailTv = (TextView) cardHolder.getView(R.id.tv_detail);

                //设置图片
                if (StringUtil.isNotEmpty(card.logoUrl)) {
                    photo.setTag(card.logoUrl);
                    ImageLoadUtil.getInstance().loadImage(photo, card.logoUrl);
                }
                //设置银行名称、卡号
                cardNameView.setText(card.bankName);
                cardNumView.setText("尾号(" + StringUtil.getAfterFour(card.accountId) + ")");
                //设置背景色
                rootLayout.setBackgroundDrawable(DrawableUtil.generateDrawable(context, "#157efb", 6));

                //解绑
                unbingTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured by this row's listener is stored so the callback
                        // after password validation resolves the same card from cardList.
                        selectedPosition = position;
                        action = CardOperation.unbindCard;
                        promptPwdInput();
                    }
                });

                //详情
                detailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = position;
                        action = CardOperation.cardDetails;
                        promptPwdInput();
                    }
                });
                return cardHolder.getConvertView();

            } else {
                // 返回1表示的是添加银行卡
                ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.jrmf_e_item_add_bank_card, position);
                LinearLayout llAddCard = (LinearLayout) holder.getView(R.id.ll_add_card); // 添加银行卡
                llAddCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selectedPosition stays unchanged here; the success callback does not
                        // read it for addCard.
                        action = CardOperation.addCard;
                        promptPwdInput();
                    }
                });
                return holder.getConvertView();
            }
        }

        // 每个convert view都会调用此方法，获得当前所需要的view样式
        @Override
        public int getItemViewType(int position) {
            // With two cards plus the placeholder (size 3), index 2 returns 1 for the add-card row
            // and indices 0 and 1 return 0. With only the placeholder, index 0 is the add-card
            // row.
            if (position == cardList.size() - 1) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }
    }


    // 获取用户绑定的卡
    @Override
    public void onStart() {
        // Reloads on every start, so returning from the add-account, details or password screens
        // refreshes the list.
        super.onStart();
        reloadCards();
    }


    /**
     * 重新加载银行卡列表
     */
    public void reloadCards() {
        // The list is reset to just the placeholder and redrawn before fetching, so old cards
        // disappear even when the request fails.
        cardList.clear();
        cardList.add(new BankAccountInfo());//添加add card
        cardAdapter.notifyDataSetChanged();
        loadCards();
    }


    /**
     * 加载银行卡列表
     */
    private void loadCards() {
        // Uses the static userId and thirdToken that BaseActivity took from launch extras.
        HttpManager.getAccountList(context, userId, thirdToken, new OkHttpModelCallBack<CardListModel>() {
            @Override
            public void onSuccess(CardListModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(BankSettingActivity.this);
                if (model == null) {
                    ToastUtil.showToast(context, getString(R.string.net_error_l));
                    return;
                }
                if (model.isSuccess()) {
                    // Refreshed on each successful load, so a password set on another screen is
                    // seen after returning here.
                    pwdState = model.isHasTranPwd;
                    List<BankAccountInfo> cardListTemp = model.cardList;
                    if (cardListTemp != null && cardListTemp.size() > 0) {
                        // Inserting at index 0 keeps the placeholder last; for example, two cards
                        // turn [add] into [card1, card2, add].
                        cardList.addAll(0, model.cardList);
                        cardAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showToast(context, model.respmsg);
                }
            }

            @Override
            public void onFail(String errMsg) {
                DialogDisplay.getInstance().dialogCloseLoading(BankSettingActivity.this);
                ToastUtil.showToast(context, getString(R.string.net_error_l));
            }
        });
    }

    /**
     * 显示支付密码输入框
     */
    private void promptPwdInput() {
        // Type 1 makes the right button of this dialog open SetPayPwdActivity instead of password
        // recovery.
        if (pwdState == 0) {
            showPwdDialog(getString(R.string.not_set_psw),
                    "取消",
                    "去设置",
                    1);
            return;
        }
        // The password fragment and its listener are created once and reused; later calls only
        // replace its arguments before showing it again.
        if (pwdDialog == null) {
            pwdDialog = new PasswordDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("fromKey", 3);
            bundle.putString("msg", getString(R.string.please_psw));
            pwdDialog.setArguments(bundle);
            pwdDialog.setListener(new PasswordDialogFragment.Callback() {
                @Override
                public void onFinish(GridPasswordView psw) {
                    KeyboardUtil.hideKeyboard(BankSettingActivity.this);
                    verifyPayPwd(psw);
                }

                @Override
                public void forgetPwd() {
                    // 去找回密码页面
                    AccountInfoModel model = new AccountInfoModel();
                    model.mobileNo = SPManager.getInstance().getString(BankSettingActivity.this, "mobileNo", "");
                    PhoneVerificationActivity.start(BankSettingActivity.this, PhoneOperation.RetrievePsw, model);
                }
            });
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("fromKey", 3);
            bundle.putString("msg", getString(R.string.please_psw));
            pwdDialog.setArguments(bundle);
        }
        pwdDialog.showAllowingStateLoss(getFragmentManager());
    }

    /**
     * 验证支付密码
     */
    private void verifyPayPwd(final GridPasswordView passwordView) {
        payPwd = passwordView.getPassWord();
        // Only a six-character entry is sent to the server; anything else shows set_pwd_error
        // without a request.
        if (!StringUtil.isEmpty(payPwd) && payPwd.length() == 6) {
            DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_e_loading), this);
            HttpManager.validateTranPwd(context, userId, thirdToken, payPwd, new OkHttpModelCallBack<CommonResultModel>() {
                @Override
                public void onSuccess(CommonResultModel model) {
                    DialogDisplay.getInstance().dialogCloseLoading(context);
                    if (model == null) {
                        ToastUtil.showToast(context, getString(R.string.net_error_l));
                        return;
                    }
                    // Read before branching; addCard needs no card, so a position left from an
                    // earlier tap is not read for it.
                    BankAccountInfo account = action == CardOperation.addCard ? null : cardList.get(selectedPosition);
                    if (model.isSuccess()) {
                        if (action == CardOperation.cardDetails) {
                            //卡详情
                            AddAccountActivity.startAccountDetails(BankSettingActivity.this, AccountOperation.AccountDetails, account, payPwd);
                        } else if (action == CardOperation.addCard) {
                            //添加银行卡
                            AddAccountActivity.startAddAccount(BankSettingActivity.this, AccountOperation.AddAccount);
                        } else if (action == CardOperation.unbindCard) {
                            //解绑
                            unbindCard(account);
                        }
                        // The password dialog is closed only after the next step has been started,
                        // so it stays up during the validation request.
                        if (pwdDialog != null) {
                            pwdDialog.dismiss();
                        }
                    } else {
                        // On rejection the entry and stored password are cleared and the dialog is
                        // closed; a type 2 prompt then offers a retry (left) or password recovery
                        // (right), but only when the server sent a message.
                        passwordView.clearPassword();
                        payPwd = "";
                        if (pwdDialog != null) {
                            pwdDialog.dismiss();
                        }
                        if (StringUtil.isNotEmpty(model.respmsg)) {
                            showPwdDialog(model.respmsg,
                                    "取消",
                                    "忘记密码",
                                    2);
                        }
                    }
                }

                @Override
                public void onFail(String errMsg) {
                    DialogDisplay.getInstance().dialogCloseLoading(context);
                    ToastUtil.showToast(context, getString(R.string.net_error_l));
                }
            });
        } else {
            ToastUtil.showToast(context, getString(R.string.set_pwd_error));
        }
    }

    /**
     * @param msg      提醒的信息
     * @param leftMsg  左按钮标题
     * @param rightMsg 右按钮标题
     * @param type     区别
     */
    private void showPwdDialog(String msg, String leftMsg, String rightMsg, final int type) {
        // The left/right dialog is built only when the field is null, and both buttons null the
        // field after dismissing, so the next call builds a new one. While one still exists, it is
        // shown again with the message, labels and type it was built with.
        if (leftRightDialog == null) {
            leftRightDialog = DialogDisplay.getInstance().dialogLeftAndRight(msg, leftMsg, rightMsg,
                    new LeftAndRightDialogFragment.InputPwdErrorListener() {

                        @Override
                        public void onRight() {
                            leftRightDialog.dismiss();
                            if (type == 1) {
                                //去设置支付密码
                                SetPayPwdActivity.start(BankSettingActivity.this);
                            } else {
                                //忘记密码去找回密码页面
                                AccountInfoModel model = new AccountInfoModel();
                                model.mobileNo = SPManager.getInstance().getString(BankSettingActivity.this, "mobileNo", "");
                                PhoneVerificationActivity.start(BankSettingActivity.this, PhoneOperation.RetrievePsw, model);
                            }
                            leftRightDialog = null;
                        }

                        @Override
                        public void onLeft() {
                            // 取消
                            leftRightDialog.dismiss();
                            // Cancelling after a rejected password (type 2) reopens the password
                            // dialog for another try.
                            if (type == 2) {
                                promptPwdInput();
                            }
                            leftRightDialog = null;
                        }
                    });
        }
        leftRightDialog.showAllowingStateLoss(getFragmentManager());
    }

    /**
     * 解绑银行卡
     */
    public void unbindCard(final BankAccountInfo account) {
        // Does nothing when no account is given or the list is empty.
        if (cardList != null && cardList.size() > 0 && account != null) {
            DialogDisplay.getInstance().dialogLoading(this, "解绑中...", this);
            // Sends the card's id together with the password that was validated just before this
            // call.
            HttpManager.deleteBankAccount(context, userId, thirdToken, account.id, payPwd, new OkHttpModelCallBack<BaseModel>() {
                @Override
                public void onSuccess(BaseModel model) {
                    DialogDisplay.getInstance().dialogCloseLoading(context);
                    if (model == null) {
                        ToastUtil.showToast(context, getString(R.string.net_error_l));
                        return;
                    }
                    if (model.isSuccess()) {
                        ToastUtil.showToast(context, getString(R.string.unbind_suc));
                        // Removes the card at selectedPosition for immediate feedback; reloadCards
                        // below then rebuilds the list from the server.
                        cardList.remove(selectedPosition);
                        cardAdapter.notifyDataSetChanged();
                        pwdDialog.dismiss();
                        //更新钱包余额
                        MyeWalletActivity myWalletActivity = CusActivityManager.getInstance().findActivity(MyeWalletActivity.class);
                        if (myWalletActivity != null) {
                            myWalletActivity.refresh();
                        }
                        reloadCards();
                    } else if ("R0012".equals(model.respstat)) {
                        ToastUtil.showLongToast(context, model.respmsg);
                        showPwdDialog("", "", "", 2);
                        pwdDialog.dismiss();
                    } else {
                        ToastUtil.showToast(context, model.respmsg);
                    }
                }

                @Override
                public void onFail(String errMsg) {
                    DialogDisplay.getInstance().dialogCloseLoading(context);
                    ToastUtil.showToast(context, getString(R.string.net_error_l));
                }
            });
        }
    }

}
