/*
 * Abstract data binding for the search_engine_item layout, which holds an image view, a text view
 * for the name and the main constraint layout. A subclass constructor supplies these views once.
 * The static inflate overloads create the tree from this layout, and the bind overloads wrap a
 * tree that already exists. Overloads that take no component fill in DataBindingUtil's default
 * component and hand off to the deprecated overloads, which take it as Object.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvatra.videodownloader.AppResources;

public abstract class SearchEngineItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView name;

  /**
   * The subclass passes the root itself as mainLayout, so mainLayout and the root are the same
   * view.
   */
  public SearchEngineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ConstraintLayout mainLayout, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.mainLayout = mainLayout;
    this.name = name;
  }

  @NonNull
  public static SearchEngineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is created detached. An adapter then needs the
    // three-argument overload if it wants layout params from its parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static SearchEngineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload, or the two-argument Object overload, is where every inflate path ends. Both
    // call inflateInternal with the search_engine_item layout id.
    return ViewDataBinding.<SearchEngineItemBinding>inflateInternal(inflater, AppResources.layout.search_engine_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchEngineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This adds only the default component. The parent and attach flag are passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static SearchEngineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Here the parent is null and attach is false.
    return ViewDataBinding.<SearchEngineItemBinding>inflateInternal(inflater, AppResources.layout.search_engine_item, null, false, component);
  }

  public static SearchEngineItemBinding bind(@NonNull View view) {
    // The view must have been inflated from search_engine_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static SearchEngineItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call looks the binding up by layout id and returns the base type, so the result
    // is cast to this class.
    return (SearchEngineItemBinding)bind(component, view, AppResources.layout.search_engine_item);
  }
}
