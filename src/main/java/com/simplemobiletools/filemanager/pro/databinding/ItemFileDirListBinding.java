/*
 * Binds the item_file_dir_list row layout to typed, final view fields, so adapter code can reach
 * each child without doing its own lookups. Either inflate overload builds the view tree and
 * passes it to bind. bind resolves every required child in a fixed order and throws at the first
 * one that is absent, naming its resource. The root RelativeLayout is exposed twice, through
 * getRoot and as itemHolder, so both refer to one view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.commons.CheckView;
import com.simplemobiletools.filemanager.pro.AppResources;

public final class ItemFileDirListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final CheckView itemCheckView;

  @NonNull
  public final TextView itemDetails;

  @NonNull
  public final RelativeLayout itemHolder;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView newText;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final LinearLayout qwe;

  @NonNull
  public final ImageView singleClickMultiselect;

  private ItemFileDirListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDownload,
      @NonNull CheckView itemCheckView, @NonNull TextView itemDetails,
      @NonNull RelativeLayout itemHolder, @NonNull ImageView itemIcon, @NonNull TextView itemName,
      @NonNull TextView newText, @NonNull AppCompatImageView playIcon, @NonNull LinearLayout qwe,
      @NonNull ImageView singleClickMultiselect) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.itemCheckView = itemCheckView;
    this.itemDetails = itemDetails;
    this.itemHolder = itemHolder;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
    this.newText = newText;
    this.playIcon = playIcon;
    this.qwe = qwe;
    this.singleClickMultiselect = singleClickMultiselect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileDirListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container to build the root's layout params
    // from, and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileDirListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built from it. attachToRoot stays false
    // and attaching is done by addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.item_file_dir_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileDirListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Lookups run in this fixed order and stop at the first miss, so when several children are
    // absent only the earliest one is reported.
    missingId: {
      id = AppResources.id.img_download;
      // findChildViewById returns the found view cast to the declared type, so a view of another
      // class under this id throws ClassCastException here rather than yielding null.
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = AppResources.id.item_check_view;
      CheckView itemCheckView = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckView == null) {
        break missingId;
      }

      id = AppResources.id.item_details;
      TextView itemDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemDetails == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the holder is not looked up but taken
      // as the root itself. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout itemHolder = (RelativeLayout) rootView;

      id = AppResources.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = AppResources.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = AppResources.id.new_text;
      TextView newText = ViewBindings.findChildViewById(rootView, id);
      if (newText == null) {
        break missingId;
      }

      id = AppResources.id.play_icon;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = AppResources.id.qwe;
      LinearLayout qwe = ViewBindings.findChildViewById(rootView, id);
      if (qwe == null) {
        break missingId;
      }

      id = AppResources.id.single_click_multiselect;
      ImageView singleClickMultiselect = ViewBindings.findChildViewById(rootView, id);
      if (singleClickMultiselect == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views.
      return new ItemFileDirListBinding((RelativeLayout) rootView, imgDownload, itemCheckView,
          itemDetails, itemHolder, itemIcon, itemName, newText, playIcon, qwe, singleClickMultiselect);
    }
    // id still holds the id whose lookup returned null. For example, if item_name is absent, the
    // four lookups before it succeed, the block exits there, and the message ends with a name of
    // the form package:id/item_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
