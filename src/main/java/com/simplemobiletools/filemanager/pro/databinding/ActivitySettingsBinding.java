/*
 * Ties the settings screen layout, activity_settings, to typed view references. inflate builds the
 * view tree and hands it to bind, which looks up the root-access switch, its holder row, the
 * settings holder and the toolbar by resource id. Callers reach these views through the public
 * final fields and the top view through getRoot. Instances come only from bind, so every field is
 * non-null once an object exists.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.commons.views.MySwitchCompat;
import com.simplemobiletools.filemanager.pro.AppResources;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MySwitchCompat settingsEnableRootAccess;

  @NonNull
  public final RelativeLayout settingsEnableRootAccessHolder;

  @NonNull
  public final LinearLayout settingsHolder;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has succeeded.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MySwitchCompat settingsEnableRootAccess,
      @NonNull RelativeLayout settingsEnableRootAccessHolder, @NonNull LinearLayout settingsHolder,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.settingsEnableRootAccess = settingsEnableRootAccess;
    this.settingsEnableRootAccessHolder = settingsEnableRootAccessHolder;
    this.settingsHolder = settingsHolder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only so that its layout params apply; the root is attached
   * here by hand, and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first view
    // in this order that was not found; only such a break reaches the throw after the block.
    missingId: {
      id = AppResources.id.settings_enable_root_access;
      MySwitchCompat settingsEnableRootAccess = ViewBindings.findChildViewById(rootView, id);
      if (settingsEnableRootAccess == null) {
        break missingId;
      }

      id = AppResources.id.settings_enable_root_access_holder;
      RelativeLayout settingsEnableRootAccessHolder = ViewBindings.findChildViewById(rootView, id);
      if (settingsEnableRootAccessHolder == null) {
        break missingId;
      }

      id = AppResources.id.settings_holder;
      LinearLayout settingsHolder = ViewBindings.findChildViewById(rootView, id);
      if (settingsHolder == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes bind receives the LinearLayout root of activity_settings; any other root
      // type would throw ClassCastException here.
      return new ActivitySettingsBinding((LinearLayout) rootView, settingsEnableRootAccess,
          settingsEnableRootAccessHolder, settingsHolder, toolbar);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
