package com.netease.nim.uikit;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.netease.nim.uikit.databinding.ActivityAvatarBindingImpl;
import com.netease.nim.uikit.databinding.ActivityPhotoBindingImpl;
import com.netease.nim.uikit.databinding.ActivityScanResultBindingImpl;
import com.netease.nim.uikit.databinding.ActivityTeamManagerBindingImpl;
import com.netease.nim.uikit.databinding.ActivityVipGroupSettingBindingImpl;
import com.netease.nim.uikit.databinding.FragmentDialogVipGroupTipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves this module's binding layouts (by layout id and root view tag) to their binding
 * classes; library layouts are left to the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout resource ids to local indexes 1 to 6. SparseIntArray.get returns 0 for an unknown
   * id, so 0 means the layout is not in this module.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(6);

  static {
    LAYOUT_IDS.put(R.layout.activity_photo, 1);
    LAYOUT_IDS.put(R.layout.activity_scan_result, 2);
    LAYOUT_IDS.put(R.layout.activity_team_manager, 3);
    LAYOUT_IDS.put(R.layout.activity_vip_group_setting, 4);
    LAYOUT_IDS.put(R.layout.activity_avatar, 5);
    LAYOUT_IDS.put(R.layout.fragment_dialog_vip_group_tip, 6);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // For another module's layout this returns null, and the merged mapper then asks the next
    // mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root tag names the layout variant that the view was inflated from.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the "_0" variant is accepted. Any other tag for this layout throws instead of
          // returning null.
          if ("layout/activity_photo_0".equals(tag)) {
            return new ActivityPhotoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_scan_result_0".equals(tag)) {
            return new ActivityScanResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_result is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_team_manager_0".equals(tag)) {
            return new ActivityTeamManagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_manager is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_vip_group_setting_0".equals(tag)) {
            return new ActivityVipGroupSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_group_setting is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_avatar_0".equals(tag)) {
            return new ActivityAvatarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_avatar is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_dialog_vip_group_tip_0".equals(tag)) {
            return new FragmentDialogVipGroupTipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_vip_group_tip is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // No layout here is bound from several roots. After the tag check this returns null, even for
    // a known id.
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
    // A null or unknown tag gives 0, which callers read as no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 3.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lets the merged mapper also resolve the layouts of these library modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.quatevio.xiaoxin.commonlibrary.DataBinderMapperImpl());
    result.add(new com.quatevio.xiaoxin.corelibrary.DataBinderMapperImpl());
    result.add(new com.youth.banner.DataBinderMapperImpl());
    return result;
  }

  /**
   * The index is the BR id. Keep it in step with BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "TeamManagerViewModel");
      sKeys.put(2, "handler");
      sKeys.put(3, "model");
    }
  }

  /**
   * The reverse of the tags checked in getDataBinder. One entry per layout in LAYOUT_IDS.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_photo_0", R.layout.activity_photo);
      sKeys.put("layout/activity_scan_result_0", R.layout.activity_scan_result);
      sKeys.put("layout/activity_team_manager_0", R.layout.activity_team_manager);
      sKeys.put("layout/activity_vip_group_setting_0", R.layout.activity_vip_group_setting);
      sKeys.put("layout/activity_avatar_0", R.layout.activity_avatar);
      sKeys.put("layout/fragment_dialog_vip_group_tip_0", R.layout.fragment_dialog_vip_group_tip);
    }
  }
}
