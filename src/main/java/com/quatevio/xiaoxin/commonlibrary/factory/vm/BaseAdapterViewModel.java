/*
 * Keeps an adapter screen's item list and a "load finished" flag as LiveData; updateData writes
 * both.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.vm;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * Adapter 的base viewModel
 */

public class BaseAdapterViewModel<Data> extends BaseViewModel {
    public final MutableLiveData<Boolean> dataLoaded = new MutableLiveData<>();
    public final MutableLiveData<List<Data>> dataList = new MutableLiveData<>();

    public BaseAdapterViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<Data>> getDataList() {
        return dataList;
    }

    /**
     * postValue works from any thread and is applied later on the main thread, while setValue
     * applies at once and must run on the main thread, so dataLoaded can turn true before dataList
     * observers get the new list.
     */
    public void updateData(List<Data> list) {
        dataList.postValue(list);
        dataLoaded.setValue(true);
    }
}
