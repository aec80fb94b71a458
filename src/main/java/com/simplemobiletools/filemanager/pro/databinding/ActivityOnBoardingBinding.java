/*
 * Binds the onboarding screen's layout to typed fields, so callers reach its pager, page
 * indicator, next and skip buttons and ad holders without their own lookups. Both inflate
 * overloads load the layout and pass the root to bind. bind looks up each required child in a
 * fixed order and throws on the first one absent. bind can also be called directly on a view that
 * is already inflated. The fields are final once built, and getRoot returns the ConstraintLayout
 * that the caller places on screen.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.simplemobiletools.filemanager.pro.CirclePageIndicator;
import com.simplemobiletools.filemanager.pro.AppResources;

public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainerHomescreen;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final CirclePageIndicator circleIndicator;

  /**
   * Holds the binding of an included layout rather than its raw view, so callers reach that
   * layout's children through this object.
   */
  @NonNull
  public final HomeAdLayoutDashboardBinding homeAdHolder;

  @NonNull
  public final FrameLayout mbannerAdHolder;

  @NonNull
  public final ViewPager onboardViewPager;

  private ActivityOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainerHomescreen, @NonNull TextView btnNext,
      @NonNull TextView btnSkip, @NonNull CirclePageIndicator circleIndicator,
      @NonNull HomeAdLayoutDashboardBinding homeAdHolder, @NonNull FrameLayout mbannerAdHolder,
      @NonNull ViewPager onboardViewPager) {
    this.rootView = rootView;
    this.adContainerHomescreen = adContainerHomescreen;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.circleIndicator = circleIndicator;
    this.homeAdHolder = homeAdHolder;
    this.mbannerAdHolder = mbannerAdHolder;
    this.onboardViewPager = onboardViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and the caller must add it
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent only supplies layout params, and the
    // addView below attaches when asked. With attachToParent true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(AppResources.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still held in id.
    int id;
    // Checks run top to bottom, so only the first absent view is reported. For example, if both
    // btn_next and btn_skip were missing, id still holds btn_next when the break fires.
    missingId: {
      id = AppResources.id.ad_container_homescreen;
      FrameLayout adContainerHomescreen = ViewBindings.findChildViewById(rootView, id);
      if (adContainerHomescreen == null) {
        break missingId;
      }

      id = AppResources.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = AppResources.id.circle_indicator;
      CirclePageIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = AppResources.id.home_ad_holder;
      View homeAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeAdHolder == null) {
        break missingId;
      }
      // The found view is wrapped in the included layout's own binding before the remaining
      // lookups continue.
      HomeAdLayoutDashboardBinding binding_homeAdHolder = HomeAdLayoutDashboardBinding.bind(homeAdHolder);

      id = AppResources.id.mbanner_ad_holder;
      FrameLayout mbannerAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (mbannerAdHolder == null) {
        break missingId;
      }

      id = AppResources.id.onboard_view_pager;
      ViewPager onboardViewPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardViewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ActivityOnBoardingBinding((ConstraintLayout) rootView, adContainerHomescreen,
          btnNext, btnSkip, circleIndicator, binding_homeAdHolder, mbannerAdHolder,
          onboardViewPager);
    }
    // Only a break reaches this line. getResourceName turns the int id into its package:type/entry
    // name, so the message ends in, for example, id/btn_skip rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
