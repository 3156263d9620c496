/*
 * ViewModel factory that hands creation to an IViewModelService found by ARouter. One shared
 * instance is built lazily and keeps the Application it was first given.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.vm;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.CheckResult;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.common.base.Preconditions;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public static volatile ViewModelFactory instance;
    //IViewModelService的实现
    @Autowired
    public IViewModelService mViewModelProvider;
    public Application application;

    public ViewModelFactory(Application application) {
        this.application = application;
        // inject fills the @Autowired mViewModelProvider field; create depends on this field being
        // set.
        ARouter.getInstance().inject(this);
    }

    public static ViewModelFactory getInstance(Application application) {
        // Double-checked locking on the volatile field. Once the instance exists, an Application
        // passed on a later call is ignored.
        if (instance == null) {
            synchronized (ViewModelFactory.class) {
                if (instance == null) {
                    instance = new ViewModelFactory(application);
                }
            }
        }

        return instance;
    }

    @CheckResult
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        T result = mViewModelProvider.createViewModel(application, modelClass);
        // A null result from the service throws NullPointerException here instead of reaching the
        // caller.
        return Preconditions.checkNotNull(result);
    }
}
