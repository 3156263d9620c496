/*
 * A RecyclerView that adds its own scroll listener in every constructor and passes each scroll
 * callback on to onOutScrollListener. When scrolling stops and the last visible item is the
 * adapter's last item, the listener sets loading to true and calls the load-more listener from
 * inside the runIfFalse block. scorllToItem scrolls to a position in one or two passes. If the
 * target is past the last attached child, the first scroll only brings it closer, and
 * mShouldScroll makes the next idle state run the move again.
 */
package com.quatevio.xiaoxin.corelibrary.widget

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.util.AttributeSet
import com.quatevio.xiaoxin.corelibrary.ext.runIfFalse

class SmartRecyclerView : RecyclerView {
    /**
     * All three constructors add the same listener, so load-more and the two-pass scroll work
     * however the view is created.
     */
    constructor(context: Context) : super(context) {
        addOnScrollListener(SmartScrollListener())
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addOnScrollListener(SmartScrollListener())
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        addOnScrollListener(SmartScrollListener())
    }

    /**
     * 启动LoadMore功能时,要持有监听参数
     */
    private var pageNum = 0
    /**
     * The listener sets this to true just before it calls onLoadMore, and nothing in this class
     * sets it back, so the caller clears it when a page has loaded.
     */
    var loading = false
    private var loadMoreListener: OnLoadMoreListener? = null
    /**
     * This flag and mToPosition hold a pending second scroll pass, which the listener uses up on
     * the next idle state.
     */
    private var mShouldScroll = false
    private var mToPosition = 0
    var onOutScrollListener: SmartOnScrollListener? = null

    /**
     * Returns the largest of the per-span last positions; for example, spans that report [7, 9]
     * give 9.
     */
    private fun findMax(lastPositions: IntArray): Int = lastPositions.max() ?: lastPositions[0]

    private fun smoothMoveToPosition(position: Int) {
        /**
         * 先判断要跳转的项是否在第一个显示项之前或者最后一个显示项之后
         */
        if (childCount == 0) return
        // The layout positions of the first and last attached children bound the range that can be
        // aligned right away.
        val firstItem = getChildLayoutPosition(getChildAt(0))
        // At least one child is attached here; with no children getChildAt would return null.
        val lastItem = getChildLayoutPosition(getChildAt(childCount - 1))

        when {
            //如果跳转的项在第一个显示项之前,使用smoothScrollToPosition
            position < firstItem -> smoothScrollToPosition(position)
            //跳转位置在第一个可见项之后，最后一个可见项之前,使用smoothScrollBy
            position <= lastItem -> {
                // The offset into the attached children; for example, firstItem 10 and position 13
                // give child 3, and scrolling by its top moves that item to the top edge.
                val movePosition = position - firstItem
                if (movePosition >= 0 && movePosition <= childCount - 1) {
                    smoothScrollBy(0, getChildAt(movePosition).top)
                }
            }
            else -> {
                //要跳转的项在最后一个可见项之后
                smoothScrollToPosition(position)
                // The item is not attached yet, so it cannot be measured; after this scroll the
                // idle callback calls smoothMoveToPosition again, once the item may be attached.
                mToPosition = position
                mShouldScroll = true
            }
        }
    }


    /**
     * A value of -1 becomes position 0; any other value is passed through unchanged.
     */
    fun scorllToItem(position: Int) {
        if (position != -1) {
            smoothMoveToPosition(position)
        } else {
            smoothMoveToPosition(position + 1)
        }
    }

    fun setOnLoadMoreListener(listener : OnLoadMoreListener){
        loadMoreListener = listener
    }

    interface SmartOnScrollListener {
        /**
         * Both methods have empty default bodies, so an implementer overrides only the callbacks
         * it needs.
         */
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

        fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
    }

    interface OnLoadMoreListener{
        fun onLoadMore()
    }

    /**
     * An inner class, so it can read and change the outer view's loading, listener and
     * pending-scroll state.
     */
    inner class SmartScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            onOutScrollListener?.onScrolled(recyclerView, dx, dy)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            onOutScrollListener?.onScrollStateChanged(recyclerView, newState)

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                var lastVisibleItemPosition = -1
                val layoutManager = recyclerView.layoutManager
                // GridLayoutManager extends LinearLayoutManager, so the first two branches end in
                // the same call; any other manager leaves -1, which matches only when itemCount is
                // 0.
                when (layoutManager) {
                    is GridLayoutManager -> {
                        lastVisibleItemPosition = (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                    }
                    is LinearLayoutManager -> {
                        lastVisibleItemPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    }
                    is StaggeredGridLayoutManager -> {
                        val lastPositions = IntArray((layoutManager as StaggeredGridLayoutManager).spanCount)
                        (layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(lastPositions)
                        lastVisibleItemPosition = findMax(lastPositions)
                    }
                }
                // For example, with 20 items the check passes only when the last visible index is
                // 19.
                if (lastVisibleItemPosition == recyclerView.layoutManager!!.itemCount - 1) {
                    loading.runIfFalse {
                        loading = true
                        //加载下一页数据
                        loadMoreListener?.onLoadMore()
                    }
                }
            }

            /**
             * 需要滑动
             */
            if (mShouldScroll) {
                // The flag is cleared before the call, so a second pass does not repeat;
                // smoothMoveToPosition sets it again if the target is still past the last child.
                mShouldScroll = false
                smoothMoveToPosition(mToPosition)
            }
        }
    }
}
