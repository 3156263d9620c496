/*
 * Gives an activity a ViewModel whose class comes from the generic type argument of the concrete
 * subclass, and connects its loading and warning streams to the screen. initWidget first lets
 * ToolbarActivity configure the toolbar. It then obtains the ViewModel through ViewModelFactory
 * and ViewModelProviders, stores it in viewModel, and registers two observers with this activity
 * as lifecycle owner. Loading events show or hide the placeholder view. Warning messages appear in
 * the placeholder, or as a toast when there is none.
 */
package com.quatevio.xiaoxin.commonlibrary.ui;

import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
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
 * 基于ViewModel来进行基本操作的封装
 */
public abstract class ViewModelActivity<ViewModel extends BaseViewModel> extends ToolbarActivity implements Action.ViewAction<ViewModel> {
    /**
     * Null until initWidget has run.
     */
    public ViewModel viewModel;

    /**
     * 同步ViewModel
     */
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * 在基类中同意初始化ViewModel同时进行ViewModel的Error和loading的观察
     */
    @CallSuper
    @Override
    public void initWidget() {
        // The ViewModel is obtained after the toolbar setup and must be assigned before the
        // observe calls below, which dereference viewModel.
        super.initWidget();
        // viewModel在初始化widget的时候就初始化
        setViewModel(initViewModel());

        // 初始化后进行加载框和错误框的观察
        viewModel.getLoadingEvent().observe(this, new LoadingObserver());
        // Observing with this activity as owner ties both subscriptions to its lifecycle, so they
        // are removed when it is destroyed.
        viewModel.getWarningMessage().observe(this, new WarningObserver());
    }

    /**
     * 创建ViewModel
     */
    public ViewModel initViewModel() {
        // Overridable hook; the default scopes the ViewModel to this activity.
        return obtainViewModel(this);
    }

    /**
     * 获取上下文的ViewModel,Activity的实例化方式都类似
     * 但是区别就在ViewModel的类型是不相同的
     * 他的类型就是对应了类上面的规定的泛型
     */
    public ViewModel obtainViewModel(FragmentActivity activity) {
        // ViewModel的创建是有一个Factory来完成的。
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        // Only the direct generic superclass of the runtime class is read, so the type argument
        // must appear on the class that directly extends ViewModelActivity, e.g. FooActivity
        // extends ViewModelActivity<FooViewModel>.
        Class<ViewModel> viewModelClass = getInstancedGenericKClass(getClass());
        // ViewModelProviders returns the instance already held for this activity and class, and
        // creates one through the factory only on the first request, so it outlives configuration
        // changes.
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
                // Type arguments that are not plain classes, such as type variables or
                // parameterized types, are skipped; the first class assignable to AndroidViewModel
                // is returned.
                if (type instanceof Class && AndroidViewModel.class.isAssignableFrom((Class) type)) {
                    return (Class<ViewModel>) type;
                }
            }
        }
        return null;
    }

    /**
     *  loading观察类
     */
    private class LoadingObserver implements Observer<Boolean> {

        @Override
        public void onChanged(@Nullable Boolean visible) {
            if (visible) {
                showLoading();
            } else {
                hideLoading();
            }
        }
    }

    /**
     * 错误观察类
     */
    private class WarningObserver implements Observer<XXHttpResource.XXHttpMessage> {

        @Override
        public void onChanged(@NonNull XXHttpResource.XXHttpMessage httpMessage) {
            // A message carries either text or a string resource id, which is resolved to text
            // before display; a message of neither kind shows nothing.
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
        // mPlaceHolderView comes from the base class; when it is null, loading has no visible
        // effect.
        if (mPlaceHolderView != null) {
            mPlaceHolderView.showPlaceHolder();
        }
    }

    /**
     * 隐藏Lodading,加载框
     */
    public void hideLoading() {
        if (mPlaceHolderView != null){
            mPlaceHolderView.hidePlaceHolder();
        }
    }

    /**
     * 显示错误
     */
    public void showError(@NonNull String errorMsg) {
        // Unlike loading, errors are not dropped without a placeholder view; they fall back to a
        // toast.
        if (mPlaceHolderView != null) {
            mPlaceHolderView.showPlaceHolderMessage(errorMsg);
        } else {
            UIUtil.showToast(errorMsg);
        }
    }
}
