/*
 * Answers data binding lookups for this package: layout tag to layout id, binding variable id to
 * name, and, through collectDependencies, the mappers of three other packages in a new list on
 * each call. Neither getDataBinder overload builds a binding. Each returns null, or throws when a
 * layout listed in requireTagIds gets a root view without a tag. The lookup tables live in nested
 * holder classes, which Java initializes only when first touched.
 */
package com.quatevio.xiaoxin.commonlibrary;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout ids that need a tagged root view. SparseIntArray answers 0 for a missing key,
   * so while this stays empty no layout is checked.
   */
  public static final SparseIntArray requireTagIds = new SparseIntArray(0);

  private static class InnerBrLookup {
    public static final SparseArray<String> brNames = new SparseArray<String>(4);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "handler");
      brNames.put(2, "model");
    }
  }

  private static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.quatevio.xiaoxin.corelibrary.DataBinderMapperImpl());
    result.add(new com.youth.banner.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if(requireTagIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null before any lookup, and only view[0] is checked for a tag.
    if(view == null || view.length == 0 || requireTagIds.get(layoutId) <= 0 || view[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    Integer tmpVal = id;
    // Ids 0 to 2 map to the three names above, and SparseArray gives null for any other id.
    return InnerBrLookup.brNames.get(tmpVal);
  }
}
