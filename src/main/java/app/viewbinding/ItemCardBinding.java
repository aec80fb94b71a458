/*
 * Binds the text, icon and RelativeLayout children of a card layout that is inflated directly into
 * a given parent. inflate attaches the layout to the parent and binds against the parent, so the
 * parent is the root that getRoot returns. bind can also be called on any view that already
 * contains these children.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvefen.docskanner.R;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Four of the six child parameters are TextViews, so the compiler cannot catch an argument
   * swapped between the call in bind and this signature.
   */
  public ItemCardBinding(@NonNull View rootView, @NonNull TextView title,
      @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull RelativeLayout container,
      @NonNull TextView date, @NonNull TextView size) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.date = date;
    this.size = size;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the new views to it. bind then
    // searches parent for those views.
    inflater.inflate(R.layout.j, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.h0;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.I0;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.i1;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.a2;
      // Typed as RelativeLayout. A child with this id of another class raises ClassCastException
      // at this assignment instead of the missing-view error.
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.N2;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.V2;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      return new ItemCardBinding(rootView, title, icon, subtitle, container, date, size);
    }
    // Reached only through a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
