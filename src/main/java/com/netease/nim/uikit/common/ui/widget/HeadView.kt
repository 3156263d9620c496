/*
 * A search bar that inflates layout_search_top into itself. When tapped, it opens the
 * "/app/global/search" route through ARouter, passing item types 1 and 2 under
 * KEY_EXTRA_ITEM_TYPES. All three constructors repeat the same inflation and click setup, so the
 * view behaves the same whether built in code or from XML.
 */
package com.netease.nim.uikit.common.ui.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.netease.nim.uikit.R

class HeadView : FrameLayout {
    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.layout_search_top, this)
        setOnClickListener {
            val bundle = Bundle()
            bundle.putIntArray("KEY_EXTRA_ITEM_TYPES", intArrayOf(1, 2))
            ARouter.getInstance().build("/app/global/search")
                .with(bundle)
                .navigation()
        }
    }

    /**
     * Layout inflation from XML uses this constructor. A change to the click route must be made
     * here and in the other two constructors.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), R.layout.layout_search_top, this)
        setOnClickListener {
            val bundle = Bundle()
            bundle.putIntArray("KEY_EXTRA_ITEM_TYPES", intArrayOf(1, 2))
            ARouter.getInstance().build("/app/global/search")
                .with(bundle)
                .navigation()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(getContext(), R.layout.layout_search_top, this)
        setOnClickListener {
            val bundle = Bundle()
            bundle.putIntArray("KEY_EXTRA_ITEM_TYPES", intArrayOf(1, 2))
            ARouter.getInstance().build("/app/global/search")
                .with(bundle)
                .navigation()
        }
    }

}
