/*
 * Abstract data-binding base for the script_type_helper layout: it holds four view fields and
 * provides static factories for inflating or binding. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads. Those pass the
 * layout id to ViewDataBinding, so the data-binding library builds the concrete binding for that
 * layout.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvatra.videodownloader.AppResources;

public abstract class ScriptTypeHelperBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardScript;

  @NonNull
  public final ImageView checkSign;

  @NonNull
  public final TextView scriptP;

  @NonNull
  public final TextView scriptSize;

  /**
   * Called by a concrete subclass with the views it has already located; _localFieldCount tells
   * ViewDataBinding how many observable fields that subclass tracks.
   */
  public ScriptTypeHelperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardScript, ImageView checkSign, TextView scriptP, TextView scriptSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardScript = cardScript;
    this.checkSign = checkSign;
    this.scriptP = scriptP;
    this.scriptSize = scriptSize;
  }

  @NonNull
  public static ScriptTypeHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent supplies whatever component was set globally on DataBindingUtil, which
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScriptTypeHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ScriptTypeHelperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScriptTypeHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library created for it,
    // passing root and attachToRoot through unchanged.
    return ViewDataBinding.<ScriptTypeHelperBinding>inflateInternal(inflater, AppResources.layout.script_type_helper, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ScriptTypeHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach: the view is inflated detached and without parent layout params.
    return ViewDataBinding.<ScriptTypeHelperBinding>inflateInternal(inflater, AppResources.layout.script_type_helper, null, false, component);
  }

  @Deprecated
  public static ScriptTypeHelperBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves a binding for an already-inflated view by layout id; the cast relies on that view
    // having come from script_type_helper.
    return (ScriptTypeHelperBinding)bind(component, view, AppResources.layout.script_type_helper);
  }
}
