/*
 * Handles the reply to a sent-envelope history request for a KeyboardPanel, with the same paging
 * and list steps as the receive-history callback but using the send views and the sendLoading
 * flag. On page 1 it fills the sent total, the nickname and avatar (from the user info provider
 * through SendUserInfoListener when one exists, else from the reply), and a sent-count line with
 * the number enlarged and coloured. Once the host activity is finishing, a reply only closes the
 * loading dialog.
 */
package com.velnetor.rplib.history;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.velnetor.rplib.R;
import com.velnetor.rplib.bean.LoadMoreItem;
import com.velnetor.rplib.http.model.SendHistoryModel;
import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.interfaces.IJrmfUserInfoProvider;
import com.velnetor.tools.utils.ImageLoadUtil;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;

import java.util.ArrayList;

public class SendRpHistoryCallBack extends OkHttpModelCallBack<SendHistoryModel> {
    public final KeyboardPanel activity;

    public SendRpHistoryCallBack(KeyboardPanel activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String reason) {
        this.activity.sendLoading = false;
        DialogDisplay.getInstance().dialogCloseLoading(this.activity.fromActivity);
        ToastUtil.showToast(this.activity.fromActivity, reason);
    }

    @Override
    public void onSuccess(SendHistoryModel response) {
        DialogDisplay.getInstance().dialogCloseLoading(this.activity.fromActivity);
        // The early return skips every view update and every list change.
        if (activity.fromActivity.isFinishing()) {
            return;
        }
        if (response == null) {
            activity.sendLoading = false;
            ToastUtil.showToast(activity.fromActivity, activity.getString(R.string.network_error));
        } else {
            if (response.isSuccess()) {
                if (activity.pageIndex == 1) {
                    activity.tvSendMoney.setText(StringUtil.formatMoney(response.sendMoney));
                    IJrmfUserInfoProvider userInfoProvider = JrmfClient.getJrmfUserInfoProvider();
                    if (userInfoProvider != null) {
                        userInfoProvider.getUserInfo(activity.userId, new SendUserInfoListener(this));
                    } else {
                        activity.tvSendNickName.setText(response.nickName);
                        if (StringUtil.isNotEmpty(response.avatar)) {
                            ImageLoadUtil.getInstance().loadImage(activity.ivSendAvatar, response.avatar);
                        }
                    }

                    // The template has four characters before the placeholder and one after it,
                    // and the span bounds below depend on that.
                    String s = "发出红包{num}个".replace("{num}", "" + response.sendCount);
                    SpannableString spannableString = new SpannableString(s);
                    // The span runs from 4 to length - 1, covering only the count: for sendCount
                    // 12 the text has 7 characters and the span is [4, 6), the digits 12. Changing
                    // the template text shifts these bounds.
                    spannableString.setSpan(new RelativeSizeSpan(1.5f), 4, s.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//相对字体大小
                    spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.jrmf_rp_title_bar)), 4, s
                            .length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体颜色
                    activity.tvSendCount.setText(spannableString);

                    // maxPage is taken only from the first page's reply.
                    activity.maxPage = response.maxPage;
                }

                // Incremented on every successful reply, even when the page has no rows.
                activity.pageIndex++;
                if (response.sendHistoryList != null && response.sendHistoryList.size() > 0) {
                    if (null == activity.loadMoreItem) {
                        activity.loadMoreItem = new LoadMoreItem();
                        // Set once, when the entry is created: 10 or more rows on the first
                        // non-empty page sets hasMore true.
                        activity.loadMoreItem.hasMore = response.sendHistoryList.size() > 9 ? true : false;
                    }

                    if (null == activity.dataList) {
                        activity.dataList = new ArrayList<>();
                    }

                    if (!activity.dataList.contains(activity.loadMoreItem)) {
                        activity.dataList.add(activity.loadMoreItem);
                    }

                    // New rows go just before the trailing load-more entry, which stays last; with
                    // 20 rows plus the entry, the next page is inserted at index 20.
                    activity.dataList.addAll(activity.dataList.size() - 1, response.sendHistoryList);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    if (activity.loadMoreItem != null) {
                        // An empty page turns hasMore off; nothing here sets it back to true.
                        activity.loadMoreItem.hasMore = false;
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            } else {
                ToastUtil.showToast(activity.fromActivity, response.respmsg);
            }
            activity.sendLoading = false;
        }
    }
}
