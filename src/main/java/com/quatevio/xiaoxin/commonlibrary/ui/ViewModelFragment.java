/*
 * Gives a fragment a ViewModel shared with its host activity, typed by the generic argument of the
 * concrete subclass, and connects its loading and warning streams to the screen. The instance is
 * created in onCreate from getActivity, so the activity and every fragment asking for the same
 * class receive one object. initWidget later registers the loading and warning observers with this
 * fragment as lifecycle owner. Loading toggles the placeholder view; warnings go to the
 * placeholder or, without one, to a toast.
 */
package com.quatevio.xiaoxin.commonlibrary.ui;

import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.quatevio.xiaoxin.commonlibrary.factory.data.response.XXHttpResource;
import com.quatevio.xiaoxin.commonlibrary.factory.vm.BaseViewModel;
import com.quatevio.xiaoxin.commonlibrary.factory.vm.ViewModelFactory;
import com.quatevio.xiaoxin.commonlibrary.utils.UIUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 工程定义的MVVMFragment 封装，基以ViewModel进行数据的绑定
 * ViewModelFragment是以来于Activity的VM层的
 */
public abstract class ViewModelFragment<ViewModel extends BaseViewModel> extends IBaseFragment implements Action.ViewAction<ViewModel> {
    /**
     * Set in onCreate; initWidget relies on it being non-null.
     */
    public ViewModel viewModel;

    public void setViewModel(ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * 在基类中同意初始化ViewModel
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Creating the ViewModel in onCreate makes it available before initWidget subscribes to
        // its events.
        super.onCreate(savedInstanceState);
        // 创建的时候就初始化viewModel
        setViewModel(initViewModel());
    }

    /**
     * 对widget初始化
     */
    @CallSuper
    @Override
    public void initWidget() {
        // Both observers use this fragment as lifecycle owner, so they stop receiving updates once
        // the fragment is destroyed.
        super.initWidget();

        // 观察loading
        viewModel.getLoadingEvent().observe(this, new LoadingObserver());

        // 观察错误
        viewModel.getWarningMessage().observe(this, new WarningObserver());
    }

    /**
     * 实例化ViewModel，使用所在Activity的ViewModel
     */
    public ViewModel initViewModel() {
        // getActivity is non-null here because onCreate runs after the fragment is attached;
        // scoping to the activity is what makes the instance shared.
        return obtainViewModel(getActivity());

    }

    /**
     * 获取当前上下文的ViewModel
     */
    public ViewModel obtainViewModel(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        // Only the direct generic superclass is read, so the type argument must be on the class
        // that directly extends ViewModelFragment.
        Class<ViewModel> viewModelClass = getInstancedGenericKClass(getClass());
        // The provider keyed by the activity hands back an existing instance of this class if the
        // activity or another fragment created it first.
        return ViewModelProviders.of(activity, factory).get(viewModelClass);
    }

    /**
     * 从给定类的泛型父类参数中找出第一个 AndroidViewModel 的子类型，找不到时返回 null
     */
    @SuppressWarnings("unchecked")
    public final Class<ViewModel> getInstancedGenericKClass(Class cls) {
        Type genericSuperclass = cls.getGenericSuperclass();
        if (genericSuperclass instanceof ParameterizedType) {
            for (Type type : ((ParameterizedType) genericSuperclass).getActualTypeArguments()) {
                // The first type argument that is a class assignable to AndroidViewModel is
                // returned; type variables and parameterized arguments are skipped.
                if (type instanceof Class && AndroidViewModel.class.isAssignableFrom((Class) type)) {
                    return (Class<ViewModel>) type;
                }
            }
        }
        return null;
    }

    private class LoadingObserver implements Observer<Boolean> {

        @Override
        public void onChanged(@Nullable Boolean visible) {
            // true shows the placeholder, false hides it.
            if (visible) {
                showLoading();
            } else {
                hideLoading();
            }
        }
    }

    private class WarningObserver implements Observer<XXHttpResource.XXHttpMessage> {

        @Override
        public void onChanged(@NonNull XXHttpResource.XXHttpMessage httpMessage) {
            // Text messages are shown as is, resource-id messages are resolved first, and any
            // other kind is ignored.
            if (httpMessage.isStringKind()) {
                showError(httpMessage.getMessage());
            } else if (httpMessage.isResIdKind()) {
                showError(UIUtil.getString(httpMessage.getResId()));
            }
        }
    }

    /**
     * 显示Loading,加载框
     */
    public void showLoading() {
        // placeHolderView comes from the base fragment; when it is null, loading is not shown.
        if (placeHolderView != null) {
            placeHolderView.showPlaceHolder();
        }
    }

    /**
     * 隐藏Lodading,加载框
     */
    public void hideLoading() {
        if (placeHolderView != null){
            placeHolderView.hidePlaceHolder();
        }
    }

    /**
     * 显示错误
     */
    public void showError(@NonNull String errorMsg) {
        // Errors fall back to a toast when no placeholder view exists.
        if (placeHolderView != null) {
            placeHolderView.showPlaceHolderMessage(errorMsg);
        } else {
            UIUtil.showToast(errorMsg);
        }
    }
}
