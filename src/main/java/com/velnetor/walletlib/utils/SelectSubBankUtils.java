/*
 * Lets the user pick a province and then a city from a bottom-sheet dialog holding a WheelView,
 * and passes the chosen name to a callback. One shared instance, made by getInstance from the
 * first activity and province list, keeps the chosen province and city indexes between dialogs;
 * Destroy drops it so the next getInstance builds a new one. showButtomPop with type 0 lists
 * provinces, and loadCities fetches the chosen province's cities over HTTP, then opens the dialog
 * with type 1. Confirming a city also writes the province and city codes and names into the open
 * GetDepositActivity_Quick.
 */
package com.velnetor.walletlib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.manager.CusActivityManager;
import com.velnetor.tools.utils.ScreenUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.http.HttpManager;
import com.velnetor.walletlib.http.model.CityInfo;
import com.velnetor.walletlib.http.model.CityListResponse;
import com.velnetor.walletlib.http.model.ProvinceInfo;
import com.velnetor.walletlib.model.AreaSelection;
import com.velnetor.walletlib.ui.GetDepositActivity_Quick;
import com.velnetor.walletlib.widget.WheelView;

import java.util.List;

public class SelectSubBankUtils {

    /**
     * Once set, getInstance returns this object and ignores the activity and list passed in later
     * calls.
     */
    private static SelectSubBankUtils instance;
    private Activity activity;

    private WheelView wheelView;
    private Dialog dialog;
    private List<CityInfo> cityList;//市级数据
    private List<ProvinceInfo> provinceList;//省级数据
    /**
     * -1 means nothing chosen; the constructor sets 0 when a list is given, so loadCities can run
     * before any province is confirmed.
     */
    private int provinceIndex = -1;//保存的省级对应index
    /**
     * Stays -1 until a city is confirmed, and goes back to -1 when a different province is
     * confirmed.
     */
    private int cityIndex = -1; //保存的市级对应index

    public SelectSubBankUtils(Activity activity, List<ProvinceInfo> provinceList) {
        this.activity = activity;
        this.provinceList = provinceList;
        if (provinceList != null) {
            provinceIndex = 0;
        }
    }

    public static synchronized SelectSubBankUtils getInstance(Activity activity, List<ProvinceInfo> provinceList) {
        if (instance == null) {
            instance = new SelectSubBankUtils(activity, provinceList);
        }
        return instance;
    }

    public void loadCities(String cardCode, String cardBin, final OnSelectSubBank selectSubBank) {
        // provinceIndex must be 0 or more here, which needs a non-null province list; the loading
        // dialog cast requires the activity to be a GetDepositActivity_Quick.
        String provinceCode = provinceList.get(provinceIndex).areacode;
        DialogDisplay.getInstance().dialogLoading(activity, "加载中...", (GetDepositActivity_Quick) activity);
        HttpManager.requestCityList(activity, cardCode, cardBin, provinceCode, new OkHttpModelCallBack<CityListResponse>() {

            @Override
            public void onSuccess(CityListResponse response) {
                DialogDisplay.getInstance().dialogCloseLoading(activity);

                // A null response and onFail both show the same network error toast.
                if (response == null) {
                    ToastUtil.showToast(activity, activity.getString(R.string.jrmf_w_net_error_l));
                    return;
                }
                if (response.isSuccess()) {
                    cityList = response.cityList;
                    showButtomPop(1, selectSubBank);
                } else {
                    ToastUtil.showToast(activity, response.respmsg);
                }
            }

            @Override
            public void onFail(String msg) {
                DialogDisplay.getInstance().dialogCloseLoading(activity);
                ToastUtil.showToast(activity, activity.getString(R.string.jrmf_w_net_error_l));
            }
        });
    }

    public void showButtomPop(final int selectType, final OnSelectSubBank selectSubBank) {
        // Any earlier sheet is dismissed first, so only one is open at a time.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new Dialog(activity, R.style.Jrmf_w_ActionSheetDialogStyle);
        View view = LayoutInflater.from(activity).inflate(R.layout.jrmf_w_dialog_select_sub_bank, null);
        wheelView = (WheelView) view.findViewById(R.id.wheelView);
        wheelView.setLineColor(activity.getResources().getColor(R.color.jrmf_b_title_bar_color));

        View tvQuit = view.findViewById(R.id.tv_quit);
        View tvConfirm = view.findViewById(R.id.tv_confirm);

        // The wheel is filled before the show check, so getDataSize reflects the current list.
        populateWheel(selectType);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        layoutParams.height = ScreenUtil.dp2px(activity, 300);
        layoutParams.width = ScreenUtil.getScreenWidth(activity);
        dialogWindow.setAttributes(dialogWindow.getAttributes());

        // With no data nothing opens; for an empty city list populateWheel has already shown a
        // toast.
        if (wheelView.getDataSize() > 0) {
            dialog.show();
        }

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets the centred text, or "" when the wheel has none;
                // selectCenterItem also updates the stored indexes and dismisses the sheet.
                selectSubBank.onClick(selectCenterItem(selectType));

                if (selectType == 1) {
                    // Only city picks write back, using the province and city at the stored
                    // indexes.
                    GetDepositActivity_Quick activity = CusActivityManager.getInstance().findActivity(GetDepositActivity_Quick.class);
                    if (activity != null) {
                        ProvinceInfo province = provinceList.get(provinceIndex);
                        CityInfo city = cityList.get(cityIndex);

                        AreaSelection info = new AreaSelection();
                        info.provinceCode = province.areacode;
                        info.provinceName = province.areaname;
                        info.cityCode = city.areacode;
                        info.cityName = city.areaname;
                        activity.setSelectedArea(info);
                    }
                }
            }
        });
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public interface OnSelectSubBank {
        void onClick(String str);
    }

    /**
     * Reads the centred entry and stores its index by type. Example: with provinceIndex 2,
     * confirming province 4 sets cityIndex to -1 and provinceIndex to 4, so the next city wheel
     * starts at entry 0.
     */
    private String selectCenterItem(final int selectType) {
        String selected_text = (String) wheelView.getCenterItem();
        // A missing centre item returns "" and leaves the dialog open.
        if (selected_text == null) {
            return "";
        } else if (selectType == 0) {
            if (provinceIndex != wheelView.getCenterIndex()) {
                cityIndex = -1;
            }
            provinceIndex = wheelView.getCenterIndex();
        } else if (selectType == 1) {
            cityIndex = wheelView.getCenterIndex();
        }
        dialog.dismiss();
        return selected_text;
    }

    /**
     * The province wheel always loops, and the city wheel loops depending on its size. Each wheel
     * centres on the stored index, or on entry 0 when that index is -1.
     */
    private void populateWheel(final int selectType) {
        int defIndex = 0;
        if (selectType == 0) {
            for (int i = 0; i < provinceList.size(); i++) {
                wheelView.addData(provinceList.get(i).areaname);
            }
            wheelView.setCircle(true);
            wheelView.setCenterItem(provinceIndex >= 0 ? provinceIndex : defIndex);
        } else if (selectType == 1) {
            if (cityList != null && cityList.size() > 0) {
                updateCircleMode(cityList);
                for (int i = 0; i < cityList.size(); i++) {
                    wheelView.addData(cityList.get(i).areaname);
                }
                wheelView.setCenterItem(cityIndex >= 0 ? cityIndex : defIndex);
            } else {
                ToastUtil.showToast(activity, activity.getString(R.string.jrmf_w_no_city));
            }
        }

    }

    /**
     * More than five entries makes the wheel loop. For example, 6 cities loop and 5 do not. A null
     * or empty list leaves the setting unchanged.
     */
    private void updateCircleMode(List mData) {
        if (mData != null && mData.size() > 0) {
            if (mData.size() > 5) {
                wheelView.setCircle(true);
            } else {
                wheelView.setCircle(false);
            }
        }
    }

    /**
     * Clears the shared instance so the next getInstance builds a fresh one with new indexes;
     * reset only drops the dialog reference and does not dismiss it.
     */
    public static void Destroy() {
        if (instance != null) {
            instance.reset();
        }
    }

    private void reset() {
        dialog = null;
        instance = null;
    }
}
