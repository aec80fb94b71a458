/*
 * Binds exit_dialog_new, whose views have the same four ids and types as in ExitDialogBinding but
 * sit under a ConstraintLayout root. inflate passes the tree to bind. bind checks img_exit,
 * tv_exit, tv_exit_msg and tv_wait in order and throws naming the first missing one. Because both
 * bindings use the same ids, their fields match and only the root type differs.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

public final class ExitDialogNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgExit;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvExitMsg;

  @NonNull
  public final TextView tvWait;

  private ExitDialogNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgExit,
      @NonNull TextView tvExit, @NonNull TextView tvExitMsg, @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.imgExit = imgExit;
    this.tvExit = tvExit;
    this.tvExitMsg = tvExitMsg;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, which is the view to add to a window or container.
    return rootView;
  }

  @NonNull
  public static ExitDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than parent, which bind
    // needs. Attaching is done separately below and fails with a NullPointerException if parent is
    // null.
    View root = inflater.inflate(AppResources.layout.exit_dialog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks here with id left on that view's id, so only the first missing
    // view is reported.
    missingId: {
      id = AppResources.id.img_exit;
      ImageView imgExit = ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      id = AppResources.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = AppResources.id.tv_exit_msg;
      TextView tvExitMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvExitMsg == null) {
        break missingId;
      }

      id = AppResources.id.tv_wait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      // Reached only when all four views exist. The cast throws ClassCastException if the root is
      // not a ConstraintLayout, for example a RelativeLayout root of the kind ExitDialogBinding
      // expects.
      return new ExitDialogNewBinding((ConstraintLayout) rootView, imgExit, tvExit, tvExitMsg,
          tvWait);
    }
    // Resource name of the missing id, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
