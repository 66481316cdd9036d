/*
 * Maps inflated layout resources to their binding classes. getDataBinder turns a resource id into
 * a small local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the
 * one expected tag, and builds the matching binding. Unknown layouts yield null, and
 * collectDependencies names one more mapper from the base adapters library. The nested lookups go
 * the other way, from tag to resource id and from variable id to name, and must list the same
 * layouts and variables as the rest of the class.
 */
package com.galmeto.firstcampro.china;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.china.databinding.ActivityMyDeviceDetailsBindingImpl;
import com.galmeto.firstcampro.china.databinding.ActivityP2pMainBindingImpl;
import com.galmeto.firstcampro.china.databinding.WifiDialogActionSheetLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * not found.
   */
  private static final int LAYOUT_ACTIVITYMYDEVICEDETAILS = 1;

  private static final int LAYOUT_ACTIVITYP2PMAIN = 2;

  private static final int LAYOUT_WIFIDIALOGACTIONSHEETLAYOUT = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galmeto.firstcampro.china.R.layout.activity_my_device_details, LAYOUT_ACTIVITYMYDEVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galmeto.firstcampro.china.R.layout.activity_p2p_main, LAYOUT_ACTIVITYP2PMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galmeto.firstcampro.china.R.layout.wifi_dialog_action_sheet_layout, LAYOUT_WIFIDIALOGACTIONSHEETLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a resource id absent from the table gives 0, fails the > 0 test and falls through
    // to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose view has no tag is an error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its _0 tag; any other tag on a known layout throws instead of
      // returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMYDEVICEDETAILS: {
          if ("layout/activity_my_device_details_0".equals(tag)) {
            return new ActivityMyDeviceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_device_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYP2PMAIN: {
          if ("layout/activity_p2p_main_0".equals(tag)) {
            return new ActivityP2pMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_p2p_main is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFIDIALOGACTIONSHEETLAYOUT: {
          if ("layout/wifi_dialog_action_sheet_layout_0".equals(tag)) {
            return new WifiDialogActionSheetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_dialog_action_sheet_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the tag's presence is checked here; no case builds a binding from several roots, so
    // this method returns null unless the tag is missing.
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
    // Null and unknown tags both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lets the base adapters mapper handle layouts and ids this class does not know.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder, its table is built only on the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // These ids must match the constants in BR.
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the root tags getDataBinder expects, so both places must change together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_my_device_details_0", com.galmeto.firstcampro.china.R.layout.activity_my_device_details);
      sKeys.put("layout/activity_p2p_main_0", com.galmeto.firstcampro.china.R.layout.activity_p2p_main);
      sKeys.put("layout/wifi_dialog_action_sheet_layout_0", com.galmeto.firstcampro.china.R.layout.wifi_dialog_action_sheet_layout);
    }
  }
}
