/*
 * Adds a LiveData slot for a RecyclerBindingAdapter of the same item type, so a screen can keep
 * its adapter in the view model next to the data list.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.quatevio.xiaoxin.commonlibrary.view.widget.recycler.RecyclerBindingAdapter;

public class BaseRecyclerViewModel<Data> extends BaseAdapterViewModel<Data> {

    public final MutableLiveData<RecyclerBindingAdapter<Data>> adapter = new MutableLiveData<>();

    public BaseRecyclerViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<RecyclerBindingAdapter<Data>> getAdapter() {
        return adapter;
    }
}
