/*
 * Binds the hotspot layout's six child views, found by ID in a fixed order, into final fields on
 * one object; inflate creates the layout and hands it to bind. bind throws a NullPointerException
 * with the resource name of the first view it cannot find, so no partly filled binding is ever
 * returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import shareit.sharekar.midrop.easyshare.copydata.R;

/**
 * Holds the views of R.layout.hotspot: l the network name, m the password row, n the password,
 * p the address a browser opens, f and e the buttons that share the password and the address.
 */
public final class HotspotBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView l;

  @NonNull
  public final LinearLayout m;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView p;

  @NonNull
  public final Button f;

  @NonNull
  public final Button e;

  public HotspotBinding(@NonNull LinearLayout rootView, @NonNull TextView l,
      @NonNull LinearLayout m, @NonNull TextView n, @NonNull TextView p, @NonNull Button f,
      @NonNull Button e) {
    this.rootView = rootView;
    this.l = l;
    this.m = m;
    this.n = n;
    this.p = p;
    this.f = f;
    this.e = e;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotspotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; when attachToParent is true the root is added
    // by hand, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.hotspot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotspotBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this order: hotspot_ssid, hotspot_password_row, hotspot_password, hotspot_url,
    // share_password, share_url. If hotspot_url is absent, the first three pass, id is hotspot_url
    // at the break, and that name appears in the message.
    missingId: {
      id = R.id.hotspot_ssid;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }
      id = R.id.hotspot_password_row;
      LinearLayout m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }
      id = R.id.hotspot_password;
      TextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }
      id = R.id.hotspot_url;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }
      id = R.id.share_password;
      Button f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }
      id = R.id.share_url;
      Button e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }
      // Casting the root to LinearLayout means a layout whose root has another type fails here
      // instead of returning a binding.
      return new HotspotBinding((LinearLayout) rootView, l, m, n, p, f, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
