/*
 * Holds one inflated row view for SimpleXxAdapter and adds no fields.
 */
package com.quatevio.xiaoxin.commonlibrary.view.widget.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

class SimpleVH(itemView: View) : RecyclerView.ViewHolder(itemView)
