/*
 * Binds the three required views of the ad_bottom_sheet resource to final fields. inflate creates
 * the tree and passes it to bind, which looks each child up by ID in order. bind returns a holder
 * only when all three are found and otherwise throws, naming the first missing ID.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class AdBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView adViewContainer;

  @NonNull
  public final RelativeLayout exitCancel;

  @NonNull
  public final TextView tvPressExit;

  /**
   * Private, so the only way to get an instance is through bind, after all three lookups returned
   * a view.
   */
  private AdBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView adViewContainer, @NonNull RelativeLayout exitCancel,
      @NonNull TextView tvPressExit) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.exitCancel = exitCancel;
    this.tvPressExit = tvPressExit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; a given parent only supplies layout params, and attaching happens by
    // hand below so the returned root is this layout's view.
    View root = inflater.inflate(AppResources.layout.ad_bottom_sheet, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = AppResources.id.adViewContainer;
      CardView adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = AppResources.id.exit_cancel;
      RelativeLayout exitCancel = ViewBindings.findChildViewById(rootView, id);
      if (exitCancel == null) {
        break missingId;
      }

      id = AppResources.id.tv_press_exit;
      TextView tvPressExit = ViewBindings.findChildViewById(rootView, id);
      if (tvPressExit == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after the children were found; another root
      // type fails with ClassCastException.
      return new AdBottomSheetBinding((RelativeLayout) rootView, adViewContainer, exitCancel,
          tvPressExit);
    }
    // Example: if exit_cancel is missing, adViewContainer was found, id equals
    // AppResources.id.exit_cancel, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
