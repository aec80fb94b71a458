package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

/**
 * A view binding for the {@code bookmarks.xml} layout file.<br>
 * Provides direct access to view widgets using view binding.
 *
 */
public final class BookmarksBinding implements ViewBinding {
  
  /**
   * Root of bookmarks.xml; getRoot() returns this same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with id {@code bookmarks} in the {@code bookmarks.xml} file.
   */
  @NonNull
  public final RecyclerView bookmarks;

  /**
   * The view with id {@code bookmarksPaste} in the {@code bookmarks.xml} file.
   */
  @NonNull
  public final TextView bookmarksPaste;

  /**
   * The view with id {@code img_back} in the {@code bookmarks.xml} file.
   */
  @NonNull
  public final ImageView imgBack;

  /**
   * The view with id {@code toolbar} in the {@code bookmarks.xml} file.
   */
  @NonNull
  public final RelativeLayout toolbar;

  /**
   * With no parent given, the inflated root is detached and has no parent layout params.
   */
  @NonNull
  public static BookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
    /**
 * Inflates the layout resource associated with this view binding subclass.
 * Since this view binding subclass implements {@link ViewBinding}, the returned
 * instance has access to its root view via the {@code getRoot()} method, as well
 * as access to the views it binds by ID.
 *
 * @param inflater
 *     The {@link LayoutInflater} instance to use when inflating views.
 * @param parent
 *     The parent view to use when inflating views.
 * @param attachToParent
 *     Whether to add the inflated view to the parent view after inflating.
 *
 * @return
 *     A new view binding instance bound to views from the inflated layout resource.
 */
    View view = inflater.inflate(AppResources.layout.bookmarks, parent, false);
    // The parent, when given, only shapes layout params during inflation and is added to here.
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
          parent.addView(view);
        }
    return bind(view);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private BookmarksBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView bookmarks,
      @NonNull TextView bookmarksPaste, @NonNull ImageView imgBack,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.bookmarks = bookmarks;
    this.bookmarksPaste = bookmarksPaste;
    this.imgBack = imgBack;
    this.toolbar = toolbar;
  }

  /**
   * The root must be a RelativeLayout. Views are checked in the order bookmarks, bookmarksPaste,
   * img_back, toolbar, and the first one missing ends the search.
   */
  @NonNull
  public static BookmarksBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from any check jumps past the return straight to building the error message.
    missingId: {
      id = AppResources.id.bookmarks;
      RecyclerView bookmarks = ViewBindings.findChildViewById(rootView, id);
      if (bookmarks == null) {
        break missingId;
      }

      id = AppResources.id.bookmarksPaste;
      TextView bookmarksPaste = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksPaste == null) {
        break missingId;
      }

      id = AppResources.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new BookmarksBinding((RelativeLayout) rootView, bookmarks, bookmarksPaste, imgBack,
          toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
