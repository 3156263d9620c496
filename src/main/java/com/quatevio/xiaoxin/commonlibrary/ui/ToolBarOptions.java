package com.quatevio.xiaoxin.commonlibrary.ui;

/**
 * ToolBar的相关参数
 */

public class ToolBarOptions {
    /**
     * 是否显示返回箭头
     */
    public boolean showBackButton;

    /**
     * 返回箭头的图标
     */
    public int navigationIconResId;

    /**
     * 标题栏的标志图标
     */
    public int logoResId;

    /**
     * 标题的字符串文本
     */
    public String title;

    /**
     * 标题的字符串资源文本
     */
    public int titleResId;
}
