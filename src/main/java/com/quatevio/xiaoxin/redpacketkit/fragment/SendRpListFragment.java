/*
 * Shows a paged list of red packets the user has sent, under a header with their count and total
 * amount. initView inflates the header and adds it to the list. initData waits 500 ms, then calls
 * loadData, which fetches one page of 20 records and either replaces the adapter's model or
 * appends to its list. The adapter keeps every loaded page in one SendRedPacketRecordModel, and
 * loadData compares that list's size with the server total to decide whether more remain. The
 * header views must exist before a response arrives, because onNext writes to them.
 */
package com.quatevio.xiaoxin.redpacketkit.fragment;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.quatevio.xiaoxin.commonlibrary.data.redpack.RedPacketModel;
import com.quatevio.xiaoxin.commonlibrary.data.redpack.SendRedPacketRecordModel;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.quatevio.xiaoxin.commonlibrary.utils.StringUtil;
import com.quatevio.xiaoxin.commonlibrary.utils.TimeUtil;
import com.quatevio.xiaoxin.corelibrary.widget.SmartTextView;
import com.quatevio.xiaoxin.redpacketkit.R;
import com.quatevio.xiaoxin.redpacketkit.utils.RedPacketUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 发送红包
 */
public class SendRpListFragment extends RpListFragment<SendRpListFragment.SendRpListAdapter> {

    public View headerView;
    public SmartTextView labelView;
    public SmartTextView moneyView;

    @Override
    public void loadData() {
        // Fetches only when nothing is loaded yet or the server total is larger than the rows
        // held. For example, a total of 45 with 40 rows fetches again, while 45 rows fetches
        // nothing.
        if (adapter.record == null || adapter.record.getTotal() > adapter.getCount()) {
            // Requests page number `page` (inherited, like `loading`) with page size 20.
            // bindToLifecycle ties the subscription to the fragment's lifecycle, and results are
            // observed on the main thread because they update views.
            RedPacketUtils.INSTANCE.getSendRedPacket(page, 20, null, null).compose(this.<HttpResult<SendRedPacketRecordModel>>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<HttpResult<SendRedPacketRecordModel>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(HttpResult<SendRedPacketRecordModel> httpResult) {
                            // A result code of 200 means success; any other code only shows the
                            // server's message.
                            if (httpResult.getResultCode() == 200) {
                                List<RedPacketModel> data = httpResult.getData().getList();
                                // Both header strings are HTML-formatted resources. The total
                                // amount is divided by 100 for display, so 12345 shows as 123.45.
                                labelView.setText(Html.fromHtml(String.format(getString(R.string.send_rp_label1), String.valueOf(httpResult.getData().getTotal()))));
                                moneyView.setText(Html.fromHtml(String.format(getString(R.string.send_rp_label2), String.valueOf(httpResult.getData().getTotalAmount() / 100f))));
                                if (data != null && data.size() > 0) {
                                    // The first page replaces the adapter's model, and later pages
                                    // are appended to its existing list.
                                    if (page > 1) {
                                        adapter.appendRecords(httpResult.getData());
                                    } else {
                                        adapter.setRecord(httpResult.getData());
                                    }
                                } else {
                                    // An empty page rolls `page` back so the same number is
                                    // requested again next time. The toast appears only if the
                                    // page is still above 1 after the rollback: an empty page 3
                                    // drops to 2 and toasts, while an empty page 2 drops to 1
                                    // silently.
                                    page--;
                                    if (page > 1) {
                                        Toast.makeText(getActivity(), "没有更多红包记录了", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                // Rolls back only above page 1, so `page` never goes below 1.
                                if (page > 1) {
                                    page--;
                                }
                                Toast.makeText(getActivity(), httpResult.getResultMsg(), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // A failed request rolls back the page in the same way and clears
                            // `loading`, since onComplete does not run after an error.
                            if (page > 1) {
                                page--;
                            }
                            loading = false;
                        }

                        @Override
                        public void onComplete() {
                            loading = false;
                        }
                    });
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Marks loading before the delayed first fetch so the flag is already set during the 500
        // ms wait.
        loading = true;
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(this.<Long>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        loadData();
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        // The header is inflated without a parent and added as a list header. Adapter positions
        // therefore count only data rows.
        headerView = getLayoutInflater().inflate(R.layout.list_rp_header_item, null, false);
        labelView = (SmartTextView) headerView.findViewById(R.id.tv_label);
        moneyView = (SmartTextView) headerView.findViewById(R.id.tv_money);
        listView.addHeaderView(headerView);
    }

    @Override
    public SendRpListAdapter createAdapter() {
        return new SendRpListAdapter(getActivity());
    }

    /**
     * Backs the list with one record model whose list grows as pages are appended.
     */
    public static class SendRpListAdapter extends BaseAdapter {

        public Context context;
        /**
         * Holds the server's totals plus every row loaded so far; it is null until the first
         * successful page.
         */
        public SendRedPacketRecordModel record;

        public SendRpListAdapter(Context context) {
            this.context = context;
        }

        public void setRecord(SendRedPacketRecordModel data) {
            this.record = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returns 0 when there is no record or its list is missing or empty, and any exception
            // also yields 0.
            try {
                if (record != null && record.getList() != null && record.getList().size() > 0)
                    return record.getList().size();
                else
                    return 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        public RedPacketModel getItem(int i) {
            // Returns null when nothing is loaded; an out-of-range index throws inside the try and
            // also ends as null.
            try {
                if (record != null && record.getList() != null && record.getList().size() > 0)
                    return record.getList().get(i);
                else
                    return null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final ViewHolder holder;
            // Inflates a row and caches its views in a ViewHolder tag only when no recycled view
            // is given.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.send_list_red_item, viewGroup, false);
                holder = new ViewHolder();
                view.setTag(holder);
                holder.nameView = view.findViewById(R.id.tv_name);
                holder.amountView = view.findViewById(R.id.tv_money);
                holder.timeView = view.findViewById(R.id.tv_time);
                holder.sumView = view.findViewById(R.id.tv_sum);
                holder.typeView = view.findViewById(R.id.tv_redpack_type);
                holder.markView=view.findViewById(R.id.xx_redpack_send_mark);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            RedPacketModel model = getItem(position);
            if (model != null) {

                // The mark is hidden on every bind because a recycled row may still show it from
                // an earlier item.
                holder.markView.setVisibility(View.GONE);
                final String type = model.getType();
                // Types 4 and 5 share one label; they and type 6 show the mark. An unknown type
                // clears the name.
                switch (type) {
                    case "1":
                        holder.nameView.setText("普通红包");
                        break;
                    case "2":
                        holder.nameView.setText("拼手气红包");
                        break;
                    case "3":
                        holder.nameView.setText("个人红包");
                        break;
                    case "4":
                    case "5":
                        holder.nameView.setText("专属红包");
                        holder.markView.setVisibility(View.VISIBLE);
                        break;
                    case "6":
                        holder.nameView.setText("打赏红包");
                        holder.markView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.nameView.setText("");
                        break;
                }

                // The time is set only when formatting gives a non-empty string.
                final String time = TimeUtil.formatTime(model.getTime());
                if (!TextUtils.isEmpty(time))
                    holder.timeView.setText(time);

                // The amount is divided by 100 like the header total, so 500 shows as 5.0 inside
                // the money_label format.
                if (!TextUtils.isEmpty(String.valueOf(model.getAmount())))
                    holder.amountView.setText(String.format(context.getString(R.string.money_label), String.valueOf(model.getAmount() / 100f)));

                final String acquireNumber = String.valueOf(model.getAcquireNumber());
                final String redPacketNumber = String.valueOf(model.getRedPacketNumber());
                // Fills rp_sum with the claimed count and the total packet count, e.g. "3" and
                // "5".
                holder.sumView.setText(String.format(context.getString(R.string.rp_sum), acquireNumber, redPacketNumber));

                final String operationType = model.getOperationType();
                /*操作类型为退款时显示退款标识*/
                Logger.i("redpack position = " + position + " time = " + time + " type = " + operationType);
                // Sets the refund badge 50 ms later by posting to typeView. Only operation type
                // "REFUND" shows it; anything else, including empty, hides it.
                holder.typeView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!StringUtil.isEmpty(operationType) && operationType.equals("REFUND")) {
                            holder.typeView.setVisibility(View.VISIBLE);
                        } else {
                            holder.typeView.setVisibility(View.GONE);
                        }
                    }
                }, 50);
            }
            return view;
        }

        /**
         * Adds the new page's rows to the existing list in place, so that list must accept
         * additions. Nothing happens if no record is loaded yet or either list is null.
         */
        public void appendRecords(SendRedPacketRecordModel data) {
            if (record != null && record.getList() != null && data != null && data.getList() != null) {
                record.getList().addAll(data.getList());
                notifyDataSetChanged();
            }
        }

        /**
         * Caches one row's text views so recycled rows skip the findViewById lookups.
         */
        class ViewHolder {
            public AppCompatTextView amountView;
            public AppCompatTextView timeView;
            public AppCompatTextView nameView;
            public AppCompatTextView sumView;
            public AppCompatTextView typeView;
            public AppCompatTextView markView;
        }

    }
}
