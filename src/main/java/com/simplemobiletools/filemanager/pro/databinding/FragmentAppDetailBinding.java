/*
 * Binds the fragment_app_detail layout, a LinearLayout root exposed both as the root and as
 * bgImageHolder, with an AppCompatImageView and two TextViews as required descendants. bind
 * resolves imageview, text1 and text2 in that order. It either returns a binding holding all of
 * them or throws a NullPointerException naming the first id not found.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class FragmentAppDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so changes made through it affect the whole root.
   */
  @NonNull
  public final LinearLayout bgImageHolder;

  @NonNull
  public final AppCompatImageView imageview;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private FragmentAppDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgImageHolder, @NonNull AppCompatImageView imageview,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.bgImageHolder = bgImageHolder;
    this.imageview = imageview;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by addView only when asked; a null parent with
    // attachToParent set to true throws there.
    View root = inflater.inflate(AppResources.layout.fragment_app_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast instead of by lookup, because the descendant search cannot return the root.
      // A root that is not a LinearLayout throws ClassCastException here, before any id check.
      LinearLayout bgImageHolder = (LinearLayout) rootView;

      id = AppResources.id.imageview;
      // The view found must be an AppCompatImageView or a subclass of it; a plain ImageView with
      // this id fails the assignment with ClassCastException.
      AppCompatImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = AppResources.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = AppResources.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new FragmentAppDetailBinding((LinearLayout) rootView, bgImageHolder, imageview, text1,
          text2);
    }
    // If only text2 is absent, id is still text2 here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
