/*
 * Binds the fragment_items_list_view_pager layout, whose root is a CoordinatorLayout holding a
 * TabLayout and a CustomViewPager. Both inflate methods inflate the layout detached, optionally
 * add it to the parent, and then call bind. bind looks up the two children by id and fails with a
 * NullPointerException naming the first id it cannot find. Only bind calls the private
 * constructor, so both fields are non-null in any instance.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.simplemobiletools.commons.CustomViewPager;
import com.simplemobiletools.filemanager.pro.AppResources;

public final class FragmentItemsListViewPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabsItmlist;

  @NonNull
  public final CustomViewPager viewPagerItmlist;

  private FragmentItemsListViewPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout tabsItmlist, @NonNull CustomViewPager viewPagerItmlist) {
    this.rootView = rootView;
    this.tabsItmlist = tabsItmlist;
    this.viewPagerItmlist = viewPagerItmlist;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemsListViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemsListViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_items_list_view_pager, parent, false);
    // Requires a non-null parent when attachToParent is true; if bind then throws, the root stays
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemsListViewPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.id.tabs_itmlist;
      TabLayout tabsItmlist = ViewBindings.findChildViewById(rootView, id);
      if (tabsItmlist == null) {
        break missingId;
      }

      // Reached only after tabs_itmlist was found; if this lookup fails, id already holds
      // view_pager_itmlist, so the message names it.
      id = AppResources.id.view_pager_itmlist;
      CustomViewPager viewPagerItmlist = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerItmlist == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new FragmentItemsListViewPagerBinding((CoordinatorLayout) rootView, tabsItmlist,
          viewPagerItmlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
