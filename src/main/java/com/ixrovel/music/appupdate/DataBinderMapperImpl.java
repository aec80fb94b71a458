/*
 * Maps this package's two layouts to their binding classes. layoutIds turns a layout id into a
 * local case number, 1 or 2. getDataBinder then checks the root view's tag against the expected
 * string and builds the matching binding, throwing if the tag is missing or different.
 * InnerLayoutIdLookup maps those same tag strings back to layout ids for getLayoutId, while the
 * array form of getDataBinder only validates the tag and returns null.
 */
package com.ixrovel.music.appupdate;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIds;

  static {
    // Case numbers start at 1 because SparseIntArray.get yields 0 for unknown ids, and 0 is read
    // below as a layout this mapper does not own.
    layoutIds = new SparseIntArray(2);
    layoutIds.put(R.layout.in_app_update_bottom_sheet, 1);
    layoutIds.put(R.layout.update_required_view, 2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: a view inflated from in_app_update_bottom_sheet maps to 1 and must carry the tag
      // layout/in_app_update_bottom_sheet_0; any other tag throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/in_app_update_bottom_sheet_0".equals(tag)) {
            return new databinding.InAppUpdateBottomSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for in_app_update_bottom_sheet is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/update_required_view_0".equals(tag)) {
            return new databinding.AppContextHolder(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for update_required_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIds.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public abstract static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public abstract static class InnerLayoutIdLookup {
    /**
     * Keys must match the tag strings checked in getDataBinder exactly; a null or unknown tag
     * makes getLayoutId return 0.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/in_app_update_bottom_sheet_0", R.layout.in_app_update_bottom_sheet);
      sKeys.put("layout/update_required_view_0", R.layout.update_required_view);
    }
  }
}
