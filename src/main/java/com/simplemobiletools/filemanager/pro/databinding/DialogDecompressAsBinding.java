/*
 * Binds the dialog_decompress_as layout to typed fields for its name input, name and path labels,
 * path text, ttle text and the negative and positive controls. Creation always runs through bind:
 * the inflate overloads create the view tree and pass its root there. bind resolves each child by
 * id, stopping at the first one absent and throwing with that view's resource name. The instance
 * does not change after construction, and every field it exposes is non-null.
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

public final class DialogDecompressAsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view again under a second name; no child lookup backs it.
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
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private DialogDecompressAsBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Returns the root typed as RelativeLayout rather than plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDecompressAsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater creates no layout parameters for the root, so a container
    // adding it later supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDecompressAsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, so bind
    // receives it whether or not it is then added to parent.
    View root = inflater.inflate(AppResources.layout.dialog_decompress_as, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDecompressAsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // A missing view breaks out of this block with id still holding its lookup, so the first
    // absent view in the order below is the one reported; if all are present the block returns and
    // the throw is never reached.
    missingId: {
      // A root of any other type fails here with ClassCastException, before the id checks.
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

      return new DialogDecompressAsBinding((RelativeLayout) rootView, dialogHolder, fileName,
          fileNameLabel, filePath, filePathLabel, negativeClick, positiveClick, ttle);
    }
    // getResourceName gives the package-qualified name of the absent id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
