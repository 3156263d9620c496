/*
 * Declares a RecyclerView adapter for lists of integer pairs, passing every constructor argument
 * unchanged to SimpleXxAdapter, which inflates rows and invokes the callbacks.
 */
package com.quatevio.xiaoxin.commonlibrary.view.widget.adapter

import android.content.Context
import android.view.View

class ActionListAdapter(
    context: Context, layRest: Int,
    data: List<Pair<Int, Int>>,
    bindVH: (Int, View, List<Pair<Int, Int>>) -> Unit,
    onClickItem: (Int, SimpleVH, List<Pair<Int, Int>>) -> Unit
) : SimpleXxAdapter<Pair<Int, Int>>(context, layRest, data, bindVH, onClickItem)
