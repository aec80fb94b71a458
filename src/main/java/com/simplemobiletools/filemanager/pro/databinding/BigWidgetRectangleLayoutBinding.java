/*
 * Binds the views of the big_widget_rectangle_layout resource to final fields. inflate creates the
 * tree and passes its root to bind. bind takes the root itself as container, then looks up eight
 * children by ID in a fixed order. It returns a holder only when every child is found and
 * otherwise throws, naming the first missing ID.
 */
package com.simplemobiletools.filemanager.pro.databinding;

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

import com.simplemobiletools.filemanager.pro.AppResources;

/**
 * The constructor is private and every field is final, so instances come only from bind and never
 * change which views they hold.
 */
public final class BigWidgetRectangleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root: bind sets it from the cast root instead of a lookup, so container
   * and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView firstline;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView placeholder;

  @NonNull
  public final ImageView placeholder1;

  @NonNull
  public final ImageView placeholder2;

  /**
   * Called only from bind, with rootView and container being the same object.
   */
  private BigWidgetRectangleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView firstline, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull ImageView placeholder, @NonNull ImageView placeholder1,
      @NonNull ImageView placeholder2) {
    this.rootView = rootView;
    this.container = container;
    this.firstline = firstline;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.placeholder = placeholder;
    this.placeholder1 = placeholder1;
    this.placeholder2 = placeholder2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigWidgetRectangleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigWidgetRectangleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false; a parent only supplies layout params, and the manual addView
    // below keeps the returned root the layout's own view.
    View root = inflater.inflate(AppResources.layout.big_widget_rectangle_layout, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigWidgetRectangleLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Unlike the other lookups, this cast runs first, so a root that is not a RelativeLayout
      // throws ClassCastException before any child ID is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      // From here each lookup that returns null breaks to the error path, with id holding the ID
      // just tried.
      id = AppResources.id.firstline;
      TextView firstline = ViewBindings.findChildViewById(rootView, id);
      if (firstline == null) {
        break missingId;
      }

      id = AppResources.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = AppResources.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = AppResources.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = AppResources.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = AppResources.id.placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = AppResources.id.placeholder1;
      ImageView placeholder1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder1 == null) {
        break missingId;
      }

      id = AppResources.id.placeholder2;
      ImageView placeholder2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder2 == null) {
        break missingId;
      }

      // Reached only when all eight child lookups succeeded; container is passed along with the
      // root, so both fields get the same view.
      return new BigWidgetRectangleLayoutBinding((RelativeLayout) rootView, container, firstline,
          image1, image2, image3, image4, placeholder, placeholder1, placeholder2);
    }
    // Example: if placeholder1 is missing, the first six lookups pass, id equals
    // AppResources.id.placeholder1, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
