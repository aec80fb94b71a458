/*
 * Holds typed references to the views of the docs_apply_filter layout, whose root is a
 * LinearLayout. Callers either inflate the layout or bind a root inflated elsewhere, and both
 * paths end in bind, which looks up each required child by id and fails fast if any is absent. The
 * resulting object exposes the views as final fields and returns the root from getRoot, so one
 * instance can serve for the lifetime of the view.
 */
package com.torvefen.docskanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.resources.AppProgressWheel;
import com.torvefen.docskanner.NonSwipeableViewPager;
import com.torvefen.docskanner.R;

public final class ApplyFilterFragmentFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  @NonNull
  public final AppProgressWheel loadingView;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final RecyclerView rVFiltersBtm;

  @NonNull
  public final AppProgressWheel filterLoader;

  public ApplyFilterFragmentFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView pageIndicator, @NonNull ImageView refreshButton, @NonNull NonSwipeableViewPager viewPager, @NonNull AppProgressWheel loadingView, @NonNull ImageView previousButton, @NonNull ImageView nextButton, @NonNull RecyclerView rVFiltersBtm, @NonNull AppProgressWheel filterLoader) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.pageIndicator = pageIndicator;
    this.refreshButton = refreshButton;
    this.viewPager = viewPager;
    this.loadingView = loadingView;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.rVFiltersBtm = rVFiltersBtm;
    this.filterLoader = filterLoader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyFilterFragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyFilterFragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the inflater still uses parent for layout params, then
    // attaches by hand only when asked; bind runs either way.
    View root = inflater.inflate(R.layout.docs_apply_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyFilterFragmentFileBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it still holds the id of the first
    // view that was not found.
    int id;
    // Lookups run in field order and stop at the first miss, so reaching the return means all nine
    // children exist.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      TextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AppProgressWheel loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.previous_button;
      ImageView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.r_v_filters_btm;
      RecyclerView rVFiltersBtm = ViewBindings.findChildViewById(rootView, id);
      if (rVFiltersBtm == null) {
        break missingId;
      }

      id = R.id.filter_loader;
      AppProgressWheel filterLoader = ViewBindings.findChildViewById(rootView, id);
      if (filterLoader == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ApplyFilterFragmentFileBinding((LinearLayout) rootView, backButton, pageIndicator, refreshButton, viewPager, loadingView, previousButton, nextButton, rVFiltersBtm, filterLoader);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example ending in
    // id/filter_loader when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException instead of a null return, so callers can
    // treat every field as present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
