/*
 * Binds update_sheet into thirteen typed child views: a version TextView, two TextViews named as
 * later and update buttons, two heading TextViews, and four numbered pairs of a LinearLayout with
 * its TextView. inflate builds the LinearLayout root detached and hands it to bind. bind checks
 * every child in a fixed order and throws on the first one missing. Because each numbered item has
 * its own container, a caller can hide one item through its layout without touching the others.
 */
package com.ixrovel.music.appupdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.music.appupdate.R;

/**
 * Typed references to the update_sheet views: the sheet that offers an available update with up to four points of what is new.
 */
public final class UpdateSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView laterButton;

  @NonNull
  public final TextView mainHeading;

  /**
   * subHeadNLayout and subHeadNText come in pairs numbered 1 to 4, matching the layout ids. A
   * fifth item would need new fields, new constructor parameters and a new lookup in bind.
   */
  @NonNull
  public final LinearLayout subHead1Layout;

  @NonNull
  public final TextView subHead1Text;

  @NonNull
  public final LinearLayout subHead2Layout;

  @NonNull
  public final TextView subHead2Text;

  @NonNull
  public final LinearLayout subHead3Layout;

  @NonNull
  public final TextView subHead3Text;

  @NonNull
  public final LinearLayout subHead4Layout;

  @NonNull
  public final TextView subHead4Text;

  @NonNull
  public final TextView subHeading;

  @NonNull
  public final TextView updateButton;

  /**
   * Parameters follow the same order as the lookups in bind, which is alphabetical by id
   * (sub_head4_text sorts before sub_heading). Many share the TextView or LinearLayout type, so a
   * swapped argument compiles and binds the wrong view.
   */
  private UpdateSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appVersion,
      @NonNull TextView laterButton,
      @NonNull TextView mainHeading,
      @NonNull LinearLayout subHead1Layout,
      @NonNull TextView subHead1Text,
      @NonNull LinearLayout subHead2Layout,
      @NonNull TextView subHead2Text,
      @NonNull LinearLayout subHead3Layout,
      @NonNull TextView subHead3Text,
      @NonNull LinearLayout subHead4Layout,
      @NonNull TextView subHead4Text,
      @NonNull TextView subHeading,
      @NonNull TextView updateButton) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.laterButton = laterButton;
    this.mainHeading = mainHeading;
    this.subHead1Layout = subHead1Layout;
    this.subHead1Text = subHead1Text;
    this.subHead2Layout = subHead2Layout;
    this.subHead2Text = subHead2Text;
    this.subHead3Layout = subHead3Layout;
    this.subHead3Text = subHead3Text;
    this.subHead4Layout = subHead4Layout;
    this.subHead4Text = subHead4Text;
    this.subHeading = subHeading;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the sheet's own root. Attaching is done
    // by hand below, and a null parent with attachToParent true ends in a NullPointerException
    // from addView.
    View root = inflater.inflate(R.layout.update_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, then breaks out of this block on a null result, so after
    // the block id names the absent view. Checking stops at the first miss: if both later_button
    // and sub_heading are absent, only later_button is reported.
    missingId: {
      id = R.id.app_version;
      // findChildViewById looks only among descendants of rootView, never at rootView itself, and
      // returns null when rootView is not a ViewGroup.
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.later_button;
      TextView laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.main_heading;
      TextView mainHeading = ViewBindings.findChildViewById(rootView, id);
      if (mainHeading == null) {
        break missingId;
      }

      id = R.id.sub_head1_layout;
      // The generic return is checked against LinearLayout at this assignment. A view with this id
      // but another type throws ClassCastException here instead of breaking out.
      LinearLayout subHead1Layout = ViewBindings.findChildViewById(rootView, id);
      if (subHead1Layout == null) {
        break missingId;
      }

      id = R.id.sub_head1_text;
      TextView subHead1Text = ViewBindings.findChildViewById(rootView, id);
      if (subHead1Text == null) {
        break missingId;
      }

      id = R.id.sub_head2_layout;
      LinearLayout subHead2Layout = ViewBindings.findChildViewById(rootView, id);
      if (subHead2Layout == null) {
        break missingId;
      }

      id = R.id.sub_head2_text;
      TextView subHead2Text = ViewBindings.findChildViewById(rootView, id);
      if (subHead2Text == null) {
        break missingId;
      }

      id = R.id.sub_head3_layout;
      LinearLayout subHead3Layout = ViewBindings.findChildViewById(rootView, id);
      if (subHead3Layout == null) {
        break missingId;
      }

      id = R.id.sub_head3_text;
      TextView subHead3Text = ViewBindings.findChildViewById(rootView, id);
      if (subHead3Text == null) {
        break missingId;
      }

      id = R.id.sub_head4_layout;
      LinearLayout subHead4Layout = ViewBindings.findChildViewById(rootView, id);
      if (subHead4Layout == null) {
        break missingId;
      }

      id = R.id.sub_head4_text;
      TextView subHead4Text = ViewBindings.findChildViewById(rootView, id);
      if (subHead4Text == null) {
        break missingId;
      }

      id = R.id.sub_heading;
      TextView subHeading = ViewBindings.findChildViewById(rootView, id);
      if (subHeading == null) {
        break missingId;
      }

      id = R.id.update_button;
      TextView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast still throws ClassCastException
      // if the root itself is not a LinearLayout.
      return new UpdateSheetBinding((LinearLayout) rootView, appVersion, laterButton, mainHeading, subHead1Layout, subHead1Text, subHead2Layout, subHead2Text, subHead3Layout, subHead3Text, subHead4Layout, subHead4Text, subHeading, updateButton);
    }
    // Turns the failing numeric id into its resource name, such as package:id/update_button, so
    // the exception message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
