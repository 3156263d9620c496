package com.velnetor.tools.utils;

/**
 * 接收数据时的 回调函数
 *
 */
public interface INotifyListener {

    /**
     * 通知实现者，上下文已经完成切换
     */
    void notifyContext(Object msg);
}
