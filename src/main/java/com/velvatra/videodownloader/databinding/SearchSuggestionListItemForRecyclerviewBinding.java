/*
 * Abstract data binding for the search_suggestion_list_item_for_recyclerview layout. It exposes
 * two AppCompat image views, addItem and putInSearchBox, and two text views, suggest and
 * suggestSearch, as final fields set once by a subclass. The inflate overloads create the layout's
 * view tree, and the bind overloads attach a binding to a tree that already exists. The overloads
 * without a component supply DataBindingUtil's default component and hand off to the deprecated
 * Object-component versions. Those versions call inflateInternal or bind with this layout's id.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvatra.videodownloader.AppResources;

public abstract class SearchSuggestionListItemForRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addItem;

  @NonNull
  public final AppCompatImageView putInSearchBox;

  @NonNull
  public final TextView suggest;

  @NonNull
  public final TextView suggestSearch;

  /**
   * The subclass passes these views in a different order from their slots in its bindings array.
   * Each parameter here is still a named field, so callers never see that order.
   */
  public SearchSuggestionListItemForRecyclerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView addItem, AppCompatImageView putInSearchBox,
      TextView suggest, TextView suggestSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addItem = addItem;
    this.putInSearchBox = putInSearchBox;
    this.suggest = suggest;
    this.suggestSearch = suggestSearch;
  }

  @NonNull
  public static SearchSuggestionListItemForRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This is the shortest path: the root is detached and the default component is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static SearchSuggestionListItemForRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A null root with attachToRoot false produces a detached item. A non-null root with
    // attachToRoot true attaches the item to that root during inflation.
    return ViewDataBinding.<SearchSuggestionListItemForRecyclerviewBinding>inflateInternal(inflater, AppResources.layout.search_suggestion_list_item_for_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static SearchSuggestionListItemForRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the default component is added, and the parent and attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static SearchSuggestionListItemForRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is fixed to null and attach to false, so this overload only ever returns an
    // unattached tree.
    return ViewDataBinding.<SearchSuggestionListItemForRecyclerviewBinding>inflateInternal(inflater, AppResources.layout.search_suggestion_list_item_for_recyclerview, null, false, component);
  }

  public static SearchSuggestionListItemForRecyclerviewBinding bind(@NonNull View view) {
    // The view passed in should be the root of this layout, because the lookup below is keyed by
    // this layout's id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static SearchSuggestionListItemForRecyclerviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type for the given layout id, so the result is cast to
    // this binding.
    return (SearchSuggestionListItemForRecyclerviewBinding)bind(component, view, AppResources.layout.search_suggestion_list_item_for_recyclerview);
  }
}
