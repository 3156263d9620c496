package com.quatevio.xiaoxin.commonlibrary.ui;

import com.quatevio.xiaoxin.commonlibrary.factory.vm.BaseViewModel;

/**
 * Groups the marker interfaces that tie views to their view models.
 */
public interface Action {

    /**
     * Marker interface tying a view to its BaseViewModel type; it declares no methods.
     */
    interface ViewAction<ViewModel extends BaseViewModel>{
    }

    /**
     * Empty marker interface with no methods.
     */
    interface ViewModelAction {

    }
}
