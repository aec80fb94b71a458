/*
 * Abstract data binding for the search_enegine_dialog layout. It holds the cancel and confirm text
 * views, a constraint layout and the search engine recycler view as final fields, which a subclass
 * constructor fills once. The static factories either inflate the layout or bind a view tree that
 * already exists. The overloads that take no component pass DataBindingUtil's default component
 * and hand off to the deprecated overloads, which take the component as Object. Inflation goes
 * through ViewDataBinding.inflateInternal and binding goes through ViewDataBinding.bind, both with
 * the same layout id.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.videodownloader.AppResources;

public abstract class SearchEnegineDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView searchEngineRv;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The implementation class in this package
   * passes 0 because this layout observes no fields, and it casts each view before passing it
   * here.
   */
  public SearchEnegineDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView confirm, ConstraintLayout layout, RecyclerView searchEngineRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
    this.layout = layout;
    this.searchEngineRv = searchEngineRv;
  }

  @NonNull
  public static SearchEnegineDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so this overload hands off to the two-argument Object overload and the
    // root is created detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static SearchEnegineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends either here or in the two-argument deprecated overload. Both pass
    // this layout id to inflateInternal, which inflates the layout and creates the binding.
    return ViewDataBinding.<SearchEnegineDialogBinding>inflateInternal(inflater, AppResources.layout.search_enegine_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SearchEnegineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static SearchEnegineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the returned root has no parent until the caller
    // adds it to one.
    return ViewDataBinding.<SearchEnegineDialogBinding>inflateInternal(inflater, AppResources.layout.search_enegine_dialog, null, false, component);
  }

  public static SearchEnegineDialogBinding bind(@NonNull View view) {
    // The view must come from this layout, because the overload below looks the binding up by this
    // layout's id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static SearchEnegineDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is keyed by this layout id and returns the base ViewDataBinding type,
    // so the result is cast to this class.
    return (SearchEnegineDialogBinding)bind(component, view, AppResources.layout.search_enegine_dialog);
  }
}
