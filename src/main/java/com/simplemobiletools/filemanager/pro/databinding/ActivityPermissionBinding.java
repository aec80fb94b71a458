/*
 * Binds the permission screen's layout to typed fields: the allow button, two text views and the
 * large image. inflate loads the layout and calls bind, which finds the four children in order and
 * throws a NullPointerException that names the first one missing. getRoot hands back the
 * ConstraintLayout root for the caller to display.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button allowTag;

  @NonNull
  public final TextView faltuText;

  @NonNull
  public final TextView firstLine;

  @NonNull
  public final ImageView permissionBigimage;

  private ActivityPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull Button allowTag,
      @NonNull TextView faltuText, @NonNull TextView firstLine,
      @NonNull ImageView permissionBigimage) {
    this.rootView = rootView;
    this.allowTag = allowTag;
    this.faltuText = faltuText;
    this.firstLine = firstLine;
    this.permissionBigimage = permissionBigimage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller adds the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done separately below, and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(AppResources.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still held in id.
    int id;
    // If allow_tag and first_line were both absent, the break happens at allow_tag, and that id
    // alone reaches the error message.
    missingId: {
      id = AppResources.id.allow_tag;
      Button allowTag = ViewBindings.findChildViewById(rootView, id);
      if (allowTag == null) {
        break missingId;
      }

      id = AppResources.id.faltu_text;
      TextView faltuText = ViewBindings.findChildViewById(rootView, id);
      if (faltuText == null) {
        break missingId;
      }

      id = AppResources.id.first_line;
      TextView firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = AppResources.id.permission_bigimage;
      ImageView permissionBigimage = ViewBindings.findChildViewById(rootView, id);
      if (permissionBigimage == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or the cast fails with ClassCastException.
      return new ActivityPermissionBinding((ConstraintLayout) rootView, allowTag, faltuText,
          firstLine, permissionBigimage);
    }
    // The id is turned into its full resource name, so the message reads as an entry such as
    // id/faltu_text instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
