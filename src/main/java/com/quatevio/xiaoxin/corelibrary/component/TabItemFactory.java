/*
 * Builds the view for one tab from a context and its TabItemModel subtype.
 */
package com.quatevio.xiaoxin.corelibrary.component;

import android.content.Context;
import android.view.View;

import com.quatevio.xiaoxin.corelibrary.mvvm.model.TabItemModel;

public interface TabItemFactory<T extends TabItemModel> {
    View createView(Context context, T model);
}
