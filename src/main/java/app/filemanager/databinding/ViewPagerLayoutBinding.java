/*
 * Builds the binding for the image-pager screen, either by inflating view_pager_layout or from an
 * existing root, and checks that all seven child views exist. The entry point that takes a parent
 * is named inflateWithParent, and the no-parent inflate goes through it. A missing child raises a
 * NullPointerException naming that view's resource.
 */
package app.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.commons.CustomViewPager;
import com.simplemobiletools.commons.R;

/**
 * Binds R.layout.view_pager_layout: the image pager, the ad frame above it and the five action
 * buttons below it.
 */
public final class ViewPagerLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as the RelativeLayout that bind casts it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final CustomViewPager pager;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  private ViewPagerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frame,
      @NonNull CustomViewPager pager, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5) {
    this.rootView = rootView;
    this.frame = frame;
    this.pager = pager;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root's layout_ attributes are not resolved against any
    // parent.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ViewPagerLayoutBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off and added afterward, so layout params come from the parent
    // either way; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The id variable holds the view being looked for, so a break carries the first missing one in
    // the order frame, pager, linear_layout1 to linear_layout5; e.g. if linear_layout3 and
    // linear_layout5 are both absent, the lookups stop at linear_layout3 and only it is named.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }
      id = R.id.pager;
      CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = R.id.linear_layout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }
      id = R.id.linear_layout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }
      id = R.id.linear_layout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }
      id = R.id.linear_layout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }
      id = R.id.linear_layout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }
      // Casting fails with ClassCastException unless the root is a RelativeLayout, which the type
      // of getRoot relies on.
      return new ViewPagerLayoutBinding((RelativeLayout) rootView, frame, pager, linearLayout1,
          linearLayout2, linearLayout3, linearLayout4, linearLayout5);
    }
    // Turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
