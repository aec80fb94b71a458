/*
 * Gives the activity_legal layout, which has a RelativeLayout root, typed references to its views.
 * inflate creates the view tree and passes its root to bind. bind locates eight required children
 * by id and hands them to the private constructor. Seven are plain views, including a back
 * ImageView and several TextViews, and home_ad_holder is wrapped in a
 * HomeAdLayoutDashboardBinding. If any child is missing, no binding is made and a
 * NullPointerException names the first missing id.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class ActivityLegalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainerHomescreen;

  @NonNull
  public final ImageView btnBack;

  /**
   * Stores the nested binding for home_ad_holder, so that layout's views are reached through this
   * field rather than found again.
   */
  @NonNull
  public final HomeAdLayoutDashboardBinding homeAdHolder;

  @NonNull
  public final FrameLayout mbannerAdHolder;

  @NonNull
  public final TextView textHolder;

  /**
   * A plain RelativeLayout, matching the type bind looks up for this id.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Only bind calls this, and only after all eight views were found, so every argument is
   * non-null.
   */
  private ActivityLegalBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerHomescreen, @NonNull ImageView btnBack,
      @NonNull HomeAdLayoutDashboardBinding homeAdHolder, @NonNull FrameLayout mbannerAdHolder,
      @NonNull TextView textHolder, @NonNull RelativeLayout toolbar, @NonNull TextView tvFeedback,
      @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.adContainerHomescreen = adContainerHomescreen;
    this.btnBack = btnBack;
    this.homeAdHolder = homeAdHolder;
    this.mbannerAdHolder = mbannerAdHolder;
    this.textHolder = textHolder;
    this.toolbar = toolbar;
    this.tvFeedback = tvFeedback;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind always gets the layout's root, then adds it to parent
   * itself. parent must not be null when attachToParent is true.
   */
  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored before its search, so after a break it points at the missing view. For
   * example, with tv_feedback absent, six lookups succeed and the message names
   * AppResources.id.tv_feedback.
   */
  @NonNull
  public static ActivityLegalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = AppResources.id.ad_container_homescreen;
      FrameLayout adContainerHomescreen = ViewBindings.findChildViewById(rootView, id);
      if (adContainerHomescreen == null) {
        break missingId;
      }

      id = AppResources.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.id.home_ad_holder;
      View homeAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeAdHolder == null) {
        break missingId;
      }
      // Builds the nested binding right after its view is found, before the remaining lookups.
      HomeAdLayoutDashboardBinding binding_homeAdHolder = HomeAdLayoutDashboardBinding.bind(homeAdHolder);

      id = AppResources.id.mbanner_ad_holder;
      FrameLayout mbannerAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (mbannerAdHolder == null) {
        break missingId;
      }

      id = AppResources.id.textHolder;
      TextView textHolder = ViewBindings.findChildViewById(rootView, id);
      if (textHolder == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = AppResources.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root; any other type fails here with a
      // ClassCastException.
      return new ActivityLegalBinding((RelativeLayout) rootView, adContainerHomescreen, btnBack,
          binding_homeAdHolder, mbannerAdHolder, textHolder, toolbar, tvFeedback, tvPrivacyPolicy);
    }
    // Reached only via a break; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
