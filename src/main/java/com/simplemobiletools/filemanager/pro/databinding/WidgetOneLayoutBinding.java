/*
 * Binds the one-widget layout, whose LinearLayout root holds four image views, three placeholder
 * image views and one text view. The two inflate overloads inflate the layout detached, optionally
 * add it to a parent, and hand the root to bind. bind resolves the eight children by id in a fixed
 * order. The container field is not looked up but set to the root itself, so container and
 * getRoot() return the same view. Any missing child stops binding with an exception naming its
 * resource.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class WidgetOneLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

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

  @NonNull
  public final TextView text;

  @NonNull
  public static WidgetOneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is inflated with no parent, so it
    // gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetOneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.widget_one_layout, parent, false);
    // A true flag requires a non-null parent, since the root is added here with addView rather
    // than by the inflater.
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

  private WidgetOneLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView placeholder, @NonNull ImageView placeholder1,
      @NonNull ImageView placeholder2, @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.placeholder = placeholder;
    this.placeholder1 = placeholder1;
    this.placeholder2 = placeholder2;
    this.text = text;
  }

  @NonNull
  public static WidgetOneLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image1 to image4, then placeholder, placeholder1, placeholder2 and text. The
    // first null breaks out with id naming that child, so if both image3 and text are missing the
    // message names image3 only.
    missingId: {
      // The root layout itself serves as the container
      LinearLayout container = (LinearLayout) rootView;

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

      id = AppResources.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView is cast twice, once above for container and again here, so both fields point to
      // one object; a root of another type already fails at the first cast with ClassCastException
      // before any lookup.
      return new WidgetOneLayoutBinding((LinearLayout) rootView, container, image1, image2, image3,
          image4, placeholder, placeholder1, placeholder2, text);
    }
    // Reached only through a break; id then holds the failed lookup and getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
