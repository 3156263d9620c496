/*
 * Handles the reply to a received-envelope history request for a KeyboardPanel, writing straight
 * into its views, list and paging fields. A failure or null reply closes the loading dialog, shows
 * a toast and clears receiveLoading. A successful reply fills the header on page 1, advances
 * pageIndex and merges the rows into dataList ahead of a trailing load-more entry. Nickname and
 * avatar come from the user info provider through ReceiveUserInfoListener when one is registered,
 * otherwise from the reply.
 */
package com.velnetor.rplib.history;

import com.velnetor.rplib.R;
import com.velnetor.rplib.bean.LoadMoreItem;
import com.velnetor.rplib.http.model.ReceiveHistoryModel;
import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.interfaces.IJrmfUserInfoProvider;
import com.velnetor.tools.utils.ImageLoadUtil;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;

import java.util.ArrayList;

public class ReceiveRpHistoryCallBack extends OkHttpModelCallBack<ReceiveHistoryModel> {

    public final KeyboardPanel activity;

    public ReceiveRpHistoryCallBack(KeyboardPanel activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String reason) {
        this.activity.receiveLoading = false;
        DialogDisplay.getInstance().dialogCloseLoading(this.activity.fromActivity);
        ToastUtil.showToast(this.activity.fromActivity, reason);
    }

    @Override
    public void onSuccess(ReceiveHistoryModel response) {
        DialogDisplay.getInstance().dialogCloseLoading(this.activity.fromActivity);
        if (response == null) {
            activity.receiveLoading = false;
            ToastUtil.showToast(activity.fromActivity, activity.getString(R.string.network_error));
        } else {
            if (response.isSuccess()) {
                // Header totals and maxPage are taken only from the first page; later pages leave
                // them unchanged.
                if (activity.pageIndex == 1) {
                    activity.tvReceiveMoney.setText(StringUtil.formatMoney(response.receiveMoney));
                    activity.tvReceiveCount.setText("" + response.receiveCount);
                    activity.tvReceiveLuckCount.setText("" + response.receiceLuckCount);
                    IJrmfUserInfoProvider userInfoProvider = JrmfClient.getJrmfUserInfoProvider();
                    if (userInfoProvider != null) {
                        userInfoProvider.getUserInfo(activity.userId, new ReceiveUserInfoListener(this));
                    } else {
                        activity.tvReceiveNickName.setText(response.nickName);
                        if (StringUtil.isNotEmpty(response.avatar)) {
                            ImageLoadUtil.getInstance().loadImage(activity.ivReceiveAvatar, response.avatar);
                        }
                    }
                    activity.maxPage = response.maxPage;
                }

                // Incremented on every successful reply, even when the page has no rows.
                activity.pageIndex++;
                if (response.receiveHistoryList != null && response.receiveHistoryList.size() > 0) {
                    if (null == activity.loadMoreItem) {
                        activity.loadMoreItem = new LoadMoreItem();
                        // hasMore is decided once, when the entry is created: a first non-empty
                        // page with 10 or more rows sets it true, 9 or fewer false.
                        activity.loadMoreItem.hasMore = response.receiveHistoryList.size() > 9 ? true : false;
                    }

                    if (null == activity.dataList) {
                        activity.dataList = new ArrayList<>();
                    }

                    // The load-more entry is added once and kept as the last element of dataList.
                    if (!activity.dataList.contains(activity.loadMoreItem)) {
                        activity.dataList.add(activity.loadMoreItem);
                    }

                    // Inserting at size() - 1 places the new rows just before the load-more entry;
                    // with 10 rows plus the entry (size 11), the next page goes in at index 10 and
                    // the entry stays last.
                    activity.dataList.addAll(activity.dataList.size() - 1, response.receiveHistoryList);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    // An empty page turns hasMore off; nothing in this class sets it back to true.
                    if (activity.loadMoreItem != null) {
                        activity.loadMoreItem.hasMore = false;
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            } else {
                ToastUtil.showToast(activity.fromActivity, response.respmsg);
            }
            activity.receiveLoading = false;
        }
    }
}
