/*
 * A TabLayout whose tab views are made from TabItemModel entries by itemFactory. Assigning
 * tabItems builds the tabs at once, and assigning viewPager calls setupWithViewPager. itemFactory
 * and onSmartTabClickListener are read only while tabItems is being assigned, so set them first.
 * On the first assignment, one tab is added for each item. Later assignments replace the custom
 * view of each existing tab by index.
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
open class SmartTabLayout : TabLayout {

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
        // No tabs yet, so this is the first build: one tab is added per item, in list order.
        if (tabCount == 0) {
            tabItems.forEachIndexed{index,tabItem ->
                //创建 Tab 标签
                val layout = newTab()
                    .setCustomView(itemFactory?.createView(context,tabItem))
                //添加到当前TabLayout
                addTab(layout)
                // The touch listener goes on the custom view's parent (the tab's own view), so the
                // whole tab area reports touches. No listener is set if there is no custom view.
                val touchView = layout.customView?.parent as? View
                onSmartTabClickListener?.let {
                    touchView?.setOnTouchListener { v, event ->
                        it.onClick(index,event)
                    }
                }

            }
        } else {
            // The update matches items to existing tabs by index; for example, with 3 tabs and 4
            // items, getTabAt(3) is null and the fourth item gets no tab.
            val tabTotal = tabItems.size
            for (i in 0 until tabTotal){
                getTabAt(i)?.setCustomView(itemFactory?.createView(context, tabItems[i]))
                // The listener is attached again to the parent of the new custom view, so touches
                // keep reporting the tab's index.
                val touchView = getTabAt(i)?.customView?.parent as? View
                onSmartTabClickListener?.let {
                    touchView?.setOnTouchListener { v, event ->
                        it.onClick(i,event)
                    }
                }
            }
        }


    }

    interface OnSmartTabClickListener{
        /**
         * The return value is passed back from the touch listener; true consumes the touch event.
         */
        fun onClick(index : Int, event : MotionEvent) : Boolean
    }
}
