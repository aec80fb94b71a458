/*
 * Binds the item_file_grid_list layout, whose root is a FrameLayout around a RelativeLayout
 * holder, to typed view fields. inflate builds the tree and calls bind, which resolves twelve
 * required children in a fixed order and throws at the first absent one, naming its resource. The
 * root is exposed both through getRoot and as itemFrame1. itemHolder here is a real child found by
 * id, not the root.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ItemFileGridListBinding implements ViewBinding {
  /**
   * The same FrameLayout instance as itemFrame1, since bind fills both from one root view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout detais;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final CheckView itemCheckView;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final TextView itemDetails;

  @NonNull
  public final FrameLayout itemFrame1;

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

  private ItemFileGridListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout detais,
      @NonNull ImageView imgDownload, @NonNull CheckView itemCheckView,
      @NonNull TextView itemDate, @NonNull TextView itemDetails,
      @NonNull FrameLayout itemFrame1, @NonNull RelativeLayout itemHolder,
      @NonNull ImageView itemIcon, @NonNull TextView itemName, @NonNull TextView newText,
      @NonNull AppCompatImageView playIcon, @NonNull LinearLayout qwe,
      @NonNull ImageView singleClickMultiselect) {
    this.rootView = rootView;
    this.detais = detais;
    this.imgDownload = imgDownload;
    this.itemCheckView = itemCheckView;
    this.itemDate = itemDate;
    this.itemDetails = itemDetails;
    this.itemFrame1 = itemFrame1;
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileGridListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the FrameLayout itself, which bind needs. When
    // attaching is asked for, it is done by addView and then requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_file_grid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileGridListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // The order of lookups decides which id is reported when more than one child is absent: the
    // earliest in this sequence wins.
    missingId: {
      id = AppResources.id.detais;
      LinearLayout detais = ViewBindings.findChildViewById(rootView, id);
      if (detais == null) {
        break missingId;
      }

      id = AppResources.id.img_download;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = AppResources.id.item_check_view;
      CheckView itemCheckView = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckView == null) {
        break missingId;
      }

      // Unlike the other bindings here, this one requires an item_date child, so a layout without
      // it fails bind at this step.
      id = AppResources.id.item_date;
      TextView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = AppResources.id.item_details;
      TextView itemDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemDetails == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root frame is taken by cast. A root
      // that is not a FrameLayout throws ClassCastException here.
      FrameLayout itemFrame1 = (FrameLayout) rootView;

      // Here the holder is a descendant found by id. Because findChildViewById searches each
      // child's subtree, the holder may sit at any depth under the root frame.
      id = AppResources.id.item_holder;
      RelativeLayout itemHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemHolder == null) {
        break missingId;
      }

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

      // Reached only when all twelve lookups returned views.
      return new ItemFileGridListBinding((FrameLayout) rootView, detais, imgDownload, itemCheckView,
          itemDate, itemDetails, itemFrame1, itemHolder, itemIcon, itemName, newText, playIcon,
          qwe, singleClickMultiselect);
    }
    // For example, if play_icon is absent, the nine lookups before it succeed, id holds the
    // play_icon id, and the message ends with a name of the form package:id/play_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
