/*
 * Maps inflated layout views to their data-binding classes for this module. A layout resource id
 * is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local constant. getDataBinder
 * then checks the root view's tag against the expected tag string before building the matching
 * BindingImpl. Layouts missing from the table yield null, so other mappers, such as those listed
 * by collectDependencies, can be tried. The two inner lookup classes serve the reverse queries:
 * property id to name, and tag string to layout id.
 */
package com.velvatra.videodownloader;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.videodownloader.databinding.HistoryViewAllFragmentBindingImpl;
import com.velvatra.videodownloader.databinding.HowToDownloadForButtonBindingImpl;
import com.velvatra.videodownloader.databinding.ScriptTypeHelperBindingImpl;
import com.velvatra.videodownloader.databinding.SearchEnegineDialogBindingImpl;
import com.velvatra.videodownloader.databinding.SearchEngineItemBindingImpl;
import com.velvatra.videodownloader.databinding.SearchSuggestionListItemForRecyclerviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * the layout is not handled here.
   */
  private static final int LAYOUT_HISTORYVIEWALLFRAGMENT = 1;

  private static final int LAYOUT_HOWTODOWNLOADFORBUTTON = 2;

  private static final int LAYOUT_SCRIPTTYPEHELPER = 3;

  private static final int LAYOUT_SEARCHENEGINEDIALOG = 4;

  private static final int LAYOUT_SEARCHENGINEITEM = 5;

  private static final int LAYOUT_SEARCHSUGGESTIONLISTITEMFORRECYCLERVIEW = 6;

  /**
   * Keys are resource ids from AppResources.layout; values are the local constants the switch
   * below dispatches on.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.history_view_all_fragment, LAYOUT_HISTORYVIEWALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.how_to_download_for_button, LAYOUT_HOWTODOWNLOADFORBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.script_type_helper, LAYOUT_SCRIPTTYPEHELPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.search_enegine_dialog, LAYOUT_SEARCHENEGINEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.search_engine_item, LAYOUT_SEARCHENGINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.search_suggestion_list_item_for_recyclerview, LAYOUT_SEARCHSUGGESTIONLISTITEMFORRECYCLERVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id reads back as 0, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout variant; without a tag no binding class can be
      // chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_HISTORYVIEWALLFRAGMENT: {
          // Only the _0 tag is accepted for each layout; any other tag throws rather than binding
          // views of the wrong shape.
          if ("layout/history_view_all_fragment_0".equals(tag)) {
            return new HistoryViewAllFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for history_view_all_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOWTODOWNLOADFORBUTTON: {
          if ("layout/how_to_download_for_button_0".equals(tag)) {
            return new HowToDownloadForButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for how_to_download_for_button is invalid. Received: " + tag);
        }
        case  LAYOUT_SCRIPTTYPEHELPER: {
          if ("layout/script_type_helper_0".equals(tag)) {
            return new ScriptTypeHelperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for script_type_helper is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHENEGINEDIALOG: {
          if ("layout/search_enegine_dialog_0".equals(tag)) {
            return new SearchEnegineDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_enegine_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHENGINEITEM: {
          if ("layout/search_engine_item_0".equals(tag)) {
            return new SearchEngineItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_engine_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSUGGESTIONLISTITEMFORRECYCLERVIEW: {
          if ("layout/search_suggestion_list_item_for_recyclerview_0".equals(tag)) {
            return new SearchSuggestionListItemForRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_suggestion_list_item_for_recyclerview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a multi-view binding, so after the tag check every path returns null; a
    // null or empty array returns null at once.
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
  public List<DataBinderMapper> collectDependencies() {
    // Each library that contributes bindings supplies its own mapper; a new list is built on every
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenrera.notelib.DataBinderMapperImpl());
    result.add(new com.example.base.DataBinderMapperImpl());
    result.add(new com.example.common_player.DataBinderMapperImpl());
    result.add(new com.example.resources.DataBinderMapperImpl());
    result.add(new com.velvodor.fenster.DataBinderMapperImpl());
    result.add(new com.ixrovel.customthemelib.DataBinderMapperImpl());
    result.add(new com.ixrovel.themelibrary.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry.
    String tmpVar = InnerBrLookup.sKeys.get(localId);
    return tmpVar;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one not in the map, returns 0 as the no-layout value.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Indexes match the constants in BR: 0 for _all through 3 for viewModel.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bookmarkViewModel");
      sKeys.put(2, "playList_viewModel");
      sKeys.put(3, "viewModel");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Inverse of the tag checks in getDataBinder: maps each tag string to its layout resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/history_view_all_fragment_0", AppResources.layout.history_view_all_fragment);
      sKeys.put("layout/how_to_download_for_button_0", AppResources.layout.how_to_download_for_button);
      sKeys.put("layout/script_type_helper_0", AppResources.layout.script_type_helper);
      sKeys.put("layout/search_enegine_dialog_0", AppResources.layout.search_enegine_dialog);
      sKeys.put("layout/search_engine_item_0", AppResources.layout.search_engine_item);
      sKeys.put("layout/search_suggestion_list_item_for_recyclerview_0", AppResources.layout.search_suggestion_list_item_for_recyclerview);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
