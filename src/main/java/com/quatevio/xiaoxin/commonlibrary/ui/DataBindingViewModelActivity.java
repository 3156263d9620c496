/*
 * Adds a ViewModel on top of the data-binding toolbar activity. In initWidget it obtains the
 * ViewModel for the subclass's type argument, stores it, and observes its loading and warning
 * LiveData. Loading changes show or hide the inherited placeholder view. Warnings become
 * placeholder messages or toasts.
 */
package com.quatevio.xiaoxin.commonlibrary.ui;

import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ViewDataBinding;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.quatevio.xiaoxin.commonlibrary.factory.data.response.XXHttpResource;
import com.quatevio.xiaoxin.commonlibrary.factory.vm.BaseViewModel;
import com.quatevio.xiaoxin.commonlibrary.factory.vm.ViewModelFactory;
import com.quatevio.xiaoxin.commonlibrary.utils.UIUtil;
import com.quatevio.xiaoxin.commonlibrary.view.convention.PlaceHolderView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * DataBinding+ViewModel
 */

public abstract class DataBindingViewModelActivity<ViewBinding extends ViewDataBinding, ViewModel extends BaseViewModel>
        extends DataBindingToolbarActivity<ViewBinding>
        implements Action.ViewAction<ViewModel>{

    public ViewModel mViewModel;

    /**
     * 初始化ViewModel，并设置观察者：
     * showError，hideLoading，showLoading
     */
    @Override
    @CallSuper
    public void initWidget() {
        // Parent setup runs first. The observers below read mViewModel, so setViewModel must come
        // before them.
        super.initWidget();

        ViewModel viewModel = initViewModel();
        setViewModel(viewModel);

        // 订阅数据变更
        mViewModel.getLoadingEvent().observe(this, new LoadingObserver());
        // Both observers are bound to this activity's lifecycle. LiveData delivers only while the
        // activity is started and removes them when it is destroyed.
        mViewModel.getWarningMessage().observe(this, new WarningObserver());
    }

    private class LoadingObserver implements Observer<Boolean>{

        @Override
        public void onChanged(@Nullable Boolean isLoading) {
            if (isLoading) {
                showLoading();
            }else{
                hideLoading();
            }
        }
    }

    private class WarningObserver implements Observer<XXHttpResource.XXHttpMessage>{

        @Override
        public void onChanged(@NonNull XXHttpResource.XXHttpMessage message) {
            // Text messages are shown as they are, resource-id messages are resolved to a string
            // first, and a message of neither kind is ignored.
            if(message.isStringKind()){
                showError(message.getMessage());
            }else if(message.isResIdKind()){
                String errorMessage= UIUtil.getString(message.getResId());
                showError(errorMessage);
            }
        }
    }

    public void setViewModel(ViewModel viewModel){
        this.mViewModel = viewModel;
    }


    /**
     * Uses the placeholder view when the activity has one and falls back to a toast otherwise.
     */
    public void showError(@NonNull String errorMessage){
        PlaceHolderView mPlaceHolderView = this.mPlaceHolderView;
        if (mPlaceHolderView != null) {
            mPlaceHolderView.showPlaceHolderMessage(errorMessage);
        }else{
            UIUtil.showToast(errorMessage);
        }
    }

    public void showLoading(){
        PlaceHolderView mPlaceHolderView = this.mPlaceHolderView;
        if (mPlaceHolderView != null) {
            mPlaceHolderView.showPlaceHolder();
        }
    }

    public void hideLoading(){
        PlaceHolderView mPlaceHolderView = this.mPlaceHolderView;
        if (mPlaceHolderView != null) {
            mPlaceHolderView.hidePlaceHolder();
        }
    }

    public ViewModel initViewModel(){
        return obtainViewModel(this);
    }

    public ViewModel obtainViewModel(@NonNull FragmentActivity activity){
        ViewModelFactory viewModelFactory = ViewModelFactory.getInstance(activity.getApplication());
        // 得到泛型类型的ViewModel对象
        Class<ViewModel> clazz = this.getInstancedGenericKClass(this.getClass());
        // ViewModelProviders returns the instance already stored for this activity if one exists,
        // so it survives configuration changes. The factory only creates the first one.
        return ViewModelProviders.of(activity, viewModelFactory).get(clazz);
    }

    /**
     * Reads the type arguments of the class's direct generic superclass and returns the first that
     * is a Class assignable to AndroidViewModel. For a subclass declared with <FooBinding,
     * FooViewModel>, FooBinding is skipped and FooViewModel is returned.
     */
    @Nullable
    private Class<ViewModel> getInstancedGenericKClass(Class z) {
        Type type = z.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType)type).getActualTypeArguments();

            for (Type temp : types) {
                if (temp instanceof Class) {
                    Class tempClass = (Class)temp;
                    if (AndroidViewModel.class.isAssignableFrom(tempClass)) {
                        return tempClass;
                    }
                }
            }
        }

        // Reached when the direct superclass is not parameterized, as for a subclass of a
        // subclass, or when no argument extends AndroidViewModel.
        return null;
    }



}
