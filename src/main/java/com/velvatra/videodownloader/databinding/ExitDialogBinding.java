/*
 * Binds exit_dialog, a RelativeLayout holding one image view and three text views. inflate passes
 * the tree to bind. bind looks up img_exit, tv_exit, tv_exit_msg and tv_wait in that order and
 * throws a NullPointerException naming the first one absent. ExitDialogNewBinding uses the same
 * four ids over a ConstraintLayout root.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

public final class ExitDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgExit;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvExitMsg;

  @NonNull
  public final TextView tvWait;

  /**
   * Private, so instances come only from bind, after every view has been checked.
   */
  private ExitDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgExit,
      @NonNull TextView tvExit, @NonNull TextView tvExitMsg, @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.imgExit = imgExit;
    this.tvExit = tvExit;
    this.tvExitMsg = tvExitMsg;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns this layout's root rather than parent, and bind
    // receives the right view. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so at a break it names the missing view.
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

      // The cast requires a RelativeLayout root. A ConstraintLayout root throws ClassCastException
      // here even if all four ids exist.
      return new ExitDialogBinding((RelativeLayout) rootView, imgExit, tvExit, tvExitMsg, tvWait);
    }
    // Maps the id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
