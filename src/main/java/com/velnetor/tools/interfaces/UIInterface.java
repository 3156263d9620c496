/*
 * A screen contract that supplies its layout id, builds its views, wires listeners and handles
 * clicks.
 */
package com.velnetor.tools.interfaces;

import android.view.View;

public interface UIInterface extends View.OnClickListener {
    /**
     * 初始化view
     */
    public void initView();

    /**
     * 布局文件id
     *
     */
    public int getLayoutId();

    /**
     * 初始化事件处理
     */
    public void initListener();
}
