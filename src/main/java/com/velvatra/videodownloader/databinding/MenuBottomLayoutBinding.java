/*
 * Binds the menu bottom-sheet layout for a file entry: bind finds eight required child views under
 * the LinearLayout root and exposes them, with the root, as final fields. Both inflate overloads
 * go through bind, so a binding object only exists when all eight views were found. If any is
 * absent, no binding is returned and the exception names the first missing id.
 */
package com.velvatra.videodownloader.databinding;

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

import com.example.resources.RoundCornerImageView;
import com.velvatra.videodownloader.AppResources;

public final class MenuBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView byfileSize;

  @NonNull
  public final ImageView closeBtmLayoutDeleteDuration;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final LinearLayout play;

  @NonNull
  public final LinearLayout tvCopyURL;

  @NonNull
  public final LinearLayout tvDelete;

  @NonNull
  public final LinearLayout tvShare;

  @NonNull
  public final RoundCornerImageView videoThumbNail;

  @NonNull
  public static MenuBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than the parent while still
    // taking layout params from parent; attaching is done by hand below.
    View root = inflater.inflate(AppResources.layout.menu_bottom_layout, parent, false);
    // parent is marked nullable but must be non-null here, or addView throws a
    // NullPointerException.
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

  private MenuBottomLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView byfileSize,
      @NonNull ImageView closeBtmLayoutDeleteDuration, @NonNull TextView fileName,
      @NonNull LinearLayout play, @NonNull LinearLayout tvCopyURL, @NonNull LinearLayout tvDelete,
      @NonNull LinearLayout tvShare, @NonNull RoundCornerImageView videoThumbNail) {
    this.rootView = rootView;
    this.byfileSize = byfileSize;
    this.closeBtmLayoutDeleteDuration = closeBtmLayoutDeleteDuration;
    this.fileName = fileName;
    this.play = play;
    this.tvCopyURL = tvCopyURL;
    this.tvDelete = tvDelete;
    this.tvShare = tvShare;
    this.videoThumbNail = videoThumbNail;
  }

  @NonNull
  public static MenuBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent view; id is reassigned before each
    // lookup, so after a break it names the view that failed. For example, if tvDelete is missing,
    // byfileSize through tvCopyURL were found and id equals AppResources.id.tvDelete when the
    // throw runs.
    missingId: {
      id = AppResources.id.byfileSize;
      TextView byfileSize = ViewBindings.findChildViewById(rootView, id);
      if (byfileSize == null) {
        break missingId;
      }

      id = AppResources.id.close_btm_layout_delete_duration;
      ImageView closeBtmLayoutDeleteDuration = ViewBindings.findChildViewById(rootView, id);
      if (closeBtmLayoutDeleteDuration == null) {
        break missingId;
      }

      id = AppResources.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = AppResources.id.play;
      LinearLayout play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = AppResources.id.tvCopyURL;
      LinearLayout tvCopyURL = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyURL == null) {
        break missingId;
      }

      id = AppResources.id.tvDelete;
      LinearLayout tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = AppResources.id.tvShare;
      LinearLayout tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = AppResources.id.videoThumbNail;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with this id but a different class fails with ClassCastException, not with the
      // missing-id message.
      RoundCornerImageView videoThumbNail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbNail == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top element must be a
      // LinearLayout.
      return new MenuBottomLayoutBinding((LinearLayout) rootView, byfileSize,
          closeBtmLayoutDeleteDuration, fileName, play, tvCopyURL, tvDelete, tvShare, videoThumbNail
          );
    }
    // getResourceName turns the integer id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
