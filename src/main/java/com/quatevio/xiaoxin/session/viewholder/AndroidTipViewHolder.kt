/*
 * Shows a message's content as tip text in the nim_message_item_tip layout, marked as a middle
 * item. inflateContentView must run before bindContentView, because tipView is lateinit and is
 * only assigned there.
 */
package com.quatevio.xiaoxin.session.viewholder

import android.widget.TextView

import com.netease.nim.uikit.R
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter

class AndroidTipViewHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter) {

    lateinit var tipView: TextView

    override fun bindContentView() {
        val message = message
        // The raw message content is shown as is; nothing is added.
        tipView.text=message.content
    }

    override fun inflateContentView() {
        tipView=findViewById(R.id.tip_content)
    }

    override fun getContentResId(): Int {
       return R.layout.nim_message_item_tip
    }

    override fun isMiddleItem(): Boolean {
        return true
    }
}
