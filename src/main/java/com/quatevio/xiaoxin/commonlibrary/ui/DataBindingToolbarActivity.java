/*
 * Sets the activity content through data binding, giving subclasses a typed binding for the
 * layout.
 */
package com.quatevio.xiaoxin.commonlibrary.ui;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

/**
 * DataBinding + ToolbarActivity
 */
public abstract class DataBindingToolbarActivity<ViewBinding extends ViewDataBinding> extends ToolbarActivity{

    /**
     * DataBinding中用于获取布局控件id的抽象类
     */
    public ViewBinding mViewBinding;

    @Override
    public void setContentView() {
        // DataBindingUtil inflates and installs the layout, returning its binding; mViewBinding is
        // null until this runs.
        this.mViewBinding = DataBindingUtil.setContentView(this, getContentLayoutId());
    }
}
