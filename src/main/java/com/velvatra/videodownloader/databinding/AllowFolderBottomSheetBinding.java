/*
 * Binds the allow_folder_bottom_sheet layout into typed fields: a LinearLayout root holding three
 * TextViews, with the root also exposed as abc. inflate builds the tree. bind first takes the root
 * as abc, then looks up the three children and throws naming the first one missing.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

public final class AllowFolderBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout abc;

  @NonNull
  public final TextView mGoToPermission;

  @NonNull
  public final TextView message1;

  @NonNull
  public final TextView message2;

  private AllowFolderBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout abc,
      @NonNull TextView mGoToPermission, @NonNull TextView message1, @NonNull TextView message2) {
    this.rootView = rootView;
    this.abc = abc;
    this.mGoToPermission = mGoToPermission;
    this.message1 = message1;
    this.message2 = message2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllowFolderBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllowFolderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.allow_folder_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllowFolderBottomSheetBinding bind(@NonNull View rootView) {
    // abc is the root itself, taken before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before a missing child is ever reported. abc and getRoot return the same
    // object.
    LinearLayout abc = (LinearLayout) rootView;

    int id;
    missingId: {
      // The order m_go_to_permission, message_1, message_2 decides which ID is reported when
      // several are missing.
      id = AppResources.id.m_go_to_permission;
      TextView mGoToPermission = ViewBindings.findChildViewById(rootView, id);
      if (mGoToPermission == null) {
        break missingId;
      }

      id = AppResources.id.message_1;
      TextView message1 = ViewBindings.findChildViewById(rootView, id);
      if (message1 == null) {
        break missingId;
      }

      id = AppResources.id.message_2;
      TextView message2 = ViewBindings.findChildViewById(rootView, id);
      if (message2 == null) {
        break missingId;
      }

      // All three lookups succeeded, so no field is null. rootView reaches the constructor twice,
      // once as the root and once as abc.
      return new AllowFolderBottomSheetBinding((LinearLayout) rootView, abc, mGoToPermission,
          message1, message2);
    }
    // The message carries the full resource name; for example, it ends in id/message_2 when only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
