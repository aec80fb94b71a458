/*
 * Binds the recycler_list layout, a RelativeLayout root with a header area, an icon, three text
 * views and two RecyclerViews, into one holder. Either inflate overload ends in bind, which
 * resolves seven children by ID in a fixed order; the constructor only stores what bind found, and
 * the binding keeps no state beyond those references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import shareit.sharekar.midrop.easyshare.copydata.R;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * A RecyclerView shows nothing until the caller gives it a layout manager and an adapter; this
   * class sets neither.
   */
  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView sent;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final TextView footer;

  @NonNull
  public final RelativeLayout headerLayout;

  public RecyclerListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull RecyclerView primaryList, @NonNull TextView subtitle,
      @NonNull RecyclerView secondaryList, @NonNull TextView footer,
      @NonNull RelativeLayout headerLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.primaryList = primaryList;
    this.subtitle = subtitle;
    this.sent = subtitle;
    this.secondaryList = secondaryList;
    this.footer = footer;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent: the root gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the list root itself, which bind needs; addView
    // below attaches it only on request.
    View root = inflater.inflate(R.layout.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_list_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recycler_list_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.recycler_list_primary;
      // The RecyclerView type is fixed by this assignment; another class under this ID throws
      // ClassCastException here instead of the missing-ID exception.
      RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = R.id.recycler_list_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.recycler_list_secondary;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = R.id.recycler_list_footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.recycler_list_header;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException when bind gets a view that is not a
      // RelativeLayout, even after all seven children were found.
      return new RecyclerListBinding((RelativeLayout) rootView, icon, title, primaryList, subtitle,
          secondaryList, footer, headerLayout);
    }
    // id holds the ID whose lookup returned null; if both header and footer are absent, footer
    // comes first in the order and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
