/*
 * Exposes the home screen layout's views as typed fields so callers need no lookups of their own.
 * Both inflate overloads produce the root view and pass it to bind, and bind can also be called
 * directly on a view inflated elsewhere. bind looks up each required child by id, casts the root
 * and builds an immutable holder. If a child is missing, construction stops with an exception that
 * names it.
 */
package com.zenrera.textrecognizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrera.textrecognizer.ResourceIds;

public final class ActivityTextRecHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout fragmentContainerView;

  /**
   * Holds a nested binding for the loader subtree rather than the raw view, so its own children
   * are typed too.
   */
  @NonNull
  public final ViewFileTranslatingBinding loader;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public static ActivityTextRecHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextRecHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs, while parent still supplies layout params. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(ResourceIds.layout.activity_text_rec_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivityTextRecHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout fragmentContainerView,
      @NonNull ViewFileTranslatingBinding loader, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.fragmentContainerView = fragmentContainerView;
    this.loader = loader;
    this.main = main;
  }

  @NonNull
  public static ActivityTextRecHomeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = ResourceIds.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.fragment_container_view;
      FrameLayout fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = ResourceIds.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The loader's inner views are resolved by ViewFileTranslatingBinding.bind, so that method's
      // lookup rules govern this subtree.
      ViewFileTranslatingBinding binding_loader = ViewFileTranslatingBinding.bind(loader);

      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityTextRecHomeBinding((ConstraintLayout) rootView, adContainer,
          fragmentContainerView, binding_loader, main);
    }
    // This is reached only through a break, so id still holds the last id assigned, which is the
    // one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
