package com.quatevio.xiaoxin.redpacketkit.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.quatevio.xiaoxin.redpacketkit.R;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * A paged list of red packet records: page 1 first; scrolling to the end while no page is loading
 * asks for the next one (loadData with page already advanced).
 */
public abstract class RpListFragment<A extends BaseAdapter> extends RxFragment {

    public A adapter;
    public int page = 1;
    public boolean loading;
    public ListView listView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.xx_rp_list_fragment, container, false);
        listView = root.findViewById(R.id.lv_rp_list);
        // initView runs before initData because loading uses the adapter and the header views that
        // initView creates.
        initView();
        initData();
        return root;
    }

    public void initView() {
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll fires on every scroll and layout pass while the last row is visible.
                // loading limits this to one request at a time. With an empty adapter, no next
                // page is asked for.
                if (!loading && adapter.getCount() > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loading = true;
                    // page is advanced before loadData runs. loadData steps it back on failure or
                    // on an empty page.
                    page++;
                    loadData();
                }
            }
        });
    }

    public void initData() {
        // Subclasses call this first, then start loading page 1.
        page = 1;
    }

    public abstract void loadData();

    public abstract A createAdapter();
}
