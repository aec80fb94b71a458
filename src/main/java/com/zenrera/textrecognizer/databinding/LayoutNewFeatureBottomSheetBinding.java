/*
 * Binds a bottom sheet layout with a FrameLayout root holding four TextViews and an
 * AppCompatImageView. inflate builds the tree from layout_new_feature_bottom_sheet and passes the
 * root to bind. bind resolves the five views in a fixed order and only then calls the private
 * constructor. If any view is absent, bind throws and no binding is created.
 */
package com.zenrera.textrecognizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrera.textrecognizer.ResourceIds;

public final class LayoutNewFeatureBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView, so click handling for this view goes through an ordinary TextView listener.
   */
  @NonNull
  public final TextView btnMaybeLater;

  @NonNull
  public final TextView btnTryNow;

  @NonNull
  public final AppCompatImageView featureImage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after each view has been checked non-null.
   */
  private LayoutNewFeatureBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnMaybeLater, @NonNull TextView btnTryNow,
      @NonNull AppCompatImageView featureImage, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMaybeLater = btnMaybeLater;
    this.btnTryNow = btnTryNow;
    this.featureImage = featureImage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewFeatureBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewFeatureBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with the parent used only for layout params. When
    // attachToParent is true, addView adds it afterwards, and this needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.layout_new_feature_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewFeatureBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btnMaybeLater, btnTryNow, featureImage, tvSubtitle, tvTitle. id is set
    // before each step, so if btnTryNow and tvTitle were both absent, only btnTryNow would be
    // reported.
    missingId: {
      id = ResourceIds.id.btnMaybeLater;
      TextView btnMaybeLater = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnMaybeLater == null) {
        break missingId;
      }

      id = ResourceIds.id.btnTryNow;
      TextView btnTryNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow == null) {
        break missingId;
      }

      id = ResourceIds.id.featureImage;
      // If the view with this ID is not an AppCompatImageView, the cast throws ClassCastException
      // instead of reaching the null check.
      AppCompatImageView featureImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (featureImage == null) {
        break missingId;
      }

      id = ResourceIds.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a FrameLayout.
      return new LayoutNewFeatureBottomSheetBinding((FrameLayout) rootView, btnMaybeLater, btnTryNow,
          featureImage, tvSubtitle, tvTitle);
    }
    // Reached only through a break. The message carries the resource name of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
