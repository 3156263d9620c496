package com.quatevio.xiaoxin.commonlibrary.ui;

import com.quatevio.xiaoxin.commonlibrary.factory.vm.BaseViewModel;

/**
 * Marker interface tying a view to its BaseViewModel type; it declares no methods.
 */
public interface Action$ViewAction<ViewModel extends BaseViewModel>{
}
