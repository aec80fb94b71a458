/*
 * Binds the notification widget layout, a LinearLayout root with four LinearLayout children whose
 * ids are clean_mstr, clear_notification, fast_chrg and open_home. Inflation always passes through
 * the three-argument inflate and then bind. bind resolves the four children in that fixed order
 * and either returns a binding holding all of them or throws naming the first id it could not
 * find.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class WidgetNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cleanMstr;

  @NonNull
  public final LinearLayout clearNotification;

  @NonNull
  public final LinearLayout fastChrg;

  @NonNull
  public final LinearLayout openHome;

  @NonNull
  public static WidgetNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the caller must add getRoot()
    // to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below makes inflation the same in both cases;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.widget_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private WidgetNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cleanMstr, @NonNull LinearLayout clearNotification,
      @NonNull LinearLayout fastChrg, @NonNull LinearLayout openHome) {
    this.rootView = rootView;
    this.cleanMstr = cleanMstr;
    this.clearNotification = clearNotification;
    this.fastChrg = fastChrg;
    this.openHome = openHome;
  }

  @NonNull
  public static WidgetNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps past the return to the throw below with id set to the lookup that failed;
    // if all four children are found the block returns and the throw is never reached.
    missingId: {
      id = AppResources.id.clean_mstr;
      LinearLayout cleanMstr = ViewBindings.findChildViewById(rootView, id);
      if (cleanMstr == null) {
        break missingId;
      }

      id = AppResources.id.clear_notification;
      LinearLayout clearNotification = ViewBindings.findChildViewById(rootView, id);
      if (clearNotification == null) {
        break missingId;
      }

      id = AppResources.id.fast_chrg;
      LinearLayout fastChrg = ViewBindings.findChildViewById(rootView, id);
      if (fastChrg == null) {
        break missingId;
      }

      id = AppResources.id.open_home;
      LinearLayout openHome = ViewBindings.findChildViewById(rootView, id);
      if (openHome == null) {
        break missingId;
      }

      return new WidgetNotificationBinding((LinearLayout) rootView, cleanMstr, clearNotification,
          fastChrg, openHome);
    }
    // Reached only through a break; getResourceName turns the numeric id that failed into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
