/*
 * Base for the view models. It exposes a one-shot loading event and a one-shot warning-message
 * event for the UI, and collects RxJava subscriptions in one CompositeDisposable so dispose() can
 * release them together.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.quatevio.xiaoxin.commonlibrary.ui.Action;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewModel extends AndroidViewModel implements Action.ViewModelAction {

    public final SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();
    public final WarningMessage mWarningMessage = new WarningMessage();

    public CompositeDisposable mCompositeDisposable;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * Once the composite has been disposed, the guard skips the add, so a disposable passed in
     * later is not tracked here.
     */
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.add(disposable);
        }
    }

    public void dispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    public SingleLiveEvent<Boolean> getLoadingEvent() {
        return loadingEvent;
    }

    public WarningMessage getWarningMessage() {
        return mWarningMessage;
    }
}
