/*
 * Binds the views of layout_bottomsheet_filter_duplicate: a RelativeLayout root holding a
 * CheckBox, two TextViews and an ImageView. Inflation passes the root to bind, which looks up the
 * four children in field order. It builds the binding only if all of them exist, and otherwise
 * throws with the resource name of the first missing id.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class LayoutBottomsheetFilterDuplicateBinding implements ViewBinding {
  /**
   * Root cast from the view given to bind; the layout's top element must be a RelativeLayout or
   * bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox duplicateCheckbox;

  @NonNull
  public final TextView duplicateName;

  @NonNull
  public final TextView duplicatePath;

  @NonNull
  public final ImageView imageDuplicate;

  /**
   * Private, so every instance comes from bind with all four views non-null.
   */
  private LayoutBottomsheetFilterDuplicateBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox duplicateCheckbox, @NonNull TextView duplicateName,
      @NonNull TextView duplicatePath, @NonNull ImageView imageDuplicate) {
    this.rootView = rootView;
    this.duplicateCheckbox = duplicateCheckbox;
    this.duplicateName = duplicateName;
    this.duplicatePath = duplicatePath;
    this.imageDuplicate = imageDuplicate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomsheetFilterDuplicateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params during inflation, but attachment is done by addView only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static LayoutBottomsheetFilterDuplicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_bottomsheet_filter_duplicate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomsheetFilterDuplicateBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // Lookups run checkbox, name, path, image; if duplicate_name is missing, id holds its value at
    // the break and the message names duplicate_name even though duplicate_path and
    // image_duplicate were never searched.
    missingId: {
      id = AppResources.id.duplicate_checkbox;
      CheckBox duplicateCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (duplicateCheckbox == null) {
        break missingId;
      }

      id = AppResources.id.duplicate_name;
      TextView duplicateName = ViewBindings.findChildViewById(rootView, id);
      if (duplicateName == null) {
        break missingId;
      }

      id = AppResources.id.duplicate_path;
      TextView duplicatePath = ViewBindings.findChildViewById(rootView, id);
      if (duplicatePath == null) {
        break missingId;
      }

      id = AppResources.id.image_duplicate;
      ImageView imageDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (imageDuplicate == null) {
        break missingId;
      }

      return new LayoutBottomsheetFilterDuplicateBinding((RelativeLayout) rootView, duplicateCheckbox,
          duplicateName, duplicatePath, imageDuplicate);
    }
    // id still holds the failed lookup's value here, since the return above is the only other exit
    // from the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
