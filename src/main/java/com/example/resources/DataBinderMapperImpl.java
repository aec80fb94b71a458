/*
 * Resolves data-binding requests for four layouts. A static SparseIntArray turns resource layout
 * ids into local ids 1 to 4. getDataBinder then checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding class. getLayoutId does the reverse
 * lookup from a tag string to the resource id. Binding-variable ids resolve through a one-entry
 * table. collectDependencies returns two further mapper instances.
 */
package com.example.resources;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.CheckableItemBindingImpl;
import app.binding2.ItemInfoBindingImpl;
import app.binding2.ScrollLayoutBinding;
import app.binding2.TripleFrameLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout ids missing from this table read back as 0, which both getDataBinder overloads treat as
   * not handled.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_bottom_sheet_layout, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_full_screen_native_ad, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_required_view_1, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_model_item_api, 4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unlisted layoutId gives 0 here and skips straight to returning null.
    if(localizedLayoutId > 0) {
      // A recognised layout requires a tag. A tag that belongs to another layout, such as
      // "layout/video_model_item_api_0" arriving for download_bottom_sheet_layout, throws
      // IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/download_bottom_sheet_layout_0".equals(tag)) {
            return new ScrollLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for download_bottom_sheet_layout is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/layout_full_screen_native_ad_0".equals(tag)) {
            return new TripleFrameLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_full_screen_native_ad is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/update_required_view_1_0".equals(tag)) {
            return new ItemInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for update_required_view_1 is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/video_model_item_api_0".equals(tag)) {
            return new CheckableItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_model_item_api is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup. Only the first view's tag is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is mapped, to "_all"; any other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenrera.notelib.DataBinderMapperImpl());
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
     * These keys must match the tag strings tested in getDataBinder. Adding a layout means
     * updating this map, INTERNAL_LAYOUT_ID_LOOKUP and the switch together.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/download_bottom_sheet_layout_0", R.layout.download_bottom_sheet_layout);
      sKeys.put("layout/layout_full_screen_native_ad_0", R.layout.layout_full_screen_native_ad);
      sKeys.put("layout/update_required_view_1_0", R.layout.update_required_view_1);
      sKeys.put("layout/video_model_item_api_0", R.layout.video_model_item_api);
    }
  }
}
