/*
 * Binds the login bottom-sheet layout by inflating it and finding its one required button below
 * the LinearLayout root, then holding both as final fields. Both inflate overloads end in bind, so
 * a missing button always surfaces as the same NullPointerException naming its resource id.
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

public final class LoginBottomSheetViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logInToDownloadButton;

  @NonNull
  public static LoginBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the inflated root, not the parent, while still
    // using parent for layout params; the addView below then attaches it, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.login_bottom_sheet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private LoginBottomSheetViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView logInToDownloadButton) {
    this.rootView = rootView;
    this.logInToDownloadButton = logInToDownloadButton;
  }

  @NonNull
  public static LoginBottomSheetViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the single throw below, with id
    // still holding the id that was being looked up.
    missingId: {
      id = AppResources.id.log_in_to_download_button;
      TextView logInToDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (logInToDownloadButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException instead of the missing-id message.
      return new LoginBottomSheetViewBinding((LinearLayout) rootView, logInToDownloadButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
