/*
 * Binds the dialog_change_sorting layout to typed fields: a ScrollView root that holds radio
 * groups, radio buttons, checkboxes and a holder layout, plus one nested binding for the divider.
 * inflate builds the tree and passes its root to bind. bind looks up twelve children by id in a
 * fixed order and throws on the first one that is absent. Two fields differ from the rest: the
 * scroll view field is the root itself, taken by cast, and the divider is stored as an
 * ImageOnlyBinding made from its found view rather than as a raw view. As a result, getRoot and
 * sortingDialogScrollview return the same object.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.commons.views.MyAppCompatCheckbox;
import com.simplemobiletools.commons.views.MyCompatRadioButton;
import com.simplemobiletools.filemanager.pro.AppResources;

import app.layout.binding.ImageOnlyBinding;

public final class DialogChangeSortingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout sortingDialogHolder;

  @NonNull
  public final MyAppCompatCheckbox sortingDialogNumericSorting;

  @NonNull
  public final MyCompatRadioButton sortingDialogRadioAscending;

  @NonNull
  public final MyCompatRadioButton sortingDialogRadioDescending;

  @NonNull
  public final MyCompatRadioButton sortingDialogRadioExtension;

  @NonNull
  public final MyCompatRadioButton sortingDialogRadioLastModified;

  @NonNull
  public final MyCompatRadioButton sortingDialogRadioName;

  @NonNull
  public final RadioGroup sortingDialogRadioOrder;

  @NonNull
  public final MyCompatRadioButton sortingDialogRadioSize;

  @NonNull
  public final RadioGroup sortingDialogRadioSorting;

  /**
   * Holds the same object as rootView, not a separate child view.
   */
  @NonNull
  public final ScrollView sortingDialogScrollview;

  @NonNull
  public final MyAppCompatCheckbox sortingDialogUseForThisFolder;

  /**
   * A nested binding built in bind by ImageOnlyBinding.bind from the divider view, held here
   * instead of the divider view itself.
   */
  @NonNull
  public final ImageOnlyBinding useForThisFolderDivider;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * sortingDialogScrollview.
   */
  private DialogChangeSortingBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout sortingDialogHolder,
      @NonNull MyAppCompatCheckbox sortingDialogNumericSorting,
      @NonNull MyCompatRadioButton sortingDialogRadioAscending,
      @NonNull MyCompatRadioButton sortingDialogRadioDescending,
      @NonNull MyCompatRadioButton sortingDialogRadioExtension,
      @NonNull MyCompatRadioButton sortingDialogRadioLastModified,
      @NonNull MyCompatRadioButton sortingDialogRadioName,
      @NonNull RadioGroup sortingDialogRadioOrder,
      @NonNull MyCompatRadioButton sortingDialogRadioSize,
      @NonNull RadioGroup sortingDialogRadioSorting, @NonNull ScrollView sortingDialogScrollview,
      @NonNull MyAppCompatCheckbox sortingDialogUseForThisFolder,
      @NonNull ImageOnlyBinding useForThisFolderDivider) {
    this.rootView = rootView;
    this.sortingDialogHolder = sortingDialogHolder;
    this.sortingDialogNumericSorting = sortingDialogNumericSorting;
    this.sortingDialogRadioAscending = sortingDialogRadioAscending;
    this.sortingDialogRadioDescending = sortingDialogRadioDescending;
    this.sortingDialogRadioExtension = sortingDialogRadioExtension;
    this.sortingDialogRadioLastModified = sortingDialogRadioLastModified;
    this.sortingDialogRadioName = sortingDialogRadioName;
    this.sortingDialogRadioOrder = sortingDialogRadioOrder;
    this.sortingDialogRadioSize = sortingDialogRadioSize;
    this.sortingDialogRadioSorting = sortingDialogRadioSorting;
    this.sortingDialogScrollview = sortingDialogScrollview;
    this.sortingDialogUseForThisFolder = sortingDialogUseForThisFolder;
    this.useForThisFolderDivider = useForThisFolderDivider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeSortingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no parent-derived layout
    // params and placing it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the ScrollView root rather than parent;
    // parent, when given, is used only to build the root's layout params.
    View root = inflater.inflate(AppResources.layout.dialog_change_sorting, parent, false);
    // Attachment happens by hand after inflation; true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogChangeSortingBinding.bind(root);
  }

  @NonNull
  public static DialogChangeSortingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break out of this block leaves it naming the view that
    // was not found. Lookups run from sorting_dialog_holder to use_for_this_folder_divider, and
    // only the first missing id in that order is reported.
    missingId: {
      id = AppResources.id.sorting_dialog_holder;
      LinearLayout sortingDialogHolder = ViewBindings.findChildViewById(rootView, id);
      if (sortingDialogHolder == null) {
        break missingId;
      }

      id = AppResources.id.sorting_dialog_numeric_sorting;
      MyAppCompatCheckbox sortingDialogNumericSorting = ViewBindings.findChildViewById(rootView, id);
      if (sortingDialogNumericSorting == null) {
        break missingId;
      }

      id = AppResources.id.sorting_dialog_radio_ascending;
      MyCompatRadioButton sortingDialogRadioAscending = ViewBindings.findChildViewById(rootView, id);
      if (sortingDialogRadioAscending == null) {
        break missingId;
      }

      id = AppResources.id.sorting_dialog_radio_descending;
      MyCompatRadioButton sortingDialogRadioDescending = ViewBindings.findChildViewById(rootView, id);
      if (sortingDialogRadioDescending == null) {
        break missingId;
      }

      id = AppResources.id.sorting_dialog_radio_extension;
      MyCompatRadioButton sortingDialogRadioExtension = ViewBindings.findChildViewById(rootView, id);
      if (sortingDialogRadioExtension == null) {
        break missingId;
      }

      id = AppResources.id.sorting_dialog_radio_last_modified;
      MyCompatRadioButton sortingDialogRadioLastModified = ViewBindings.findChildViewById(rootView, id);
      if (sortingDialogRadioLastModified == null) {
        break missingId;
      }

      id = AppResources.id.sorting_dialog_radio_name;
      MyCompatRadioButton sortingDialogRadioName = ViewBindings.findChildViewById(rootView, id);
      if (sortingDialogRadioName == null) {
        break missingId;
      }

      id = AppResources.id.sorting_dialog_radio_order;
      RadioGroup sortingDialogRadioOrder = ViewBindings.findChildViewById(rootView, id);
      if (sortingDialogRadioOrder == null) {
        break missingId;
      }

      id = AppResources.id.sorting_dialog_radio_size;
      MyCompatRadioButton sortingDialogRadioSize = ViewBindings.findChildViewById(rootView, id);
      if (sortingDialogRadioSize == null) {
        break missingId;
      }

      id = AppResources.id.sorting_dialog_radio_sorting;
      RadioGroup sortingDialogRadioSorting = ViewBindings.findChildViewById(rootView, id);
      if (sortingDialogRadioSorting == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken directly instead of
      // looked up. This step has no null check and cannot cause the missing-id error, but the cast
      // throws ClassCastException if the root is not a ScrollView.
      ScrollView sortingDialogScrollview = (ScrollView) rootView;

      id = AppResources.id.sorting_dialog_use_for_this_folder;
      MyAppCompatCheckbox sortingDialogUseForThisFolder = ViewBindings.findChildViewById(rootView, id);
      if (sortingDialogUseForThisFolder == null) {
        break missingId;
      }

      id = AppResources.id.use_for_this_folder_divider;
      // Held as a plain View because only its presence is checked here; the typed wrapper is made
      // in the next step.
      View useForThisFolderDivider = ViewBindings.findChildViewById(rootView, id);
      if (useForThisFolderDivider == null) {
        break missingId;
      }
      // The wrapper, not the raw view, is what the constructor receives and what the public field
      // exposes.
      ImageOnlyBinding binding_useForThisFolderDivider = ImageOnlyBinding.bind(useForThisFolderDivider);

      // Reached only when all twelve lookups succeed; rootView is passed both as the root and as
      // sortingDialogScrollview.
      return new DialogChangeSortingBinding((ScrollView) rootView, sortingDialogHolder,
          sortingDialogNumericSorting, sortingDialogRadioAscending, sortingDialogRadioDescending,
          sortingDialogRadioExtension, sortingDialogRadioLastModified, sortingDialogRadioName,
          sortingDialogRadioOrder, sortingDialogRadioSize, sortingDialogRadioSorting,
          sortingDialogScrollview, sortingDialogUseForThisFolder, binding_useForThisFolderDivider);
    }
    // Turns the failed id into its qualified resource name for the message; throwing instead of
    // returning null means callers never get a binding with absent views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
