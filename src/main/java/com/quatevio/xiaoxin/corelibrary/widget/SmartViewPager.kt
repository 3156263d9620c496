package com.quatevio.xiaoxin.corelibrary.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

/**
 * open 关键字的介绍 ：
 * 这个主要以为着该类可以被继承 java 中默认类都是可以继承的
 * 只有 final 修饰的类才是不能被继承的
 * 默认情况下在 kotlin 变成中是不让继承的，必须加上 open 关键字
 */
open class SmartViewPager : ViewPager {
    /**
     * A null context fails here with an exception, because ViewPager needs a non-null context.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
}
