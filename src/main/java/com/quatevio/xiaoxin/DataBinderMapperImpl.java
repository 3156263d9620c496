/*
 * Maps this app's layout resource ids to their data-binding classes, and maps binding tag strings
 * and property ids back to names. getDataBinder turns a layout id into a small index through
 * bindingIndexByLayoutId, checks the root view's tag against the expected "layout/<name>_0"
 * string, and builds the matching binding. Layouts not in this table are left to the mappers
 * returned by collectDependencies. getLayoutId and convertBrIdToString read from two nested holder
 * classes, whose tables are built on first use.
 */
package com.quatevio.xiaoxin;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.quatevio.xiaoxin.databinding.ActivityChatBackgroundBindingImpl;
import com.quatevio.xiaoxin.databinding.ActivityCommonBindingImpl;
import com.quatevio.xiaoxin.databinding.ActivityMessageNotifyBindingImpl;
import com.quatevio.xiaoxin.databinding.ActivityPrivacyBindingImpl;
import com.quatevio.xiaoxin.databinding.ActivitySettingBindingImpl;
import com.quatevio.xiaoxin.databinding.ActivityTextSizeChangeBindingImpl;
import com.quatevio.xiaoxin.databinding.ActivityViewPictureBindingImpl;
import com.quatevio.xiaoxin.databinding.ItemWallpaperPictureLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding mapper for the eight layouts declared in this module.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Key is an R.layout id, value is a switch index from 1 to 8; SparseIntArray.get returns 0 for a
   * missing key, so 0 never marks a real entry.
   */
  public static final SparseIntArray bindingIndexByLayoutId = new SparseIntArray(8);

  static {
    bindingIndexByLayoutId.put(com.quatevio.xiaoxin.R.layout.activity_chat_background, 1);
    bindingIndexByLayoutId.put(com.quatevio.xiaoxin.R.layout.activity_common, 2);
    bindingIndexByLayoutId.put(com.quatevio.xiaoxin.R.layout.activity_message_notify, 3);
    bindingIndexByLayoutId.put(com.quatevio.xiaoxin.R.layout.activity_privacy, 4);
    bindingIndexByLayoutId.put(com.quatevio.xiaoxin.R.layout.activity_setting, 5);
    bindingIndexByLayoutId.put(com.quatevio.xiaoxin.R.layout.activity_text_size_change, 6);
    bindingIndexByLayoutId.put(com.quatevio.xiaoxin.R.layout.activity_view_picture, 7);
    bindingIndexByLayoutId.put(com.quatevio.xiaoxin.R.layout.item_wallpaper_picture_layout, 8);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers for the other modules, so layouts they declare can still be bound; the capacity 6
    // matches the six adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.quatevio.xiaoxin.commonlibrary.DataBinderMapperImpl());
    result.add(new com.quatevio.xiaoxin.corelibrary.DataBinderMapperImpl());
    result.add(new com.quatevio.xiaoxin.sdklibrary.DataBinderMapperImpl());
    result.add(new com.netease.nim.uikit.DataBinderMapperImpl());
    result.add(new com.youth.banner.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids yield 0 and drop straight to the null return without touching the view.
    int localizedLayoutId = bindingIndexByLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each known layout's root view must carry a tag, because the tag is how the right binding
      // is confirmed before it is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // For example, activity_setting maps to index 5, and only the tag
          // "layout/activity_setting_0" builds ActivitySettingBindingImpl; any other tag on that
          // view throws instead of returning null.
          if ("layout/activity_chat_background_0".equals(tag)) {
            return new ActivityChatBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_background is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_common_0".equals(tag)) {
            return new ActivityCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_message_notify_0".equals(tag)) {
            return new ActivityMessageNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_notify is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_text_size_change_0".equals(tag)) {
            return new ActivityTextSizeChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_size_change is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_view_picture_0".equals(tag)) {
            return new ActivityViewPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_picture is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_wallpaper_picture_layout_0".equals(tag)) {
            return new ItemWallpaperPictureLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wallpaper_picture_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = bindingIndexByLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a known layout whose first view has no tag throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value used for a tag not in the map.
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, so a missing key gives 0 rather than a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id with no entry, so callers get null for unknown ids.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  /**
   * Holder class: Java initializes it, and fills sKeys, only when convertBrIdToString first
   * touches it.
   */
  private static class InnerBrLookup {
    /**
     * Key is a property id, value is its name; 0 is the "_all" entry.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "model");
      sKeys.put(3, "teamManagerViewModel");
      sKeys.put(4, "TeamManagerViewModel");
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * Holder class, initialized on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      // These keys must match the tag strings tested in getDataBinder, or a tag could resolve to a
      // layout that then fails its own check.
      sKeys.put("layout/activity_chat_background_0", com.quatevio.xiaoxin.R.layout.activity_chat_background);
      sKeys.put("layout/activity_common_0", com.quatevio.xiaoxin.R.layout.activity_common);
      sKeys.put("layout/activity_message_notify_0", com.quatevio.xiaoxin.R.layout.activity_message_notify);
      sKeys.put("layout/activity_privacy_0", com.quatevio.xiaoxin.R.layout.activity_privacy);
      sKeys.put("layout/activity_setting_0", com.quatevio.xiaoxin.R.layout.activity_setting);
      sKeys.put("layout/activity_text_size_change_0", com.quatevio.xiaoxin.R.layout.activity_text_size_change);
      sKeys.put("layout/activity_view_picture_0", com.quatevio.xiaoxin.R.layout.activity_view_picture);
      sKeys.put("layout/item_wallpaper_picture_layout_0", com.quatevio.xiaoxin.R.layout.item_wallpaper_picture_layout);
    }
  }
}
