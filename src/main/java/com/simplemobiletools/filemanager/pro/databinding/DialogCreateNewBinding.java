/*
 * Gives typed access to the views of the dialog_create_new layout: a radio group with directory
 * and file buttons plus a name input. inflate builds the tree and hands it to bind. bind can also
 * wrap a tree inflated elsewhere, finding all four children by id and throwing with the missing
 * view's resource name when one is absent.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.commons.views.MyCompatRadioButton;
import com.simplemobiletools.commons.views.MyEditText;
import com.simplemobiletools.filemanager.pro.AppResources;

public final class DialogCreateNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, cast in bind, not to a separate child view.
   */
  @NonNull
  public final LinearLayout dialogHolder;

  @NonNull
  public final MyCompatRadioButton dialogRadioDirectory;

  @NonNull
  public final MyCompatRadioButton dialogRadioFile;

  @NonNull
  public final RadioGroup dialogRadioGroup;

  @NonNull
  public final MyEditText itemName;

  private DialogCreateNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogHolder,
      @NonNull MyCompatRadioButton dialogRadioDirectory,
      @NonNull MyCompatRadioButton dialogRadioFile, @NonNull RadioGroup dialogRadioGroup,
      @NonNull MyEditText itemName) {
    this.rootView = rootView;
    this.dialogHolder = dialogHolder;
    this.dialogRadioDirectory = dialogRadioDirectory;
    this.dialogRadioFile = dialogRadioFile;
    this.dialogRadioGroup = dialogRadioGroup;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating detached, with no parent to read layout parameters against.
   */
  @NonNull
  public static DialogCreateNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; when attachToParent is true the root is added to
    // parent right after.
    View root = inflater.inflate(AppResources.layout.dialog_create_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateNewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Every lookup sets id first, so after a break the exception reports the first absent view in
    // this order; the radio buttons are searched below the whole root, not only inside
    // dialogRadioGroup.
    missingId: {
      // Cast before the lookups: a root of another type throws ClassCastException and never
      // reaches the missing-view message.
      LinearLayout dialogHolder = (LinearLayout) rootView;

      id = AppResources.id.dialog_radio_directory;
      MyCompatRadioButton dialogRadioDirectory = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadioDirectory == null) {
        break missingId;
      }

      id = AppResources.id.dialog_radio_file;
      MyCompatRadioButton dialogRadioFile = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadioFile == null) {
        break missingId;
      }

      id = AppResources.id.dialog_radio_group;
      RadioGroup dialogRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadioGroup == null) {
        break missingId;
      }

      id = AppResources.id.item_name;
      MyEditText itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // Only reached once all four lookups returned a view.
      return new DialogCreateNewBinding((LinearLayout) rootView, dialogHolder,
          dialogRadioDirectory, dialogRadioFile, dialogRadioGroup, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
