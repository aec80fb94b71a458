/*
 * Declares the data binding type for the history list screen, exposing twelve views as public
 * final fields: search bar, two RecyclerViews, toolbar parts, ad holder and an empty-state layout.
 * The constructor is reached through a concrete subclass that supplies the views already resolved.
 * The static inflate and bind methods pass the layout id to ViewDataBinding, which builds the tree
 * and returns the concrete binding registered for that layout; the overloads without a component
 * fill it from DataBindingUtil's default component.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.videodownloader.AppResources;

public abstract class HistoryViewAllFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText edSearchEngine;

  @NonNull
  public final ConstraintLayout historySearchBar;

  @NonNull
  public final LinearLayout historyZrp;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final FrameLayout nativeAdDownloader2;

  @NonNull
  public final RecyclerView rvHistoryViewAll;

  @NonNull
  public final ImageView searchCancel;

  @NonNull
  public final ImageView searchEngine;

  @NonNull
  public final RecyclerView suggestionsRv;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * _localFieldCount tells the base class how many observable local fields it tracks; the view
   * arguments must match the layout's views in the order of the fields they fill.
   */
  public HistoryViewAllFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edSearchEngine, ConstraintLayout historySearchBar, LinearLayout historyZrp,
      ImageView imgBack, ImageView menu, FrameLayout nativeAdDownloader2,
      RecyclerView rvHistoryViewAll, ImageView searchCancel, ImageView searchEngine,
      RecyclerView suggestionsRv, TextView title, RelativeLayout toolbar) {
    // The base class must be set up with the component and root before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearchEngine = edSearchEngine;
    this.historySearchBar = historySearchBar;
    this.historyZrp = historyZrp;
    this.imgBack = imgBack;
    this.menu = menu;
    this.nativeAdDownloader2 = nativeAdDownloader2;
    this.rvHistoryViewAll = rvHistoryViewAll;
    this.searchCancel = searchCancel;
    this.searchEngine = searchEngine;
    this.suggestionsRv = suggestionsRv;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static HistoryViewAllFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, then falls through to the deprecated overload that takes
    // one explicitly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryViewAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same delegation as above, adding the parent and attach flag so the root gets layout params
    // from the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoryViewAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates history_view_all_fragment through the data binding library,
    // attaching to root only when attachToRoot is true, and returns the binding for it.
    return ViewDataBinding.<HistoryViewAllFragmentBinding>inflateInternal(inflater, AppResources.layout.history_view_all_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HistoryViewAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with no parent and attach false.
    return ViewDataBinding.<HistoryViewAllFragmentBinding>inflateInternal(inflater, AppResources.layout.history_view_all_fragment, null, false, component);
  }

  public static HistoryViewAllFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoryViewAllFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited three-argument bind resolves the concrete binding for this layout id; the cast
    // assumes that result is of this type.
    return (HistoryViewAllFragmentBinding)bind(component, view, AppResources.layout.history_view_all_fragment);
  }
}
