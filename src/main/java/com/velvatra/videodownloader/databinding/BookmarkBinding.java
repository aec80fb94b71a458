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

/**
 * A view binding for the {@code bookmark.xml} layout file.<br>
 * Provides direct access to view widgets using view binding.
 *
 */
public final class BookmarkBinding implements ViewBinding {
  
  /**
   * Root of the inflated layout. It is kept private and is reachable only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id {@code bookmarkIcon} in the {@code bookmark.xml} file.
   */
  @NonNull
  public final ImageView bookmarkIcon;

  /**
   * The view with id {@code bookmarkMenu} in the {@code bookmark.xml} file.
   */
  @NonNull
  public final ImageView bookmarkMenu;

  /**
   * The view with id {@code bookmarkTitle} in the {@code bookmark.xml} file.
   */
  @NonNull
  public final TextView bookmarkTitle;

  /**
   * There is no parent, so the root is left detached and gets no layout params from a container.
   */
  @NonNull
  public static BookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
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
    View view = inflater.inflate(AppResources.layout.bookmark, parent, false);
    // Inflation never attaches the view; the parent only supplies layout params. Attaching happens
    // here, so attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
          parent.addView(view);
        }
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind. Bind checks every view first, so no field is ever
   * null.
   */
  private BookmarkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bookmarkIcon,
      @NonNull ImageView bookmarkMenu, @NonNull TextView bookmarkTitle) {
    this.rootView = rootView;
    this.bookmarkIcon = bookmarkIcon;
    this.bookmarkMenu = bookmarkMenu;
    this.bookmarkTitle = bookmarkTitle;
  }

  /**
   * Throws ClassCastException if the root is not a ConstraintLayout. Throws NullPointerException
   * naming the first required id that is absent.
   */
  @NonNull
  public static BookmarkBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break skips the return and reaches the throw, with id still holding the lookup that
    // failed.
    missingId: {
      id = AppResources.id.bookmarkIcon;
      // The result is cast to the declared type. A view with this id but of another widget class
      // throws ClassCastException rather than being reported as missing.
      ImageView bookmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkIcon == null) {
        break missingId;
      }

      id = AppResources.id.bookmarkMenu;
      ImageView bookmarkMenu = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkMenu == null) {
        break missingId;
      }

      id = AppResources.id.bookmarkTitle;
      TextView bookmarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitle == null) {
        break missingId;
      }

      return new BookmarkBinding((ConstraintLayout) rootView, bookmarkIcon, bookmarkMenu,
          bookmarkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
