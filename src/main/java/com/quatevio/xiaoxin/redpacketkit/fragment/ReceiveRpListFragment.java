package com.quatevio.xiaoxin.redpacketkit.fragment;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.quatevio.xiaoxin.commonlibrary.data.redpack.ReceiveRedPacketRecordModel;
import com.quatevio.xiaoxin.commonlibrary.data.redpack.RedPacketModel;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.quatevio.xiaoxin.commonlibrary.utils.TimeUtil;
import com.quatevio.xiaoxin.corelibrary.widget.SmartTextView;
import com.quatevio.xiaoxin.redpacketkit.R;
import com.quatevio.xiaoxin.redpacketkit.utils.RedPacketUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 收到的红包: the packets this user took, 20 a page, with the count and the sum on top.
 */
public class ReceiveRpListFragment extends RpListFragment<ReceiveRpListFragment.ReceiveRpListAdapter> {

    public SmartTextView labelView;
    public SmartTextView moneyView;

    @Override
    public void initView() {
        super.initView();
        // With a null parent, the layout_ attributes on the header's root are ignored.
        View headerView = getLayoutInflater().inflate(R.layout.list_rp_header_item, null, false);
        labelView = headerView.findViewById(R.id.tv_label);
        moneyView = headerView.findViewById(R.id.tv_money);
        // The header counts in the ListView's totalItemCount but not in adapter.getCount(). The
        // scroll check in RpListFragment therefore never loads more for a header-only list.
        listView.addHeaderView(headerView);
    }

    @Override
    public void initData() {
        super.initData();
        // Set before the first request so that scrolling cannot start page 2 while page 1 is still
        // in flight.
        loading = true;
        loadData();
    }

    @Override
    public void loadData() {
        // 20 records a page. page is 1 after initData, or already advanced by the scroll listener.
        RedPacketUtils.INSTANCE.getReceiveRedPacket(page, 20, null, null)
                .compose(this.<HttpResult<ReceiveRedPacketRecordModel>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ReceiveRedPacketRecordModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<ReceiveRedPacketRecordModel> result) {
                        // A failed page steps the counter back so the next scroll asks for the
                        // same page again. page never drops below 1.
                        if (!result.isSuccess()) {
                            if (page > 1) {
                                page--;
                            }
                            Toast.makeText(getActivity(), result.getResultMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ReceiveRedPacketRecordModel record = result.getData();
                        // The header is rewritten on every successful page, not only page 1. The
                        // format strings hold HTML markup, which Html.fromHtml applies.
                        labelView.setText(Html.fromHtml(String.format(getString(R.string.receive_rp_label1), String.valueOf(record.getTotal()))));
                        // Amounts are in hundredths, and String.valueOf on a float keeps one
                        // decimal: 1250 shows "12.5" and 1200 shows "12.0".
                        moneyView.setText(Html.fromHtml(String.format(getString(R.string.receive_rp_label2), String.valueOf(record.getTotalAmount() / 100f))));
                        // An empty page 1 leaves the adapter's current rows as they are.
                        if (record.getList() != null && !record.getList().isEmpty()) {
                            adapter.add(page, record.getList());
                        } else if (page > 1) {
                            page--;
                            Toast.makeText(getActivity(), "没有更多红包记录了", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (page > 1) {
                            page--;
                        }
                        // RxJava calls onError instead of onComplete, so loading has to be cleared
                        // here as well. Otherwise the list would never load again.
                        loading = false;
                    }

                    @Override
                    public void onComplete() {
                        loading = false;
                    }
                });
    }

    @Override
    public ReceiveRpListAdapter createAdapter() {
        return new ReceiveRpListAdapter(getActivity());
    }

    /** One row a packet taken: who sent it, when, how much. */
    public static class ReceiveRpListAdapter extends BaseAdapter {
        private final Context context;
        private final List<RedPacketModel> records = new ArrayList<>();

        public ReceiveRpListAdapter(Context context) {
            this.context = context;
        }

        void add(int page, List<RedPacketModel> more) {
            // Page 1 replaces the rows and later pages append. This relies on pages arriving in
            // order, which the loading flag ensures by allowing one request at a time.
            if (page == 1) {
                records.clear();
            }
            records.addAll(more);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public RedPacketModel getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // Recycled rows are rebound field by field, so no text from another record is left
                // behind.
                view = LayoutInflater.from(context).inflate(R.layout.send_list_red_item, parent, false);
            }
            RedPacketModel model = getItem(position);
            ((AppCompatTextView) view.findViewById(R.id.tv_name)).setText(UserInfoHelper.getUserDisplayName(model.getAccid()));
            ((AppCompatTextView) view.findViewById(R.id.tv_time)).setText(TimeUtil.formatTime(model.getTime()));
            ((AppCompatTextView) view.findViewById(R.id.tv_money)).setText(
                    String.format(context.getString(R.string.money_label), String.valueOf(model.getAmount() / 100f)));
            // This is the sent list's row layout; its sent-only views are hidden here.
            view.findViewById(R.id.tv_sum).setVisibility(View.GONE);
            view.findViewById(R.id.tv_redpack_type).setVisibility(View.GONE);
            view.findViewById(R.id.xx_redpack_send_mark).setVisibility(View.GONE);
            return view;
        }
    }
}
