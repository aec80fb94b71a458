package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Layout binding for DrawerMain.
 */
public final class DrawerMainBinding implements ViewBinding {
  /**
   * The relativelayout view that owns this binding.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Binding for drawerlayout identified by drawer layout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Binding for included layout or view identified by included menu.
   */
  @NonNull
  public final IncludedMenuBinding includedMenu;

  /**
   * Binding for navigationview identified by navigation view.
   */
  @NonNull
  public final NavigationView navigationView;

  public DrawerMainBinding(@NonNull RelativeLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull IncludedMenuBinding includedMenu, @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.includedMenu = includedMenu;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Attachment happens only through addView.
   */
  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is a RelativeLayout. The DrawerLayout and NavigationView are children found beneath
   * it, not the root itself.
   */
  @NonNull
  public static DrawerMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.A0;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.O1;
      View includedMenu = ViewBindings.findChildViewById(rootView, id);
      if (includedMenu == null) {
        break missingId;
      }
      // The include is wrapped by IncludedMenuBinding.bind only after its presence check. A missing
      // include is reported as R.id.O1 before the NavigationView lookup runs.
      IncludedMenuBinding binding_includedMenu = IncludedMenuBinding.bind(includedMenu);

      id = R.id.V1;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      return new DrawerMainBinding((RelativeLayout) rootView, drawerLayout, binding_includedMenu,
          navigationView);
    }
    // Only the first missing view in the order DrawerLayout, include, NavigationView is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
