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
     * toolbar的背景色
     */
    public int backgroundColor;

    /**
     * 返回箭头的图标
     */
    public int navigationIconResId;

    /**
     * 标题的字符串文本
     */
    public String title;

    /**
     * 标题的字符串资源文本
     */
    public int titleResId;
}
