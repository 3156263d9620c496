/*
 * Lets the user withdraw wallet money to a bound bank card through the quick-redeem service. On
 * start, loadBankAccounts fetches the card list, balance, remaining quota, minimum amount and
 * provinces, and fills in the first card; the cap it stores in balance drives both live input
 * checks and final validation. The user picks a card in a bottom dialog and a province and city
 * through SelectSubBankUtils, and all of these change the shared bankCards, selectedIndex and
 * selectedArea. Submitting runs checkAndSubmit's ordered checks, then (for entryType 1) a
 * service-fee confirmation, then the password dialog, and finally quickRedeem.
 */
package com.velnetor.walletlib.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.fragment.LeftAndRightDialogFragment;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ImageLoadUtil;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.LogUtil;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.ScreenUtil;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.tools.view.passwordview.GridPasswordView;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.dialog.PayPasswordDialog;
import com.velnetor.walletlib.model.AreaSelection;
import com.velnetor.walletlib.http.HttpManager;
import com.velnetor.walletlib.http.model.BankCardInfo;
import com.velnetor.walletlib.http.model.BaseModel;
import com.velnetor.walletlib.http.model.ProvinceInfo;
import com.velnetor.walletlib.http.model.RedeemInfo;
import com.velnetor.walletlib.http.model.ServiceFeeInfo;
import com.velnetor.walletlib.utils.SelectSubBankUtils;

import java.util.List;

/**
 * @describe [提现]
 */

public class GetDepositActivity_Quick extends BaseActivity {
	/**
	 * Static, so start() sets it for the next screen it opens; this screen reads it while
	 * submitting and when switching to the other deposit screen.
	 */
	public static int entryType;//	入账类型 并且判断 entryType ==1需去查询服务费
	public ClearEditText amountInput;//输入提现金额
	public LinearLayout addCardLayout;//没有银行卡 - 添加银行卡
	public LinearLayout bankCardLayout;//有银行卡
	public ImageView bankIconView;
	public TextView cardNameText;
	public TextView cardTypeText;
	public TextView limitText;//单日限额
	public LinearLayout provinceLayout;
	public LinearLayout cityLayout;
	public TextView promptText;
	public TextView overTipText;
	public TextView allMoneyText;
	public TextView tipText;
	public TextView provinceText;
	public TextView cityText;
	public Button nextButton;

	/**
	 * Set only when the server returns at least one card; stays null otherwise, which
	 * checkAndSubmit checks first.
	 */
	public List<BankCardInfo> bankCards;

	public Dialog payTypeDialog;
	public View payTypeView;
	public LinearLayout cardListContainer;
	public ImageView questionIcon;

	/**
	 * Records the action passed to selectCard: 4 means the add-card row was tapped, 5 means a card
	 * row was tapped.
	 */
	public int lastAction = -1;
	/**
	 * Province and city codes and names sent with the withdrawal; null means empty strings are
	 * sent.
	 */
	public AreaSelection selectedArea;
	public int selectedIndex = 0;//默认选中第一张卡

	/**
	 * Withdrawable cap set by loadBankAccounts: the wallet balance or the remaining quick-redeem
	 * quota, whichever is lower.
	 */
	public String balance;//可用金额

	/**
	 * True when the cap came from the wallet balance rather than the quota; it picks which
	 * over-limit message is shown.
	 */
	public boolean balanceLimited = true;
	public int pickerLevel = 0; //选择省份 还是城市
	/**
	 * Province data from the redeem info, handed to SelectSubBankUtils for both pickers.
	 */
	public List<ProvinceInfo> provinceList;
	public ClearEditText moneyTimeInput;
	public PayPasswordDialog passwordDialog;
	public GridPasswordView passwordView;
	public LeftAndRightDialogFragment tipDialog;//提示弹窗
	public double minRedeemAmount;//最低提现金额
	/**
	 * Parsed from the redeem info; zero or below triggers the close-quick tip.
	 */
	public double onlineBankingBalance;
	public boolean showOverLimitTip = false;//控制输入金额超过限制的提示
	@Override
	public int getLayoutId() {
		return R.layout.jrmf_w_activity_getdeposit_recharge;
	}

	@Override
	public void initView() {
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		moneyTimeInput = (ClearEditText) findViewById(R.id.cet_get_money_time);
		amountInput = (ClearEditText) findViewById(R.id.cet_get_money);
		addCardLayout = (LinearLayout) findViewById(R.id.ll_add_card);
		bankCardLayout = (LinearLayout) findViewById(R.id.ll_bankCard);
		bankIconView = (ImageView) findViewById(R.id.iv_bankIcon);
		cardNameText = (TextView) findViewById(R.id.tv_cardName);
		cardTypeText = (TextView) findViewById(R.id.tv_cardType);
		limitText = (TextView) findViewById(R.id.tv_limit);
		provinceLayout = (LinearLayout) findViewById(R.id.ll_sub_bank_province);
		cityLayout = (LinearLayout) findViewById(R.id.ll_sub_bank_city);
		promptText = (TextView) findViewById(R.id.tv_sup_bank_prompt);
		overTipText = (TextView) findViewById(R.id.tv_over_tip);
		allMoneyText = (TextView) findViewById(R.id.tv_all_money);
		tipText = (TextView) findViewById(R.id.tv_tip);
		provinceText = (TextView) findViewById(R.id.tv_sub_bank_province);
		cityText = (TextView) findViewById(R.id.tv_sub_bank_city);
		nextButton = (Button) findViewById(R.id.btn_next);
		questionIcon = (ImageView) findViewById(R.id.titleBar_tv_right);
		// Replaces the title bar's right view with a question icon, whose click opens a web page.
		questionIcon.setImageDrawable(getResources().getDrawable(R.drawable.jrmf_question));
		questionIcon.setVisibility(View.VISIBLE);
		boolean isShowFuMinPlan = JrmfClient.getShowFumin();
		LinearLayout ll_fumin = (LinearLayout) findViewById(R.id.ll_fumin);

		// Shown or hidden only by the JrmfClient flag; nothing else touches this layout.
		if (isShowFuMinPlan) {
			ll_fumin.setVisibility(View.VISIBLE);
		} else {
			ll_fumin.setVisibility(View.GONE);
		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		titleBar.setTitle(getString(R.string.jrmf_w_deposit_title));

		promptText.setVisibility(View.VISIBLE);
		loadData();
	}

	/**
	 * Starts the account request, then shows the loading dialog; both callbacks of
	 * loadBankAccounts close it again.
	 */
	public void loadData() {
		loadBankAccounts();//加载提现账户
		DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_w_loading));
	}

	@Override
	public void initListener() {
		titleBar.getIvBack().setOnClickListener(this);
		nextButton.setOnClickListener(this);
		addCardLayout.setOnClickListener(this);
		bankCardLayout.setOnClickListener(this);
		provinceLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		allMoneyText.setOnClickListener(this);
		questionIcon.setOnClickListener(this);

		amountInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Checks on every change, so an over-limit toast appears while the user is typing,
				// not only on submit.
				checkOverLimit(s);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_next) {//提交提现
			// NoDoubleClickUtils filters fast repeat taps so one submission can't send two
			// requests.
			if (!NoDoubleClickUtils.isDoubleClick()) {
				checkAndSubmit();
			}
		} else if (id == R.id.ll_add_card) {//添加银行卡
			AddCardFirstActivity.start(this);
		} else if (id == R.id.ll_bankCard) {//选择银行卡
			showPayTypeDialog();
		} else if (id == R.id.iv_quit) {
			// The close icon inside the card dialog is wired to this listener in
			// showPayTypeDialog, so it is handled here.
			payTypeDialog.dismiss();
		} else if (id == R.id.ll_sub_bank_province) {//选择省份
			pickerLevel = 0;
			SelectSubBankUtils.getInstance(this, provinceList).showButtomPop(pickerLevel, new SelectSubBankUtils.OnSelectSubBank() {
				@Override
				public void onClick(String result) {
					// A new province makes any earlier city invalid, so the city text goes back to
					// its placeholder and must be chosen again.
					if (StringUtil.isNotEmpty(result)) {
						provinceText.setText(result);
						cityText.setText(getString(R.string.jrmf_w_sub_bank_city));
					}
				}
			});
		} else if (id == R.id.ll_sub_bank_city) {//选择城市
			pickerLevel = 1;
			// 显示城市
			if (provinceText.getText().toString().equals(getString(R.string.jrmf_w_sub_bank_province))
					) {
				ToastUtil.showToast(GetDepositActivity_Quick.this, getString(R.string.jrmf_w_deposit_select_province));
			} else {
				// Cities are loaded for the bank number and card number of the card at
				// selectedIndex.
				SelectSubBankUtils.getInstance(this, provinceList)
						.loadCities(bankCards.get(selectedIndex).bankNo, bankCards.get(selectedIndex).bankCardNo, new SelectSubBankUtils.OnSelectSubBank() {
					@Override
					public void onClick(String result) {
						if (StringUtil.isNotEmpty(result)) {
							cityText.setText(result);
						}
					}
				});

			}
		} else if (id == R.id.tv_all_money) {//提取金额
			// Fills the field with the formatted cap and moves the cursor to the end; this does
			// nothing until the balance has loaded.
			if (StringUtil.isNotEmpty(balance)) {
				amountInput.setText(StringUtil.formatMoney(balance));
				amountInput.setSelection(amountInput.getText().length());
			}
		} else if (id == R.id.iv_back) {
			finish();
		} else if (id == R.id.titleBar_tv_right) {
			WebViewActivity.start(context, 288);
		}
	}

	/**
	 * Builds the bottom-sheet dialog on the first call only and reuses it afterwards; each call
	 * rebuilds the rows so the check mark follows selectedIndex.
	 */
	public void showPayTypeDialog() {
		if (payTypeDialog == null) {
			payTypeDialog = new Dialog(context, R.style.Jrmf_w_ActionSheetDialogStyle);

			payTypeView = LayoutInflater.from(context).inflate(R.layout.jrmf_w_dialog_select_pay_type, null);
			cardListContainer = (LinearLayout) payTypeView.findViewById(R.id.ll_paytype_container);

			((TextView)payTypeView.findViewById(R.id.tv_title)).setText(getString(R.string.jrmf_w_select_bank_card));

			payTypeView.findViewById(R.id.iv_quit).setOnClickListener(this);

			refreshCardList();

			Window dlgwin = payTypeDialog.getWindow();
			WindowManager.LayoutParams lp = dlgwin.getAttributes();
			payTypeDialog.setContentView(payTypeView);
			Window window = payTypeDialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			// Sizes the sheet to 300dp high and the full screen width, anchored at the bottom.
			lp.height = ScreenUtil.dp2px(context, 300);
			lp.width = ScreenUtil.getScreenWidth(context);
			window.setAttributes(window.getAttributes());
		} else {
			refreshCardList();
		}
		payTypeDialog.show();
	}

	/**
	 * Clears and re-adds one 48dp row per card, followed by a single "new card" row. With no cards
	 * the container stays empty and no add row is shown either.
	 */
	private void refreshCardList() {
		cardListContainer.removeAllViews();
		if (bankCards != null && bankCards.size() > 0) {
			for (int i = 0; i < bankCards.size(); i++) {
				final int index = i;
				BankCardInfo bankCard = bankCards.get(i);
				RelativeLayout cardItemView = (RelativeLayout) View.inflate(context, R.layout.jrmf_w_item_select_pay_type, null);
				RelativeLayout rlPayType = (RelativeLayout) cardItemView.findViewById(R.id.rl_pay_type);
				ImageView ivSelected = (ImageView) cardItemView.findViewById(R.id.iv_selected);
				ImageView bankCardLogo = (ImageView) cardItemView.findViewById(R.id.iv_bankCardLogo);
				TextView cardNameText = (TextView) cardItemView.findViewById(R.id.tv_cardName);
				String cardNameStr = String.format(getString(R.string.jrmf_w_cardname_card_des), bankCard.bankName, bankCard.bankCardNoDesc);
				cardNameText.setText(cardNameStr);

				if (StringUtil.isNotEmpty(bankCard.logo_url)) {
					ImageLoadUtil.getInstance().loadImage(bankCardLogo, bankCard.logo_url);
				}
				// Only the row at selectedIndex shows the check mark; rows come from a fresh
				// inflate, so the others keep the layout's default visibility.
				if (selectedIndex == i) {
					ivSelected.setVisibility(View.VISIBLE);
				}
				rlPayType.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectCard(5, index);
					}
				});
				cardListContainer.addView(cardItemView, RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context, 48));
			}
			RelativeLayout addCardView = (RelativeLayout) View.inflate(context, R.layout.jrmf_w_item_new_card, null);

			RelativeLayout addCardLayout = (RelativeLayout) addCardView.findViewById(R.id.rl_new_card);
			addCardLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectCard(4, -1);
				}
			});

			cardListContainer.addView(addCardView, RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context, 48));
		}
	}

	/**
	 * Handles a tap in the card dialog. Choosing a different card clears the area and resets both
	 * labels to their placeholders; the add row passes index -1, which never equals selectedIndex,
	 * so it always clears the area and leaves selectedIndex unchanged. Action 4 opens the add-card
	 * screen; any other action shows the chosen card's name, number text and logo, then refills
	 * the area from that card.
	 */
	private void selectCard(int action, int index) {
		if (selectedIndex != index) {
			selectedArea = null;
			provinceText.setText(getString(R.string.jrmf_w_sub_bank_province));
			cityText.setText(getString(R.string.jrmf_w_sub_bank_city));
		}
		if (index >= 0) {
			selectedIndex = index;
		}
		payTypeDialog.dismiss();
		lastAction = action;
		if (lastAction == 4) {
			AddCardFirstActivity.start(context);
		} else {
			BankCardInfo bankCard = bankCards.get(index);
			cardNameText.setText(bankCard.bankName);
			cardTypeText.setText(String.format(getString(R.string.jrmf_w_card_des), bankCard.bankCardNoDesc));
			if (StringUtil.isNotEmpty(bankCard.logo_url)) {
				ImageLoadUtil.getInstance().loadImage(bankIconView, bankCard.logo_url);
			}
			fillAreaFromCard(bankCard);
		}

	}

	/**
	 * Prefills the area only when isTransferSuc is 1 and all four province and city fields are
	 * non-empty. It reuses an existing selectedArea, so any subBank value it already holds is
	 * kept. Otherwise it only makes the two picker layouts clickable.
	 */
	private void fillAreaFromCard(BankCardInfo bankCard) {
		if (bankCard.isTransferSuc == 1//先判断是否代打款成功
				&& StringUtil.isNotEmptyAndNull(bankCard.provinceName) && StringUtil.isNotEmptyAndNull(bankCard.provinceCode)
				&& StringUtil.isNotEmptyAndNull(bankCard.cityName) && StringUtil.isNotEmptyAndNull(bankCard.cityCode)) {
			provinceText.setText(bankCard.provinceName);
			cityText.setText(bankCard.cityName);

			if (selectedArea == null) {
				selectedArea = new AreaSelection();
			}
			selectedArea.provinceName = bankCard.provinceName;
			selectedArea.provinceCode = bankCard.provinceCode;
			selectedArea.cityName = bankCard.cityName;
			selectedArea.cityCode = bankCard.cityCode;
		} else {
			provinceLayout.setClickable(true);
			cityLayout.setClickable(true);
		}
	}

	/**
	 * The only place in this class where selectedArea can get a subBank value; fillAreaFromCard
	 * never sets one.
	 */
	public void setSelectedArea(AreaSelection area) {
		this.selectedArea = area;
	}

	/**
	 * Checks run in a fixed order, and only the first failure is reported: card exists, province
	 * chosen, city chosen, amount entered, no trailing dot, amount within the cap, above zero, at
	 * least minRedeemAmount, and a payment password set. For example, with a minimum of 10, "12."
	 * fails the format check, "0" the above-zero check and "5" the minimum check.
	 */
	private void checkAndSubmit() {

		if (bankCards == null || bankCards.size() <= 0) {
			ToastUtil.showToast(context, getString(R.string.jrmf_w_no_card_bind));
		} else {
			String provinceStr = provinceText.getText().toString();
			String cityStr = cityText.getText().toString();
			if (StringUtil.isEmpty(provinceStr)
					|| provinceStr.equals(getString(R.string.jrmf_w_sub_bank_province))) {
				ToastUtil.showToast(context, getString(R.string.jrmf_w_no_sel_province));
			} else if (StringUtil.isEmpty(cityStr) || cityStr.equals(getString(R.string.jrmf_w_sub_bank_city))) {
				ToastUtil.showToast(context, getString(R.string.jrmf_w_no_sel_city));
			} else {
				String money = amountInput.getText().toString().trim();
				if (StringUtil.isEmpty(money)) {
					ToastUtil.showToast(context, getString(R.string.jrmf_w_no_input_amount));
				} else if (money.endsWith(".")) {
					ToastUtil.showToast(context, getString(R.string.jrmf_w_deposit_money_format_error));
				} else if (Double.valueOf(money) > Double.valueOf(balance)) {
					ToastUtil.showNoWaitToast(this, balanceLimited ? getString(R.string.jrmf_w_get_deposit_balance_less)
							: getString(R.string.jrmf_w_get_deposit_over));
				} else if (Double.valueOf(money) <= 0) {
					ToastUtil.showToast(context, getString(R.string.jrmf_w_input_amount_error));
				} else if (Double.valueOf(money.trim()) < minRedeemAmount) {
					ToastUtil.showToast(context, String.format(getString(R.string.jrmf_w_get_deposit_low10), String.valueOf(minRedeemAmount)));
				} else if (SPManager.getInstance().getInt(context, "isHasPwd", -1) == 0) {
					SetPayPwdActivity.launchWithSource(context, 7);
				} else {
					// Entry type 1 needs a fee quote and the user's consent before the password
					// step; every other type goes straight to the password dialog.
					if (entryType == 1) {
						queryServiceFee();
					} else {
						showPasswordDialog();
					}
				}
			}
		}
	}

	private void queryServiceFee() {
		DialogDisplay.getInstance().dialogLoading(this, getString(R.string.jrmf_w_loading), this);
		HttpManager.getServiceFee(this, amountInput.getText().toString().trim(), userId, thirdToken, new OkHttpModelCallBack<ServiceFeeInfo>() {
			@Override
			public void onSuccess(ServiceFeeInfo serviceFeeInfo) {
				DialogDisplay.getInstance().dialogCloseLoading(context);
				// Drops the result if the screen is closing, so no dialog is shown on a finishing
				// activity.
				if (isFinishing()) {
					return;
				}
				if (serviceFeeInfo.isSuccess()) {
					showChargeTipDialog(serviceFeeInfo.serviceFee);
				} else {
					ToastUtil.showToast(context, serviceFeeInfo.respmsg);
				}
			}

			@Override
			public void onFail(String msg) {
				DialogDisplay.getInstance().dialogCloseLoading(context);
				ToastUtil.showToast(context, msg);
			}
		});
	}

	/**
	 * Makes a new password dialog on each call, passing fromKey 1 and the trimmed amount as
	 * arguments.
	 */
	private void showPasswordDialog() {
		if (null != passwordDialog) {
			passwordDialog = null;
		}
		passwordDialog = new PayPasswordDialog();
		Bundle b = new Bundle();
		b.putInt("fromKey", 1);
		b.putString("money", amountInput.getText().toString().trim());
		passwordDialog.setArguments(b);
		passwordDialog.setListener(new PayPasswordDialog.PasswordListener() {
			@Override
			public void forgetPwd() {
				GetPwdActivity.start(context, true);
			}

			@Override
			public void onFinish(GridPasswordView passwordEd) {
				KeyboardUtil.hideKeyboard(context);
				// Keeps the password view so submitWithPassword can read the entered password and
				// clear it after a rejected attempt.
				passwordView = passwordEd;
				submitWithPassword();
			}
		});
		passwordDialog.showAllowingStateLoss(getFragmentManager());
	}

	private void submitWithPassword() {
		BankCardInfo card = bankCards.get(selectedIndex);
		// Without a selected area, every location field and the sub-bank are sent as empty
		// strings.
		String envtCode = selectedArea == null ? "" : selectedArea.provinceCode;
		String envtName = selectedArea == null ? "" : selectedArea.provinceName;
		String cityCode = selectedArea == null ? "" : selectedArea.cityCode;
		String cityName = selectedArea == null ? "" : selectedArea.cityName;
		String subbank = selectedArea == null ? "" : selectedArea.subBank;
		DialogDisplay.getInstance().dialogLoading(this, getString(R.string.jrmf_w_loading), this);
		HttpManager.quickRedeem(this, userId, thirdToken, card.bankCardNo, amountInput.getText().toString().trim(), envtCode, envtName, cityCode, cityName, subbank, passwordView.getPassWord(), entryType, new OkHttpModelCallBack<BaseModel>() {
			@Override
			public void onSuccess(BaseModel bm) {
				DialogDisplay.getInstance().dialogCloseLoading(context);
				if (bm == null) {
					ToastUtil.showToast(context, getString(R.string.jrmf_w_net_error_l));
				} else if (bm.isSuccess()) {
					ToastUtil.showToast(context, getString(R.string.jrmf_w_deposit_submit_suc));
					passwordDialog.dismiss();
					// Waits one second before closing the screen, so the success toast can be read
					// first.
					nextButton.postDelayed(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					}, 1000);
				} else if (StringUtil.isNotEmpty(bm.respstat) && "T0026".equals(bm.respstat)) {
					passwordDialog.dismiss();
					showTipDialog(getString(R.string.jrmf_w_close_quick_redeem));
				} else {
					ToastUtil.showToast(context, bm.respmsg);
					// Clears the entered digits so the user can try again in the same dialog.
					passwordView.clearPassword();
				}
			}

			@Override
			public void onFail(String msg) {
				DialogDisplay.getInstance().dialogCloseLoading(context);
				// A failure message of exactly "timeout" gets its own text; any other message is
				// shown as it is.
				if ("timeout".equals(msg)) {
					ToastUtil.showToast(context, getString(R.string.jrmf_w_get_deposit_timeout));
				} else {
					ToastUtil.showToast(context, msg);
				}
			}
		});
	}

	public void loadBankAccounts() {
		HttpManager.getRedeemInfo(context, userId, thirdToken, new OkHttpModelCallBack<RedeemInfo>() {
			@Override
			public void onSuccess(RedeemInfo redeemInfo) {
				DialogDisplay.getInstance().dialogCloseLoading(context);
				if (context.isFinishing()) {
					return;
				}
				if (redeemInfo == null) {
					ToastUtil.showToast(context, getString(R.string.jrmf_w_net_error_l));
				} else if (redeemInfo.isSuccess()) {
					// With no cards, the card, limit and area views are hidden and the live
					// over-limit toast is turned off.
					if (redeemInfo.accountList == null || redeemInfo.accountList.size() <= 0) {
						addCardLayout.setVisibility(View.VISIBLE);
						bankCardLayout.setVisibility(View.GONE);
						limitText.setVisibility(View.INVISIBLE);
						cityLayout.setVisibility(View.GONE);
						provinceLayout.setVisibility(View.GONE);
						showOverLimitTip = false;
					} else {
						bankCards = redeemInfo.accountList;
						addCardLayout.setVisibility(View.GONE);
						bankCardLayout.setVisibility(View.VISIBLE);
						BankCardInfo bankCard = redeemInfo.accountList.get(0);
						provinceLayout.setVisibility(View.VISIBLE);
						cityLayout.setVisibility(View.VISIBLE);
						fillAreaFromCard(bankCard);
						cardNameText.setText(bankCard.bankName);
						cardTypeText.setText(String.format(getString(R.string.jrmf_w_card_des), bankCard.bankCardNoDesc));
						if (StringUtil.isNotEmpty(bankCard.logo_url)) {
							ImageLoadUtil.getInstance().loadImage(bankIconView, bankCard.logo_url);
						}
						limitText.setVisibility(View.VISIBLE);
						// Resets the selection to the first card, the one just shown.
						selectedIndex = 0;
						showOverLimitTip = true;
					}
					moneyTimeInput.setText(redeemInfo.redeemDesc1);
					// Works out the cap. With balance 500 and quota 200, 500 < 200 is false, so
					// the cap is the quota "200" and balanceLimited is false. With balance 100,
					// 100 < 200, so the cap is "100" and balanceLimited is true. If string2double
					// returns null for the quota, the cap is "0.00".
					if (StringUtil.isNotEmpty(redeemInfo.balance)) {
						Double quotaLeft = StringUtil.string2double(redeemInfo.quickRedeemMoneyLeft);
						if (quotaLeft != null && StringUtil.string2double(redeemInfo.balance)
								< quotaLeft) {
							balance = redeemInfo.balance;
							balanceLimited = true;
						} else {
							balance = quotaLeft == null ? "0.00" : redeemInfo.quickRedeemMoneyLeft;
							balanceLimited = false;
						}
					} else {
						balance = "0.00";
						balanceLimited = true;
					}
					// New users get the new-user limit text and tip; the others get the daily
					// maximum in the tip text.
					if (redeemInfo.isNewUser == 1) {//账号类型（1.新用户 0.老用户）
						limitText.setText(String.format(getString(R.string.jrmf_w_card_limit_new_user), StringUtil.formatMoney(balance)));
						tipText.setText(R.string.jrmf_w_deposit_tip_new_user);
					} else {
						limitText.setText(String.format(getString(R.string.jrmf_w_card_limit), StringUtil.formatMoney(balance)));
						tipText.setText(String.format(getString(R.string.jrmf_w_deposit_tip), redeemInfo.maxDayQuickRedeemMoney));
					}
					if(StringUtil.isNotEmpty(redeemInfo.onlineBankingBalance)){
						LogUtil.e("http","onlineBankingBalance =  " +redeemInfo.onlineBankingBalance);
						onlineBankingBalance = Double.valueOf(redeemInfo.onlineBankingBalance);
						double left = 0.0;
						// A missing quota counts as 0, so whenever onlineBankingBalance is present
						// and the quota is missing, the close-quick tip is shown.
						if(StringUtil.isNotEmpty(redeemInfo.quickRedeemMoneyLeft)){
							left = Double.valueOf(redeemInfo.quickRedeemMoneyLeft);
						}
						//网银余额或可用快捷额度为0时，提示关闭快捷
						if(onlineBankingBalance <= 0 || left <=0){
							showTipDialog(String.format(getString(R.string.jrmf_w_close_quick_redeem1), redeemInfo.maxDayQuickRedeemMoney));
						}
					}


					// Updated only when the server sends a minimum; otherwise the earlier value
					// stays, starting at 0.0.
					if (StringUtil.isNotEmpty(redeemInfo.redeemMin)) {
						minRedeemAmount = Double.valueOf(redeemInfo.redeemMin);
					}

					provinceList = redeemInfo.provinceList;
				} else {
					ToastUtil.showToast(context, redeemInfo.respmsg);
				}
			}

			@Override
			public void onFail(String msg) {
				DialogDisplay.getInstance().dialogCloseLoading(context);
				ToastUtil.showToast(context, msg);
			}
		});
	}

	@Override
	public void onDestroy() {
		// Releases the SelectSubBankUtils instance obtained with getInstance before the activity
		// finishes tearing down.
		SelectSubBankUtils.Destroy();
		super.onDestroy();

	}

	/**
	 * Does nothing until the balance has loaded, or while the input doesn't parse to a number. An
	 * amount above the cap shows the same message as submitting would, but only when
	 * showOverLimitTip is on, that is, when cards exist.
	 */
	public void checkOverLimit(CharSequence s){
		if(StringUtil.isEmpty(balance)){
			return;
		}
		Double money = StringUtil.string2double(s.toString());
		if(money == null){
			return;
		}

		if (money  > Double.valueOf(balance)) {
			if(showOverLimitTip)
			ToastUtil.showNoWaitToast(this, balanceLimited ? getString(R.string.jrmf_w_get_deposit_balance_less)
					: getString(R.string.jrmf_w_get_deposit_over));
		}
	}
	/**
	 * Left button only closes the tip. Right button opens GetDepositActivity with the same
	 * entryType and finishes this screen.
	 */
	private void showTipDialog(String tip) {
		tipDialog = DialogDisplay.getInstance().dialogLeftAndRight(tip, getString(R.string.jrmf_w_quit), getString(R.string.jrmf_w_deposit_common),
				new LeftAndRightDialogFragment.InputPwdErrorListener() {
					@Override
					public void onLeft() {
						tipDialog.dismiss();
					}

					@Override
					public void onRight() {
						tipDialog.dismiss();
						GetDepositActivity.startGetDeposit(GetDepositActivity_Quick.this, entryType);
						finish();
					}
				});
		tipDialog.showAllowingStateLoss(getFragmentManager());
	}

	/**
	 * Shows the service fee in the confirm text; confirming opens the password dialog, and
	 * quitting ends the flow.
	 */
	private void showChargeTipDialog(String servicefee) {
		tipDialog = DialogDisplay.getInstance().dialogLeftAndRight(String.format(getString(R.string.jrmf_w_charge_tip_dialog), servicefee), getString(R.string.jrmf_w_quit), getString(R.string.jrmf_w_confirm),
				new LeftAndRightDialogFragment.InputPwdErrorListener() {
					@Override
					public void onLeft() {
						tipDialog.dismiss();
					}

					@Override
					public void onRight() {
						tipDialog.dismiss();
						//调起输密码接口
						showPasswordDialog();
					}
				});
		tipDialog.showAllowingStateLoss(getFragmentManager());
	}

	/**
	 * The type is kept in the static entryType, not in the Intent.
	 */
	public static void start(Activity activity, int type) {
		Intent intent = new Intent(activity, GetDepositActivity_Quick.class);
		activity.startActivity(intent);
		entryType = type;
	}
}
