package com.quatevio.xiaoxin.commonlibrary.view.convention;

import android.support.annotation.NonNull;

/**
 * 显示缺省页
 */

public interface PlaceHolderView {

    /**
     * 显示缺省页
     */
    void showPlaceHolder();


    /**
     * 显示缺省页
     */
    void showPlaceHolderMessage(@NonNull String message);


    /**
     * 关闭缺省页，加载内容页
     */
    void hidePlaceHolder();



}
