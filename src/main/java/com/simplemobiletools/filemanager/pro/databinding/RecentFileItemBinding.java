/*
 * Binds a recent-file card whose CardView root holds an image, a "more items" text and a
 * play/pause image. inflate hands the new view to bind. bind looks each child up by ID in a fixed
 * order and throws a NullPointerException naming the first absent one; otherwise it returns a
 * binding whose fields are all non-null.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class RecentFileItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Searched among the root's descendants with the ID child_recent_item, the same ID
   * RecentFileItemNewBinding uses.
   */
  @NonNull
  public final ImageView childRecentItem;

  @NonNull
  public final TextView moreItems;

  @NonNull
  public final ImageView playPause;

  private RecentFileItemBinding(@NonNull CardView rootView, @NonNull ImageView childRecentItem,
      @NonNull TextView moreItems, @NonNull ImageView playPause) {
    this.rootView = rootView;
    this.childRecentItem = childRecentItem;
    this.moreItems = moreItems;
    this.playPause = playPause;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. The view is attached below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.recent_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentFileItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup, so a break leaves it on the first failure. For
      // example, if child_recent_item is found but more_items is not, the error names more_items
      // and play_pause is never searched.
      id = AppResources.id.child_recent_item;
      ImageView childRecentItem = ViewBindings.findChildViewById(rootView, id);
      if (childRecentItem == null) {
        break missingId;
      }

      id = AppResources.id.more_items;
      TextView moreItems = ViewBindings.findChildViewById(rootView, id);
      if (moreItems == null) {
        break missingId;
      }

      id = AppResources.id.play_pause;
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      // The CardView cast comes after all three lookups, so a root of the wrong type fails only
      // once every child has been found.
      return new RecentFileItemBinding((CardView) rootView, childRecentItem, moreItems, playPause);
    }
    // Only a break reaches this point. getResourceName turns the integer id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
