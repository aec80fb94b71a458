/*
 * Declares the data-binding form of the how-to-download button layout: an abstract ViewDataBinding
 * that only stores the layout's message text, feedback row, main frame and got-it text. Every
 * inflate overload funnels into ViewDataBinding.inflateInternal with the
 * how_to_download_for_button layout ID, and both bind overloads go through ViewDataBinding.bind
 * with that same ID. When no component is given, DataBindingUtil's default component is used.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvatra.videodownloader.AppResources;

public abstract class HowToDownloadForButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView gotIt;

  @NonNull
  public final LinearLayout mFeedBack;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final TextView message;

  /**
   * _localFieldCount goes straight to ViewDataBinding and tells it how many observable fields the
   * subclass tracks.
   */
  public HowToDownloadForButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gotIt, LinearLayout mFeedBack, FrameLayout main, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gotIt = gotIt;
    this.mFeedBack = mFeedBack;
    this.main = main;
    this.message = message;
  }

  @NonNull
  public static HowToDownloadForButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HowToDownloadForButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HowToDownloadForButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passing parent and attachToParent through lets inflateInternal take layout params from the
    // parent and attach only when asked.
    return ViewDataBinding.<HowToDownloadForButtonBinding>inflateInternal(inflater, AppResources.layout.how_to_download_for_button, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static HowToDownloadForButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HowToDownloadForButtonBinding>inflateInternal(inflater, AppResources.layout.how_to_download_for_button, null, false, component);
  }

  public static HowToDownloadForButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HowToDownloadForButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from how_to_download_for_button; the layout ID
    // passed along lets ViewDataBinding match the view to this binding type.
    return (HowToDownloadForButtonBinding)bind(component, view, AppResources.layout.how_to_download_for_button);
  }
}
