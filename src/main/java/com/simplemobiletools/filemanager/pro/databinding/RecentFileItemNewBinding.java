/*
 * Binds a recent-file card whose CardView root holds an image, a category text, a file-name text,
 * a "more items" text and a play/pause image. It uses the same child IDs as RecentFileItemBinding
 * and adds two text views. inflate passes the new view to bind. bind checks the five children in a
 * fixed order and throws a NullPointerException naming the first absent ID, so a returned binding
 * never has a null field.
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

public final class RecentFileItemNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same ID, child_recent_item, as in RecentFileItemBinding, so both card layouts expose this
   * image under one name.
   */
  @NonNull
  public final ImageView childRecentItem;

  /**
   * Required here, unlike in RecentFileItemBinding. A layout without file_category or file_name
   * fails bind even if the other three views exist.
   */
  @NonNull
  public final TextView fileCategory;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView moreItems;

  @NonNull
  public final ImageView playPause;

  private RecentFileItemNewBinding(@NonNull CardView rootView, @NonNull ImageView childRecentItem,
      @NonNull TextView fileCategory, @NonNull TextView fileName, @NonNull TextView moreItems,
      @NonNull ImageView playPause) {
    this.rootView = rootView;
    this.childRecentItem = childRecentItem;
    this.fileCategory = fileCategory;
    this.fileName = fileName;
    this.moreItems = moreItems;
    this.playPause = playPause;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentFileItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentFileItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens below when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.recent_file_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentFileItemNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each of the five lookups, so on a break it holds the first missing
      // one. For example, if child_recent_item and file_category are found but file_name is not,
      // the error names file_name, and more_items and play_pause are not searched.
      id = AppResources.id.child_recent_item;
      ImageView childRecentItem = ViewBindings.findChildViewById(rootView, id);
      if (childRecentItem == null) {
        break missingId;
      }

      id = AppResources.id.file_category;
      TextView fileCategory = ViewBindings.findChildViewById(rootView, id);
      if (fileCategory == null) {
        break missingId;
      }

      id = AppResources.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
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

      // The CardView cast comes after every lookup succeeds, so a root of the wrong type throws
      // ClassCastException only then.
      return new RecentFileItemNewBinding((CardView) rootView, childRecentItem, fileCategory,
          fileName, moreItems, playPause);
    }
    // Only a break reaches here. The message names the resource through getResourceName instead of
    // printing the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
