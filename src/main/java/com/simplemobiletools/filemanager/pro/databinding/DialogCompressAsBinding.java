/*
 * Gives typed access to the views of the dialog_compress_as layout: the editable name field, its
 * label, the path text and its label, the ttle text and the two buttons. Callers either inflate
 * the layout, which then binds the new tree, or pass an existing root to bind. Both routes end in
 * bind, which looks up every child by id and throws with the absent view's resource name if any is
 * missing. Every field is set once in the private constructor, so a returned instance never holds
 * a null view.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.commons.views.MyTextView;
import com.simplemobiletools.filemanager.pro.AppResources;

public final class DialogCompressAsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout dialogHolder;

  @NonNull
  public final AppCompatEditText fileName;

  @NonNull
  public final MyTextView fileNameLabel;

  @NonNull
  public final MyTextView filePath;

  @NonNull
  public final MyTextView filePathLabel;

  @NonNull
  public final TextView negativeClick;

  @NonNull
  public final Button positiveClick;

  @NonNull
  public final MyTextView ttle;

  /**
   * Private, so instances come only from bind after each argument has been checked for null.
   */
  private DialogCompressAsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogHolder, @NonNull AppCompatEditText fileName,
      @NonNull MyTextView fileNameLabel, @NonNull MyTextView filePath,
      @NonNull MyTextView filePathLabel, @NonNull TextView negativeClick,
      @NonNull Button positiveClick, @NonNull MyTextView ttle) {
    this.rootView = rootView;
    this.dialogHolder = dialogHolder;
    this.fileName = fileName;
    this.fileNameLabel = fileNameLabel;
    this.filePath = filePath;
    this.filePathLabel = filePathLabel;
    this.negativeClick = negativeClick;
    this.positiveClick = positiveClick;
    this.ttle = ttle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so nothing is attached and the root's XML layout attributes are not turned
   * into parameters for any container.
   */
  @NonNull
  public static DialogCompressAsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompressAsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only shapes the root's layout parameters,
    // and attaching is done by hand below when asked.
    View root = inflater.inflate(AppResources.layout.dialog_compress_as, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompressAsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed;
    // if file_name is found but file_name_label is not, the message names file_name_label.
    missingId: {
      // Runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view message.
      RelativeLayout dialogHolder = (RelativeLayout) rootView;

      id = AppResources.id.file_name;
      AppCompatEditText fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = AppResources.id.file_name_label;
      MyTextView fileNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (fileNameLabel == null) {
        break missingId;
      }

      id = AppResources.id.file_path;
      MyTextView filePath = ViewBindings.findChildViewById(rootView, id);
      if (filePath == null) {
        break missingId;
      }

      id = AppResources.id.file_path_label;
      MyTextView filePathLabel = ViewBindings.findChildViewById(rootView, id);
      if (filePathLabel == null) {
        break missingId;
      }

      id = AppResources.id.negative_click;
      TextView negativeClick = ViewBindings.findChildViewById(rootView, id);
      if (negativeClick == null) {
        break missingId;
      }

      id = AppResources.id.positive_click;
      Button positiveClick = ViewBindings.findChildViewById(rootView, id);
      if (positiveClick == null) {
        break missingId;
      }

      id = AppResources.id.ttle;
      MyTextView ttle = ViewBindings.findChildViewById(rootView, id);
      if (ttle == null) {
        break missingId;
      }

      return new DialogCompressAsBinding((RelativeLayout) rootView, dialogHolder, fileName,
          fileNameLabel, filePath, filePathLabel, negativeClick, positiveClick, ttle);
    }
    // Converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
