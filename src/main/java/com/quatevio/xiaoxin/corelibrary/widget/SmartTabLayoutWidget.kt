/*
 * A TabLayout that builds its tab views from TabItemModel entries through itemFactory and rebuilds
 * them when tabItems is assigned. Assigning viewPager calls setupWithViewPager. When no tabs
 * exist, one tab with a custom view is added per item. When tabs exist, a view is made only for
 * tabs that have none, and views that are already there are kept. itemFactory and the click
 * listener must be set before tabItems, because they are read only during that assignment.
 */
package com.quatevio.xiaoxin.corelibrary.widget

import android.content.Context
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.quatevio.xiaoxin.corelibrary.component.TabItemFactory
import com.quatevio.xiaoxin.corelibrary.mvvm.model.TabItemModel

/**
 * 通过适配器工厂实现的封装版本 TabLayout
 */
open class SmartTabLayoutWidget : TabLayout {

    var itemFactory : TabItemFactory<TabItemModel>? = null

    var viewPager : ViewPager? = null
        set(value) {
            field = value
            setupWithViewPager(field)
        }

    var tabItems : List<TabItemModel> = arrayListOf()
        set(value) {
            field = value
            createTabItems()
        }

    var onSmartTabClickListener : OnSmartTabClickListener? = null


    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 如果 TabLayout 是空的，说明是第一次创建
     * 否则为更新操作
     */
    private fun createTabItems() {
        if (tabCount == 0) {
            tabItems.forEachIndexed{index,tabItem ->
                //创建 Tab 标签
                val layout = newTab()
                    .setCustomView(itemFactory?.createView(context,tabItem))
                //添加到当前TabLayout
                addTab(layout)
                // The parent of the custom view is the tab's own view, so the whole tab area
                // reports touches together with the item's index.
                val touchView = layout.customView?.parent as? View
                onSmartTabClickListener?.let {
                    touchView?.setOnTouchListener { v, event ->
                        it.onClick(index,event)
                    }
                }

            }
        } else {
            val tabTotal = tabItems.size
            for (i in 0 until tabTotal){
                val tab = getTabAt(i)
                //判断当前TabItem是否为空,如果为空代表没有被创建
                if (tab?.customView == null && tab != null) {
                    // For example, tabs first made while itemFactory was null get their views here
                    // once a factory is set and tabItems is assigned again.
                    tab.setCustomView(itemFactory?.createView(context, tabItems[i]))
                }

                // The tab or its custom view may be missing, for example when
                // itemFactory is null; no listener is set then.
                val touchView = tab?.customView?.parent as? View
                // Every tab that has a custom view gets its listener set again, including tabs
                // whose views were kept.
                onSmartTabClickListener?.let {
                    touchView?.setOnTouchListener { v, event ->
                        it.onClick(i,event)
                    }
                }
            }
        }


    }

    interface OnSmartTabClickListener{
        fun onClick(index : Int, event : MotionEvent) : Boolean
    }
}
