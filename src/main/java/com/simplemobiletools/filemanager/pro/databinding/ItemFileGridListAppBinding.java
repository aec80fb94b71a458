/*
 * Binds the item_file_grid_list_app layout to typed view fields for a row that, unlike the dir
 * list binding, has a detais container and no play icon. inflate builds the tree and calls bind,
 * which resolves each required child in a fixed order and throws at the first absent one, naming
 * its resource. The root RelativeLayout doubles as itemHolder, so getRoot and itemHolder return
 * the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.commons.CheckView;
import com.simplemobiletools.filemanager.pro.AppResources;

public final class ItemFileGridListAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout detais;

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
  public final LinearLayout qwe;

  @NonNull
  public final ImageView singleClickMultiselect;

  private ItemFileGridListAppBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout detais, @NonNull ImageView imgDownload,
      @NonNull CheckView itemCheckView, @NonNull TextView itemDetails,
      @NonNull RelativeLayout itemHolder, @NonNull ImageView itemIcon, @NonNull TextView itemName,
      @NonNull TextView newText, @NonNull LinearLayout qwe,
      @NonNull ImageView singleClickMultiselect) {
    this.rootView = rootView;
    this.detais = detais;
    this.imgDownload = imgDownload;
    this.itemCheckView = itemCheckView;
    this.itemDetails = itemDetails;
    this.itemHolder = itemHolder;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
    this.newText = newText;
    this.qwe = qwe;
    this.singleClickMultiselect = singleClickMultiselect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileGridListAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are built and the row is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileGridListAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row itself rather than the parent, which
    // is what bind needs. When attachToParent is true, the row is added by addView, which then
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_file_grid_list_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileGridListAppBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Each lookup assigns id before searching, so at any break the variable names the view that
    // was missing.
    missingId: {
      // detais is checked first, so a layout lacking both it and later children reports detais.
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

      id = AppResources.id.item_details;
      TextView itemDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemDetails == null) {
        break missingId;
      }

      // The root is not its own child, so findChildViewById could not find it. It is taken by cast
      // instead, and a root that is not a RelativeLayout throws ClassCastException.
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

      // Reached only after all nine lookups found views. The root is cast again to fill the
      // rootView field.
      return new ItemFileGridListAppBinding((RelativeLayout) rootView, detais, imgDownload,
          itemCheckView, itemDetails, itemHolder, itemIcon, itemName, newText, qwe,
          singleClickMultiselect);
    }
    // For example, if qwe is absent, the seven lookups before it succeed and the message reads
    // Missing required view with ID: followed by a name of the form package:id/qwe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
