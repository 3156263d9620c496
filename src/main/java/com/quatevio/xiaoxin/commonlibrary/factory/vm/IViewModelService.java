/*
 * Service contract, resolved through ARouter as an IProvider, that builds a ViewModel of the
 * requested class for an Application.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.vm;

import android.app.Application;
import android.arch.lifecycle.ViewModel;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IViewModelService extends IProvider {

    <T extends ViewModel> T createViewModel(Application application, Class<T> modelClass);
}
