package com.quatevio.xiaoxin.corelibrary.mvvm.model

/**
 * tab模块model
 */
interface TabItemModel
