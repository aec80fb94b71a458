/*
 * Wraps the breadcrumb_itemm layout, whose root TextView is itself the only bound view.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class BreadcrumbItemmBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView breadcrumbTextt;

  /**
   * Both arguments are the same TextView object, so rootView and breadcrumbTextt always refer to
   * one view.
   */
  private BreadcrumbItemmBinding(@NonNull TextView rootView, @NonNull TextView breadcrumbTextt) {
    this.rootView = rootView;
    this.breadcrumbTextt = breadcrumbTextt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BreadcrumbItemmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreadcrumbItemmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.breadcrumb_itemm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreadcrumbItemmBinding bind(@NonNull View rootView) {
    // There is no child lookup here, so the only check is an explicit null test on the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id search is made. The root is cast directly, which throws ClassCastException if the
    // layout's root is not a TextView.
    TextView breadcrumbTextt = (TextView) rootView;

    return new BreadcrumbItemmBinding((TextView) rootView, breadcrumbTextt);
  }
}
