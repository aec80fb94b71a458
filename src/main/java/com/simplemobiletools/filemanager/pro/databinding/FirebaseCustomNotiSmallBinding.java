/*
 * Binds the firebase_custom_noti_small layout: a RelativeLayout root whose required descendants
 * are a LinearLayout, an ImageView and three TextViews. bind checks the five ids in field order
 * and throws a NullPointerException naming the first one it cannot find. The root is stored twice,
 * as rootView for getRoot and as viewParent, so both fields refer to the same view object.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class FirebaseCustomNotiSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same object as rootView, not a separate child, so changes made through either one affect the
   * single root view.
   */
  @NonNull
  public final RelativeLayout viewParent;

  private FirebaseCustomNotiSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appLayout, @NonNull ImageView imageView, @NonNull TextView tvAction,
      @NonNull TextView tvBody, @NonNull TextView tvTitle, @NonNull RelativeLayout viewParent) {
    this.rootView = rootView;
    this.appLayout = appLayout;
    this.imageView = imageView;
    this.tvAction = tvAction;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
    this.viewParent = viewParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirebaseCustomNotiSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams and must be attached by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirebaseCustomNotiSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.firebase_custom_noti_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirebaseCustomNotiSmallBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id whose lookup returned null. For example, it holds
    // tv_action when app_layout and image_view exist but tv_action does not.
    missingId: {
      id = AppResources.id.app_layout;
      LinearLayout appLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLayout == null) {
        break missingId;
      }

      id = AppResources.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = AppResources.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // viewParent is taken from the root by cast instead of by lookup, because findChildViewById
      // searches only descendants and could never return the root. No id is assigned here, so this
      // step is never the one reported as missing.
      RelativeLayout viewParent = (RelativeLayout) rootView;

      // Both root arguments come from the same rootView. A root that is not a RelativeLayout
      // throws ClassCastException at the cast above, before reaching this line.
      return new FirebaseCustomNotiSmallBinding((RelativeLayout) rootView, appLayout, imageView,
          tvAction, tvBody, tvTitle, viewParent);
    }
    // The message uses the resource name of the failed id, in package:type/entry form, so the
    // missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
