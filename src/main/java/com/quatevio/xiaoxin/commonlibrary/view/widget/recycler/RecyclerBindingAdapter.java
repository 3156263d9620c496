package com.quatevio.xiaoxin.commonlibrary.view.widget.recycler;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter whose item layouts are data-binding layouts: the layout id is the view
 * type, each holder gets the item's binding, and clicks on an item go to the listener.
 */
public abstract class RecyclerBindingAdapter<Data> extends RecyclerView.Adapter<RecyclerBindingAdapter.ViewHolder<Data>> {

    public final List<Data> mDataList = new ArrayList<>();
    public AdapterListener<Data> listener;

    /**
     * 当前位置的布局id, 也是 viewType
     */
    public abstract int getItemLayoutId(int position, Data data);

    public abstract ViewHolder<Data> createViewHolder(View view, int type);

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so onCreateViewHolder can inflate it directly.
        return getItemLayoutId(position, mDataList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder<Data> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final ViewHolder<Data> holder = createViewHolder(root, viewType);
        // The item layout must be a data-binding layout with a <layout> root.
        holder.viewBinding = DataBindingUtil.bind(root);
        root.setOnClickListener(v -> {
            // The position is read at click time because the holder is reused for other items.
            // NO_POSITION, which occurs during pending layout changes, is ignored.
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(holder, mDataList.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<Data> holder, int position) {
        // mData is set before bindData, so subclasses may read either one.
        holder.bind(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 在末尾添加一组数据
     */
    public void append(Collection<Data> dataList) {
        int start = mDataList.size();
        // Any direct change to mDataList needs a matching notify call.
        mDataList.addAll(dataList);
        // Only the new range is notified: appending 5 items to 10 inserts positions 10 to 14.
        notifyItemRangeInserted(start, dataList.size());
    }

    public interface AdapterListener<Data> {
        void onItemClick(ViewHolder<?> viewHolder, Data data);
    }

    /**
     * This is an empty handler to extend when the click is not needed.
     */
    public static abstract class AdapterListenerImpl<Data> implements AdapterListener<Data> {
        @Override
        public void onItemClick(ViewHolder<?> viewHolder, Data data) {
        }
    }

    public static abstract class ViewHolder<Data> extends RecyclerView.ViewHolder {
        public ViewDataBinding viewBinding;
        public Data mData;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        void bind(Data data) {
            this.mData = data;
            bindData(data);
        }

        public abstract void bindData(Data data);
    }
}
