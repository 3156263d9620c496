/*
 * Resolves six layouts of this module to their binding classes: a layout resource id is mapped to
 * a local number 1 to 6, the root view's tag is checked against the expected "layout/<name>_0"
 * string, and the matching binding is built. getLayoutId runs the reverse lookup from tag to
 * resource id, convertBrIdToString turns a variable id back into its name, and collectDependencies
 * lists the mappers of two other libraries so their layouts are resolved alongside these.
 */
package com.quatevio.xiaoxin.corelibrary;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.quatevio.xiaoxin.corelibrary.databinding.ActivityActionBarBindingImpl;
import com.quatevio.xiaoxin.corelibrary.databinding.ActivityContainerBindingImpl;
import com.quatevio.xiaoxin.corelibrary.databinding.ActivityQrCodeBindingImpl;
import com.quatevio.xiaoxin.corelibrary.databinding.ActivityScanQrCodeBindingImpl;
import com.quatevio.xiaoxin.corelibrary.databinding.FragmentActionBarBindingImpl;
import com.quatevio.xiaoxin.corelibrary.databinding.FragmentContainerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Resource id to local number; SparseIntArray.get yields 0 for an unknown id, which is why a
   * value above 0 below means the layout belongs here.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(6);

  static {
    LAYOUT_IDS.put(R.layout.activity_action_bar, 1);
    LAYOUT_IDS.put(R.layout.activity_container, 2);
    LAYOUT_IDS.put(R.layout.activity_qr_code, 3);
    LAYOUT_IDS.put(R.layout.activity_scan_qr_code, 4);
    LAYOUT_IDS.put(R.layout.fragment_action_bar, 5);
    LAYOUT_IDS.put(R.layout.fragment_container, 6);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.activity_qr_code gives 3, so the tag must equal
    // "layout/activity_qr_code_0" and an ActivityQrCodeBindingImpl is returned.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag on a layout this mapper owns throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_action_bar_0".equals(tag)) {
            return new ActivityActionBarBindingImpl(bindingComponent, view);
          }
          // A tag naming another layout or variant that reaches this case is rejected, with the
          // received tag in the message.
          throw new IllegalArgumentException("The tag for activity_action_bar is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_container_0".equals(tag)) {
            return new ActivityContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_qr_code_0".equals(tag)) {
            return new ActivityQrCodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_scan_qr_code_0".equals(tag)) {
            return new ActivityScanQrCodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_qr_code is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fragment_action_bar_0".equals(tag)) {
            return new FragmentActionBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_action_bar is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/fragment_container_0".equals(tag)) {
            return new FragmentContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_container is invalid. Received: " + tag);
        }
      }
    }
    // Null means none of these six layouts matched the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Only the first view's tag is checked, and even with a tag present this variant returns null
    // for all six layouts.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags give 0, the same "no layout" value the SparseIntArray lookup uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0..4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers of the base-adapters and banner libraries, returned so their layouts are resolved
    // alongside these six.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.youth.banner.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for the variable ids declared in BR, keyed by the same numbers 0 to 4.
   */
  private static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "model");
      sKeys.put(3, "activity");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Inverse of the tag check in getDataBinder: each tag string maps to the layout resource it is
   * accepted for.
   */
  private static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_action_bar_0", R.layout.activity_action_bar);
      sKeys.put("layout/activity_container_0", R.layout.activity_container);
      sKeys.put("layout/activity_qr_code_0", R.layout.activity_qr_code);
      sKeys.put("layout/activity_scan_qr_code_0", R.layout.activity_scan_qr_code);
      sKeys.put("layout/fragment_action_bar_0", R.layout.fragment_action_bar);
      sKeys.put("layout/fragment_container_0", R.layout.fragment_container);
    }
  }
}
