/*
 * Empty abstract BaseAdapter subclass; the conversation and group adapters here extend it.
 */
package com.quatevio.xiaoxin.sdklibrary.adapter;

import android.widget.BaseAdapter;

public abstract class AbstractAdapter extends BaseAdapter {
}
