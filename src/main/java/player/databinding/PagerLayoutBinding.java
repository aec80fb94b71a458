/*
 * Declares typed handles to five views of layout R.layout.h: a view pager, its page indicator, two
 * text views and the ConstraintLayout root. Static factories inflate the layout through the
 * data-binding runtime. It declares no binding variables, and PagerLayoutBindingImpl supplies the
 * lookup and binding logic.
 */
package player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.example.common_player.R;
import com.ixrovel.themelibrary.ui.CirclePageIndicator;

public abstract class PagerLayoutBinding extends ViewDataBinding {
  public final CirclePageIndicator pageIndicator;

  public final ConstraintLayout container;

  public final TextView descriptionText;

  public final TextView titleText;

  public final ViewPager viewPager;

  public PagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CirclePageIndicator pageIndicator, ConstraintLayout container, TextView descriptionText,
      TextView titleText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageIndicator = pageIndicator;
    this.container = container;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  public static PagerLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PagerLayoutBinding inflate(LayoutInflater inflater, Object component) {
    // The root comes back detached, because no parent is given and attachToParent is false.
    return ViewDataBinding.<PagerLayoutBinding>inflateInternal(inflater, R.layout.h, null, false, component);
  }
}
