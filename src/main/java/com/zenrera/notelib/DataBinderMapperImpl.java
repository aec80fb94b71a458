/*
 * Resolves this module's data-binding layouts to their binding classes. The static layoutIdMap
 * turns a layout resource id into a local index from 1 to 12. getDataBinder switches on that index
 * and checks the root view's tag before constructing the matching binding. getLayoutId runs the
 * reverse path from tag string to resource id through InnerLayoutIdLookup, InnerBrLookup names
 * binding variable ids, and collectDependencies hands the framework the base-adapters mapper as a
 * dependency.
 */
package com.zenrera.notelib;

import app.ui.binding.CardItemBindingImpl;
import app.ui.binding.FrameListBindingImpl;
import app.ui.binding.ItemCardBindingImpl;
import app.ui.binding.ItemHeaderBindingImpl;
import app.ui.binding.ItemTextBindingImpl;
import app.ui.binding.ItemTitleBindingImpl;
import app.ui.binding.ListFragmentBindingImpl;
import app.ui.binding.ContentMainBindingImpl;
import app.ui.binding.NoteEditorBindingImpl;
import app.ui.binding.NotesScreenBinding;
import app.ui.binding.TextInputBindingImpl;
import app.ui.binding.TopCategoryItemBinding;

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
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for an unregistered key, so 0 has to
   * mean the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYWRITENOTE = 1;

  private static final int LAYOUT_ADAPTERMATERIALCOLORPICKER2 = 2;

  private static final int LAYOUT_CATEGORYDRAGITEM = 3;

  private static final int LAYOUT_DIALOGLAYOUT = 4;

  private static final int LAYOUT_DISPLAYPERSONALIZATIONSHEET = 5;

  private static final int LAYOUT_ITEMCATEGORY = 6;

  private static final int LAYOUT_ITEMGRIDFORFONT = 7;

  private static final int LAYOUT_NOTECATEGORYEDIT = 8;

  private static final int LAYOUT_NOTESHOMESCREENITEM = 9;

  private static final int LAYOUT_NOTESSCREEN = 10;

  private static final int LAYOUT_TOPCATEGORYITEM = 11;

  private static final int LAYOUT_WRITENOTESPOPUP = 12;

  /**
   * Keyed by R.layout id, with twelve entries, one per index constant. A layout added here without
   * a case in getDataBinder falls through the switch and returns null, and without a tag entry in
   * InnerLayoutIdLookup getLayoutId returns 0 for it.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(12);

  static {
    layoutIdMap.put(R.layout.note_editor, LAYOUT_ACTIVITYWRITENOTE);
    layoutIdMap.put(R.layout.card_item, LAYOUT_ADAPTERMATERIALCOLORPICKER2);
    layoutIdMap.put(R.layout.item_header, LAYOUT_CATEGORYDRAGITEM);
    layoutIdMap.put(R.layout.text_input, LAYOUT_DIALOGLAYOUT);
    layoutIdMap.put(R.layout.content_main, LAYOUT_DISPLAYPERSONALIZATIONSHEET);
    layoutIdMap.put(R.layout.item_title, LAYOUT_ITEMCATEGORY);
    layoutIdMap.put(R.layout.item_text, LAYOUT_ITEMGRIDFORFONT);
    layoutIdMap.put(R.layout.list_fragment, LAYOUT_NOTECATEGORYEDIT);
    layoutIdMap.put(R.layout.item_card, LAYOUT_NOTESHOMESCREENITEM);
    layoutIdMap.put(R.layout.notes_screen, LAYOUT_NOTESSCREEN);
    layoutIdMap.put(R.layout.top_category_item, LAYOUT_TOPCATEGORYITEM);
    layoutIdMap.put(R.layout.write_notes_popup, LAYOUT_WRITENOTESPOPUP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id not registered above yields 0, skips the switch and returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view must carry the exact tag for its layout, e.g. R.layout.note_editor expects
      // "layout/note_editor_0". A missing tag throws RuntimeException, and any other tag throws
      // IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWRITENOTE: {
          // Each case's error message uses a label that differs from the resource name it checks;
          // this case checks note_editor but reports activity_write_note.
          if ("layout/note_editor_0".equals(tag)) {
            return new NoteEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_write_note is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMATERIALCOLORPICKER2: {
          if ("layout/card_item_0".equals(tag)) {
            return new CardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_material_color_picker_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYDRAGITEM: {
          if ("layout/item_header_0".equals(tag)) {
            return new ItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_drag_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLAYOUT: {
          if ("layout/text_input_0".equals(tag)) {
            return new TextInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DISPLAYPERSONALIZATIONSHEET: {
          if ("layout/content_main_0".equals(tag)) {
            return new ContentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for display_personalization_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_title_0".equals(tag)) {
            return new ItemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRIDFORFONT: {
          if ("layout/item_text_0".equals(tag)) {
            return new ItemTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_for_font is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTECATEGORYEDIT: {
          if ("layout/list_fragment_0".equals(tag)) {
            return new ListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for note_category_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTESHOMESCREENITEM: {
          if ("layout/item_card_0".equals(tag)) {
            return new ItemCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notes_home_screen_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTESSCREEN: {
          if ("layout/notes_screen_0".equals(tag)) {
            return new NotesScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for notes_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPCATEGORYITEM: {
          if ("layout/top_category_item_0".equals(tag)) {
            return new TopCategoryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for top_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WRITENOTESPOPUP: {
          if ("layout/write_notes_popup_0".equals(tag)) {
            // The binding class for each index is fixed here rather than derived from the layout
            // name, so index 12 builds FrameListBindingImpl.
            return new FrameListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for write_notes_popup is invalid. Received: " + tag);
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
    // For a registered layout only the first view's tag is checked. A null tag throws, and every
    // other path still returns null because no multi-view binding is built here.
    int localizedLayoutId = layoutIdMap.get(layoutId);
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
    // Null and unknown tags both map to 0; "layout/notes_screen_0" gives R.layout.notes_screen,
    // while "layout/notes_screen_1" gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for every id except 0, the only entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the base-adapters mapper is created on each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public abstract static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the data-binding "_all" id, which stands for every property at once.
      sKeys.put(0, "_all");
    }
  }

  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      // Each tag must equal the string checked in the matching getDataBinder case, or the two
      // lookups disagree about that layout.
      sKeys.put("layout/note_editor_0", R.layout.note_editor);
      sKeys.put("layout/card_item_0", R.layout.card_item);
      sKeys.put("layout/item_header_0", R.layout.item_header);
      sKeys.put("layout/text_input_0", R.layout.text_input);
      sKeys.put("layout/content_main_0", R.layout.content_main);
      sKeys.put("layout/item_title_0", R.layout.item_title);
      sKeys.put("layout/item_text_0", R.layout.item_text);
      sKeys.put("layout/list_fragment_0", R.layout.list_fragment);
      sKeys.put("layout/item_card_0", R.layout.item_card);
      sKeys.put("layout/notes_screen_0", R.layout.notes_screen);
      sKeys.put("layout/top_category_item_0", R.layout.top_category_item);
      sKeys.put("layout/write_notes_popup_0", R.layout.write_notes_popup);
    }
  }
}
