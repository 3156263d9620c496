package com.quatevio.xiaoxin.redpacketkit.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quatevio.xiaoxin.commonlibrary.data.redpack.Receiver;
import com.quatevio.xiaoxin.commonlibrary.data.redpack.RedPacketDetailModel;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.quatevio.xiaoxin.redpacketkit.R;
import com.quatevio.xiaoxin.redpacketkit.activity.record.XXRedPackRecordActivity;
import com.quatevio.xiaoxin.redpacketkit.adapter.XXRedPackDetailAdapter;
import com.quatevio.xiaoxin.redpacketkit.adapter.XXRedPackDetailClickListener;
import com.quatevio.xiaoxin.redpacketkit.base.XXRedpackBaseActivity;
import com.quatevio.xiaoxin.redpacketkit.utils.RedPacketUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 红包详情 of a packet (routes /redpack/activity/detail for groups and /redpack/p2pRedpackMessage
 * for P2P; extras "outOrderNo" and, for targeted packets, "target_redpack_type"): the sender, the
 * greeting, what this user took, the totals, who took how much; the bottom row opens the records.
 */
public class XXRedPackDetailActivity extends XXRedpackBaseActivity implements XXRedPackDetailClickListener {

    /**
     * The adapter holds this same list; show() refills it and then notifies.
     */
    private final List<Receiver> rows = new ArrayList<>();
    private XXRedPackDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx_redpack_detail_activity);
        applyStatusBarColor(this, R.color.redpack_bg);
        initTitleBar(R.string.xx_redpack_detail, 0);
        RecyclerView list = findView(R.id.xx_red_pack_detail_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new XXRedPackDetailAdapter(this, rows);
        adapter.setClickListener(this);
        list.setAdapter(adapter);
        // A missing "target_redpack_type" is read as an ordinary packet.
        load(getIntent().getStringExtra("outOrderNo"), getIntent().getBooleanExtra("target_redpack_type", false));
    }

    /**
     * The targeted call's stream is cast unchecked to HttpResult<RedPacketDetailModel>, so both
     * kinds share one observer.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void load(String outOrderNo, final boolean targeted) {
        Observable<HttpResult<RedPacketDetailModel>> detail = targeted
                ? (Observable) RedPacketUtils.INSTANCE.getTargetRedPacketDetails(outOrderNo)
                : RedPacketUtils.INSTANCE.getRedPacketDetails(outOrderNo);
        // Results arrive on the main thread because they touch rows and the adapter.
        detail.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<RedPacketDetailModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<RedPacketDetailModel> result) {
                        // On failure the rows shown before stay as they were.
                        if (!result.isSuccess()) {
                            showToast(result.getResultMsg());
                            return;
                        }
                        show(result.getData(), targeted);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getResourceString(R.string.xx_redpack_detail_fail));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void show(RedPacketDetailModel detail, boolean targeted) {
        // Rebuilt as header (layout type 0), the receivers, then the bottom row (type 2). With 3
        // receivers that is 5 rows, the bottom at index 4.
        rows.clear();
        Receiver header = new Receiver();
        header.setLayoutType(0);
        rows.add(header);
        // A null list leaves just the header and the bottom row.
        if (detail.getList() != null) {
            rows.addAll(detail.getList());
        }
        Receiver bottom = new Receiver();
        bottom.setLayoutType(2);
        rows.add(bottom);
        // The detail reaches the adapter before the notify, so the header binds the new data.
        adapter.setDetail(detail, targeted);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListBottomClick() {
        // The records page opens with no extras.
        startActivity(new Intent(this, XXRedPackRecordActivity.class));
    }
}
