/*
 * Adapts a fixed list to RecyclerView by inflating one layout resource for every row and handing
 * row content and clicks to two callbacks. Each callback gets the row position and the whole list,
 * so it picks its own item.
 */
package com.quatevio.xiaoxin.commonlibrary.view.widget.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 *desc : 简单的适配器
 */
abstract class SimpleXxAdapter<T>(
    private val context: Context,
    private val layRest: Int,
    val data: List<T>,
    private val bindVH: (Int, View, List<T>) -> Unit,
    val onClickItem: (Int, SimpleVH, List<T>) -> Unit
) : RecyclerView.Adapter<SimpleVH>() {

    /**
     * Runs on every bind, so the click listener is replaced each time and passes the position the
     * row had when it was bound.
     */
    override fun onBindViewHolder(holder: SimpleVH, position: Int) {
        bindVH.invoke(position, holder.itemView, data)
        holder.itemView.setOnClickListener { onClickItem.invoke(position, holder, data) }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the view itself; viewType is
     * ignored, so every row uses layRest.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleVH {
        return SimpleVH(LayoutInflater.from(parent.context).inflate(layRest, parent, false))
    }
}
