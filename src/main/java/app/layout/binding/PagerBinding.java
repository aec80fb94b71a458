/*
 * Typed references for a tabbed pager layout whose root is a scroll view, built by inflating
 * R.layout.l or by binding an existing view. inflate does not let the inflater attach; it adds the
 * root to parent itself when asked and passes it to bind. bind finds the header, then the tab
 * strip, then the pager, stops at the first one missing and reports its resource name. The root is
 * cast to MyScrollView and passed as both rootView and scrollView.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.simplemobiletools.commons.R;
import com.simplemobiletools.commons.R;
import com.simplemobiletools.commons.views.MyScrollView;
import com.simplemobiletools.commons.views.MyViewPager;

public final class PagerBinding implements ViewBinding {
  @NonNull
  public final MyScrollView rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * This is the same object as rootView.
   */
  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MyViewPager viewPager;

  public PagerBinding(@NonNull MyScrollView rootView, @NonNull RelativeLayout headerLayout,
      @NonNull MyScrollView scrollView, @NonNull TabLayout tabLayout,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public MyScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.H;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The cast comes after the header lookup, so a root of another type reports a missing header
      // if one is absent, and otherwise fails with ClassCastException here.
      MyScrollView rootView1 = (MyScrollView) rootView;
      id = R.id.J;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.K;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView1 fills the scrollView parameter, so both fields point at the root.
      return new PagerBinding((MyScrollView) rootView, headerLayout, rootView1, tabLayout,
          viewPager);
    }
    // id holds whichever of the three IDs failed last, and it is converted to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
