/*
 * Shows the detail page of one red packet: a header with the sender, the blessing, the amount this
 * user grabbed and a status line, followed by a paged list of who received what. initData reads
 * the packet id, shows a loading dialog and calls requestRpDetail for page 1. Each successful
 * response advances page and goes to bindRpInfo, which fills the header and appends the records to
 * items ahead of a single LoadMoreFooter. onScroll calls loadMore when the user drags to the
 * bottom while page is still within pageCount, and loadingMore keeps a second request from
 * starting while one is in flight.
 */
package com.velnetor.walletlib.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.adapter.MulTypeListViewAdapter;
import com.velnetor.tools.adapter.ViewHolder;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.interfaces.IJrmfUserInfoProvider;
import com.velnetor.tools.interfaces.IUserInfoListener;
import com.velnetor.tools.utils.DrawableUtil;
import com.velnetor.tools.utils.ImageLoadUtil;
import com.velnetor.tools.utils.LogUtil;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ThreadUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.http.HttpManager;
import com.velnetor.walletlib.http.model.LoadMoreFooter;
import com.velnetor.walletlib.http.model.RpInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 功能：红包明细
 */
public class RpDetailActivity extends BaseActivity implements AbsListView.OnScrollListener {
    public ListView listView;
    public ImageView avatarView;
    public TextView usernameView;
    public TextView blessView;
    public TextView recAmountView;
    // 红包个数
    public TextView rpNumView;

    /**
     * Tip line under the list; initData gives it one of two random texts and showNoGrabTip may
     * replace that text.
     */
    public TextView lookHistoryView;
    /**
     * Page count from the latest response; onScroll compares it with page to decide whether
     * another request is due.
     */
    public int pageCount;
    // 页码
    public int page = 1;
    // 滑动状态
    public boolean isScrolling = false;
    // list的高度
    public int listHeight;
    // 红包id
    public String rpId;
    public RpDetailAdapter adapter;
    /**
     * Backing list for the adapter: record models first, then, once any response has had records,
     * exactly one LoadMoreFooter kept at the end.
     */
    public List<Object> items;
    // 是否正在加载更多
    public boolean loadingMore = false;
    // 加载更多组件
    public LoadMoreFooter loadMoreFooter;
    // 是否还有可领的红包
    public int leftCount;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_rp_detail;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        listView = (ListView) findViewById(R.id.listView);
        lookHistoryView = (TextView) findViewById(R.id.tv_look_rp_history);
        // The header's child views are looked up on the inflated view itself, because it is not
        // yet in the activity's hierarchy and activity-level findViewById would not reach them.
        View view = View.inflate(RpDetailActivity.this, R.layout.jrmf_w_header_rp_detail, null);
        avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
        usernameView = (TextView) view.findViewById(R.id.tv_username);
        blessView = (TextView) view.findViewById(R.id.tv_bless);
        recAmountView = (TextView) view.findViewById(R.id.tv_rec_amount);
        rpNumView = (TextView) view.findViewById(R.id.tv_rp_num);
        // The header becomes position 0 of the ListView, so the item counts passed to onScroll
        // include it along with every adapter entry.
        listView.addHeaderView(view);
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        listView.setOnScrollListener(this);
        // Stores the list's laid-out height once, so onScroll can tell when the last child's
        // bottom reaches the list's bottom edge; the listener then removes itself after that first
        // layout pass.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        listHeight = listView.getHeight();
                        // The newer removeOnGlobalLayoutListener is used above API 16, and the
                        // older removeGlobalOnLayoutListener at 16 and below.
                        if (Build.VERSION.SDK_INT > 16) {
                            listView.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        } else {
                            listView.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // tv_right only gets this listener when initData saw returnMoney == 1, so the
        // refund-detail branch can only be reached then.
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_right) {
            TradeDetailActivity.start(context, rpId);
        }
    }

    @Override
    public void initData(Bundle bundle) {

        // The title is the stored "partner_name" value, or empty when none is stored.
        titleBar.setTitle(SPManager.getInstance().getString(this, "partner_name", ""));
        if (bundle != null) {
            rpId = bundle.getString("rpId");
            // Only a returnMoney of 1 labels and wires the right title action, which opens
            // TradeDetailActivity for this packet id.
            if (bundle.getInt("returnMoney") == 1) {
                titleBar.getTvRight().setText(getString(R.string.jrmf_w_refund_detail));
                titleBar.getTvRight().setOnClickListener(this);
            }
            items = new ArrayList<>();
            adapter = new RpDetailAdapter(RpDetailActivity.this, items);
            listView.setAdapter(adapter);
            // nextInt(10) yields 0 to 9, five even and five odd, so each tip is equally likely: 4
            // picks tip1, 7 picks tip2.
            int randomNum = new Random().nextInt(10);
            lookHistoryView.setText(randomNum % 2 == 0 ? getString(R.string.jrmf_w_rp_receive_grab_tip1) : getString(R.string.jrmf_w_rp_receive_grab_tip2));
            lookHistoryView.setTextColor(getResources().getColor(R.color.jrmf_w_gray));
            // The dialog opened here is closed by whichever callback of requestRpDetail fires.
            DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_w_loading), RpDetailActivity.this);
            requestRpDetail(userId, thirdToken, rpId);
        }
    }

    /**
     * Two view types, 0 for a record row and 1 for the footer; reporting a count of 2 keeps
     * separate recycled views per type, so a convertView is never reused across the two layouts.
     */
    class RpDetailAdapter extends MulTypeListViewAdapter<Object> {

        public RpDetailAdapter(Context context, List<Object> mDatas) {
            super(context, mDatas);
        }

        @Override
        public int getItemViewType(int position) {
            if (items.get(position) instanceof LoadMoreFooter) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            int type = getItemViewType(pos);
            if (type == 0) {
                // The cast holds because the only entries that are not the footer are the
                // receiveHistory records added in bindRpInfo.
                RpInfoModel.RpItemModel item = (RpInfoModel.RpItemModel) items.get(pos);
                ViewHolder holder = ViewHolder.get(RpDetailActivity.this.context, convertView, parent, R.layout.jrmf_w_item_rp_detail, pos);

                TextView nameView = holder.getView(R.id.tv_name);
                TextView timeView = holder.getView(R.id.tv_time);
                TextView amountView = holder.getView(R.id.tv_amount);
                TextView bestView = holder.getView(R.id.tv_best);
                nameView.setText(item.nickname);
                timeView.setText(item.activateTime);
                amountView.setText(item.moneyYuan + "元");
                // The best-luck mark shows only for a record with isBLuck == 1 and only once
                // leftCount is 0; isBLuck 1 with leftCount 2 keeps it hidden. INVISIBLE keeps the
                // row's layout the same either way.
                if (item.isBLuck == 1) {
                    if (leftCount != 0) {
                        bestView.setVisibility(View.INVISIBLE);
                    } else {// 已被领完
                        bestView.setVisibility(View.VISIBLE);
                    }
                } else {
                    bestView.setVisibility(View.INVISIBLE);
                }
                return holder.getConvertView();
            } else {
                ViewHolder holder = ViewHolder.get(RpDetailActivity.this.context, convertView, parent, R.layout.jrmf_w_item_list_buttom, pos);
                LoadMoreFooter item = (LoadMoreFooter) items.get(pos);
                ImageView progress = holder.getView(R.id.imageview_progress_spinner);
                TextView tv_title = holder.getView(R.id.tv_title);
                // While more pages are expected, the spinner is shown and its AnimationDrawable is
                // started each time this row is bound.
                if (item.isLoading) {
                    progress.setVisibility(View.VISIBLE);
                    tv_title.setText(getString(R.string.jrmf_w_loading));
                    AnimationDrawable animationDrawable = (AnimationDrawable) progress.getDrawable();
                    animationDrawable.start();
                } else {
                    progress.setVisibility(View.GONE);
                    // items includes the footer, so fewer than 10 entries means at most 9 records:
                    // 6 records plus the footer make 7, which leaves the title blank instead of
                    // showing the end-of-list text.
                    if (items == null || items.size() < 10) {
                        tv_title.setText("");
                    } else {
                        tv_title.setText(getString(R.string.jrmf_w_to_buttom));
                    }
                }
                return holder.getConvertView();
            }
        }
    }

    /**
     * A load starts only when the last position is visible, the user is scrolling, and the last
     * child's bottom equals the measured list height, meaning it is fully in view; the early
     * checks avoid touching child views on every scroll event.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滑到底部时加载下一页
        if (firstVisibleItem + visibleItemCount == totalItemCount && isScrolling) {
            View lastVisibleItemView = listView.getChildAt(listView.getChildCount() - 1);
            if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == listHeight) {
                // page is one past the last page fetched: with pageCount 3, pages 2 and 3 are
                // requested here, and once page 3 succeeds page becomes 4 and the else branch
                // runs.
                if (page <= pageCount) {
                    // loadingMore is cleared in every callback of requestRpDetail, so this only
                    // waits for the request in flight.
                    if (!loadingMore) {
                        loadMore();
                    }
                } else {
                    // When every page is loaded, the footer's spinner is turned off once. The
                    // footer exists only if an earlier response had records.
                    if (loadMoreFooter != null && loadMoreFooter.isLoading) {
                        loadMoreFooter.isLoading = false;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Any non-idle state, a touch scroll or a fling, counts as scrolling, so an onScroll
            // raised while the list is at rest starts no load.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                isScrolling = false;
                break;
            }
            default: {
                isScrolling = true;
                break;
            }
        }
    }

    /**
     * Applies one response: the header fields first, then the status line, then the records and
     * the adapter refresh. The branches that clear rpNumView return at once, and those returns
     * skip pageCount, the append to items and notifyDataSetChanged.
     */
    private void bindRpInfo(final RpInfoModel rpInfoModel) {

        // Stored before any rows are rebound, so the adapter's best-luck mark reads this
        // response's value.
        leftCount = rpInfoModel.hasLeft;
        IJrmfUserInfoProvider provider = JrmfClient.getJrmfUserInfoProvider();
        if (provider != null) {
            // When the host app supplies a provider, the name and avatar come from it, looked up
            // by custUid, instead of from the response; the view updates are posted to the main
            // thread before they touch any view.
            provider.getUserInfo(rpInfoModel.custUid, new IUserInfoListener() {
                @Override
                public void onCallBack(final String userHeader, final String userName) {
                    ThreadUtil.getInstance().runMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failure while setting the name or loading the avatar is logged
                            // rather than thrown out of the posted task.
                            try {
                                if (StringUtil.isNotEmpty(userName)) {
                                    usernameView.setText(String.format(getString(R.string.jrmf_w_who_rp), userName));
                                }
                                ImageLoadUtil.getInstance().loadImage(avatarView, userHeader);
                            } catch (Exception e) {
                                LogUtil.e("Wallet show nickname or avatar error");
                            }
                        }
                    });
                }
            });
        } else {
            // Fallback to the response's own fields; an empty name or avatar leaves that header
            // view as it is.
            if (StringUtil.isNotEmpty(rpInfoModel.username)) {
                usernameView.setText(String.format(getString(R.string.jrmf_w_who_rp), rpInfoModel.username));
            }
            if (StringUtil.isNotEmpty(rpInfoModel.avatar)) {
                ImageLoadUtil.getInstance().loadImage(avatarView, rpInfoModel.avatar);
            }
        }
        blessView.setText(rpInfoModel.content);

        // 红包类型
        // 拼手气
        if (rpInfoModel.type == 1) {
            // Type 1 passes true for the pin icon beside the name, and any other type passes
            // false.
            DrawableUtil.setRightDrawable(context, usernameView, R.drawable.jrmf_w_ic_pin, true);
        } else {
            DrawableUtil.setRightDrawable(context, usernameView, R.drawable.jrmf_w_ic_pin, false);
        }
        // 抢的钱数
        if (StringUtil.isNotEmptyAndNull(rpInfoModel.grabMoney) && StringUtil.formatMoneyDouble(rpInfoModel.grabMoney) > 0) {
            // Reached only when grabMoney is present and formats to more than 0; any other value
            // hides the amount view.
            SpannableString spannableString = new SpannableString(rpInfoModel.grabMoney + "元");
            // The span covers every character except the last, so the number is drawn at 100 px
            // while the trailing unit keeps the view's own size; for "8.88元" the span runs from 0
            // to 4.
            spannableString.setSpan(new AbsoluteSizeSpan(100), 0, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            recAmountView.setText(spannableString);
        } else {
            recAmountView.setVisibility(View.GONE);
        }
        // envelopeStatus 2 counts as expired for the status texts and for showNoGrabTip.
        boolean isExpiration = rpInfoModel.envelopeStatus == 2;
        // 单聊
        if (rpInfoModel.isGroup == 0) {
            // In a one-to-one chat only the sender sees a status line; for a receiver it is
            // blanked and the method ends here.
            if (rpInfoModel.isSelf != 1) {// 不是自己发的红包
                rpNumView.setText("");
                return;
            } else {
                if (rpInfoModel.hasLeft == 0) {// 已被领完
                    rpNumView.setText(String.format(getString(R.string.jrmf_w_single_rp_done), rpInfoModel.total, rpInfoModel.totalMoney));
                } else {
                    // An unclaimed packet shows claimed and total counts and amounts once expired,
                    // or only the total amount while it is still open.
                    if (isExpiration) {
                        rpNumView.setText(String.format(getString(R.string.jrmf_w_self_rp_has_left_timeout), rpInfoModel.receTotal, rpInfoModel.total, rpInfoModel.recTotalMoney, rpInfoModel.totalMoney));
                    } else {
                        rpNumView.setText(String.format(getString(R.string.jrmf_w_single_rp), rpInfoModel.totalMoney));
                    }
                    showNoGrabTip(isExpiration);
                }
            }
        } else {
            // 普通红包
            if (rpInfoModel.type == 0) {
                // An ordinary group packet with a count of 1 follows the same rules as the
                // one-to-one case.
                if (rpInfoModel.total == 1) {// 单个红包
                    if (rpInfoModel.isSelf != 1) {// 不是自己发的红包
                        rpNumView.setText("");
                        return;
                    } else {// 自己发的红包
                        if (rpInfoModel.hasLeft == 0) {// 已被领完
                            rpNumView.setText(String.format(getString(R.string.jrmf_w_single_rp_done), rpInfoModel.total, rpInfoModel.totalMoney));
                        } else {
                            if (isExpiration) {
                                rpNumView.setText(String.format(getString(R.string.jrmf_w_self_rp_has_left_timeout), rpInfoModel.receTotal, rpInfoModel.total, rpInfoModel.recTotalMoney, rpInfoModel.totalMoney));
                            } else {
                                rpNumView.setText(String.format(getString(R.string.jrmf_w_single_rp), rpInfoModel.totalMoney));
                            }
                            showNoGrabTip(isExpiration);
                        }
                    }
                } else {// 两个以上红包
                    if (rpInfoModel.isSelf != 1) {// 不是自己发的红包
                        rpNumView.setText("");
                        return;
                    } else {
                        // With several ordinary packets, no claims yet gives the single-packet
                        // texts, all claimed gives the done text, and a partial claim gives
                        // progress counts, such as receTotal 2 of total 5.
                        if (rpInfoModel.receTotal == 0) {// 还没有人领取
                            if (isExpiration) {
                                rpNumView.setText(String.format(getString(R.string.jrmf_w_self_rp_has_left_timeout), rpInfoModel.receTotal, rpInfoModel.total, rpInfoModel.recTotalMoney, rpInfoModel.totalMoney));
                            } else {
                                rpNumView.setText(String.format(getString(R.string.jrmf_w_single_rp), rpInfoModel.totalMoney));
                            }
                            showNoGrabTip(isExpiration);
                        } else if (rpInfoModel.hasLeft == 0) {// 已被领完
                            rpNumView.setText(String.format(getString(R.string.jrmf_w_single_rp_done), rpInfoModel.total, rpInfoModel.totalMoney));
                        } else {
                            if (isExpiration) {
                                rpNumView.setText(String.format(getString(R.string.jrmf_w_self_rp_has_left_timeout), rpInfoModel.receTotal, rpInfoModel.total, rpInfoModel.recTotalMoney, rpInfoModel.totalMoney));
                            } else {
                                rpNumView.setText(String.format(getString(R.string.jrmf_w_self_rp_has_left), rpInfoModel.receTotal, rpInfoModel.total, rpInfoModel.recTotalMoney, rpInfoModel.totalMoney));
                            }
                            showNoGrabTip(isExpiration);
                        }
                    }
                }
            } else {// 拼手气
                // Lucky packets show a status line to everyone: the sender sees amounts, and
                // grabTimes once all are taken; others see counts, plus grabTimes once all are
                // taken.
                if (rpInfoModel.isSelf == 1) {// 自己发的红包
                    if (rpInfoModel.hasLeft == 0) {// 已被领完
                        rpNumView.setText(String.format(getString(R.string.jrmf_w_pin_rp_done), rpInfoModel.total, rpInfoModel.recTotalMoney, rpInfoModel.grabTimes));
                    } else {
                        if (isExpiration) {
                            rpNumView.setText(String.format(getString(R.string.jrmf_w_self_rp_has_left_timeout), rpInfoModel.receTotal, rpInfoModel.total, rpInfoModel.recTotalMoney, rpInfoModel.totalMoney));
                        } else {
                            rpNumView.setText(String.format(getString(R.string.jrmf_w_self_rp_has_left), rpInfoModel.receTotal, rpInfoModel.total, rpInfoModel.recTotalMoney, rpInfoModel.totalMoney));
                        }
                        showNoGrabTip(isExpiration);
                    }
                } else {
                    if (rpInfoModel.hasLeft == 0) {// 已被领完
                        rpNumView.setText(String.format(getString(R.string.jrmf_w_pin_rp_other_done), rpInfoModel.total, rpInfoModel.grabTimes));
                    } else {
                        rpNumView.setText(String.format(getString(R.string.jrmf_w_pin_rp_other), rpInfoModel.receTotal, rpInfoModel.total));
                    }
                }
            }
        }
        // 根据页数判断是否显示加载更多
        pageCount = rpInfoModel.pageCount;
        // A response with no records leaves items and the footer as they were.
        if (rpInfoModel.receiveHistory != null && rpInfoModel.receiveHistory.size() > 0) {
            // 首次加载，添加加载更多
            if (loadMoreFooter == null) {
                // The first page with records appends them and then the footer; later pages are
                // inserted at size() - 1, just ahead of the footer, so it stays last.
                loadMoreFooter = new LoadMoreFooter();
                items.addAll(rpInfoModel.receiveHistory);
                items.add(loadMoreFooter);
            } else {
                items.addAll(items.size() - 1, rpInfoModel.receiveHistory);
            }
            // A page of 10 or more records means another may follow, so the footer spins; a
            // shorter page stops it.
            if (rpInfoModel.receiveHistory.size() > 9) {
                loadMoreFooter.isLoading = true;
            } else {
                loadMoreFooter.isLoading = false;
            }
        }
        // Also rebinds the rows already shown, so their best-luck mark reflects the new leftCount.
        adapter.notifyDataSetChanged();
    }

    /**
     * Makes the tip line visible and replaces the random text set in initData; which string is
     * used depends on isExpiration.
     */
    private void showNoGrabTip(boolean isExpiration) {
        lookHistoryView.setVisibility(View.VISIBLE);
        if (isExpiration) {
            lookHistoryView.setText(getString(R.string.jrmf_w_rp_no_grab_tip));
        } else {
            lookHistoryView.setText(getString(R.string.jrmf_w_rp_no_grab_tip_expired));
        }
        lookHistoryView.setTextColor(getResources().getColor(R.color.jrmf_w_gray));
    }

    /**
     * 发起请求
     */
    private void requestRpDetail(String userId, String thirdToken, String rpId) {
        // Sends the current page; page only advances on a successful response, so after a failure
        // the same page is asked for again on the next qualifying scroll.
        HttpManager.getRpInfo(context, userId, thirdToken, rpId, page, new OkHttpModelCallBack<RpInfoModel>() {
            @Override
            public void onFail(String errorMsg) {
                loadingMore = false;
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, errorMsg);
            }

            @Override
            public void onSuccess(RpInfoModel rpInfoModel) {
                // The loading dialog is closed on every outcome of each request, first page or
                // later.
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (rpInfoModel == null) {
                    loadingMore = false;
                    ToastUtil.showToast(context, getString(R.string.jrmf_w_net_error_l));
                    return;
                }
                // A response that is not successful binds nothing and leaves page unchanged.
                if (rpInfoModel.isSuccess()) {
                    page++;
                    bindRpInfo(rpInfoModel);
                }
                loadingMore = false;
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Set before sending, so onScroll events that arrive before the response cannot start a
        // second request.
        loadingMore = true;
        requestRpDetail(userId, thirdToken, rpId);
    }

    /**
     * 启动本activity
     */
    public static void start(Activity activity, int returnMoney, String rpId) {
        // Packs rpId and returnMoney as extras; a returnMoney of 1 turns on the refund-detail
        // title action.
        Intent intent = new Intent(activity, RpDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("rpId", rpId);
        bundle.putInt("returnMoney", returnMoney);
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }
}
