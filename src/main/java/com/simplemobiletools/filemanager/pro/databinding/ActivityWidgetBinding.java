/*
 * Binds the views of the activity_widget resource to typed, final fields. Both inflate overloads
 * create the tree and pass its root to bind. bind looks up nineteen children by ID in a fixed
 * order and turns the home_ad_holder child into a nested binding. It constructs the holder only
 * when every lookup found its view and otherwise throws, naming the first missing ID. getRoot
 * returns the top RelativeLayout that bind was given.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

/**
 * Instances exist only through bind because the constructor is private, and all fields are final,
 * so each binding is tied to one inflated tree.
 */
public final class ActivityWidgetBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainerHomescreen;

  @NonNull
  public final ImageView backPress;

  /**
   * A nested binding over the home_ad_holder child rather than a view; its inner views are reached
   * through it.
   */
  @NonNull
  public final HomeAdLayoutDashboardBinding homeAdHolder;

  /**
   * image1 to image4, textContainer1 to textContainer4 and widgetOne to widgetFour are separate
   * fields with no array behind them, each filled from its own ID.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final FrameLayout mbannerAdHolder;

  @NonNull
  public final FrameLayout nativeAdWidget;

  @NonNull
  public final RelativeLayout textContainer1;

  @NonNull
  public final RelativeLayout textContainer2;

  @NonNull
  public final RelativeLayout textContainer3;

  @NonNull
  public final RelativeLayout textContainer4;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final RelativeLayout widgetFour;

  @NonNull
  public final RelativeLayout widgetOne;

  @NonNull
  public final RelativeLayout widgetThree;

  @NonNull
  public final RelativeLayout widgetTwo;

  /**
   * Called only from bind once every lookup has returned a view, so none of these arguments is
   * null.
   */
  private ActivityWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerHomescreen, @NonNull ImageView backPress,
      @NonNull HomeAdLayoutDashboardBinding homeAdHolder, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull FrameLayout mbannerAdHolder, @NonNull FrameLayout nativeAdWidget,
      @NonNull RelativeLayout textContainer1, @NonNull RelativeLayout textContainer2,
      @NonNull RelativeLayout textContainer3, @NonNull RelativeLayout textContainer4,
      @NonNull TextView title, @NonNull RelativeLayout toolbar, @NonNull RelativeLayout widgetFour,
      @NonNull RelativeLayout widgetOne, @NonNull RelativeLayout widgetThree,
      @NonNull RelativeLayout widgetTwo) {
    this.rootView = rootView;
    this.adContainerHomescreen = adContainerHomescreen;
    this.backPress = backPress;
    this.homeAdHolder = homeAdHolder;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.mbannerAdHolder = mbannerAdHolder;
    this.nativeAdWidget = nativeAdWidget;
    this.textContainer1 = textContainer1;
    this.textContainer2 = textContainer2;
    this.textContainer3 = textContainer3;
    this.textContainer4 = textContainer4;
    this.title = title;
    this.toolbar = toolbar;
    this.widgetFour = widgetFour;
    this.widgetOne = widgetOne;
    this.widgetThree = widgetThree;
    this.widgetTwo = widgetTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; the parent, if given, only supplies layout params, and
    // the manual addView below keeps the returned root the layout's own view rather than the
    // parent.
    View root = inflater.inflate(AppResources.layout.activity_widget, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any failed lookup breaks out of this block to the error path, and id then holds the ID whose
    // lookup returned null.
    missingId: {
      id = AppResources.id.ad_container_homescreen;
      FrameLayout adContainerHomescreen = ViewBindings.findChildViewById(rootView, id);
      if (adContainerHomescreen == null) {
        break missingId;
      }

      id = AppResources.id.back_press;
      ImageView backPress = ViewBindings.findChildViewById(rootView, id);
      if (backPress == null) {
        break missingId;
      }

      id = AppResources.id.home_ad_holder;
      // Taken as a plain View because it is wrapped by the nested binding just below rather than
      // stored itself.
      View homeAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeAdHolder == null) {
        break missingId;
      }
      HomeAdLayoutDashboardBinding binding_homeAdHolder = HomeAdLayoutDashboardBinding.bind(homeAdHolder);

      id = AppResources.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = AppResources.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = AppResources.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = AppResources.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = AppResources.id.mbanner_ad_holder;
      FrameLayout mbannerAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (mbannerAdHolder == null) {
        break missingId;
      }

      id = AppResources.id.native_ad_widget;
      FrameLayout nativeAdWidget = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdWidget == null) {
        break missingId;
      }

      id = AppResources.id.text_container1;
      RelativeLayout textContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (textContainer1 == null) {
        break missingId;
      }

      id = AppResources.id.text_container2;
      RelativeLayout textContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (textContainer2 == null) {
        break missingId;
      }

      id = AppResources.id.text_container3;
      RelativeLayout textContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (textContainer3 == null) {
        break missingId;
      }

      id = AppResources.id.text_container4;
      RelativeLayout textContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (textContainer4 == null) {
        break missingId;
      }

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The widget lookups run four, one, three, two, so if several widget views are missing the
      // error names widget_four first.
      id = AppResources.id.widget_four;
      RelativeLayout widgetFour = ViewBindings.findChildViewById(rootView, id);
      if (widgetFour == null) {
        break missingId;
      }

      id = AppResources.id.widget_one;
      RelativeLayout widgetOne = ViewBindings.findChildViewById(rootView, id);
      if (widgetOne == null) {
        break missingId;
      }

      id = AppResources.id.widget_three;
      RelativeLayout widgetThree = ViewBindings.findChildViewById(rootView, id);
      if (widgetThree == null) {
        break missingId;
      }

      id = AppResources.id.widget_two;
      RelativeLayout widgetTwo = ViewBindings.findChildViewById(rootView, id);
      if (widgetTwo == null) {
        break missingId;
      }

      // Runs only after all nineteen lookups succeeded; the root is cast to RelativeLayout only
      // here, so a different root type fails with ClassCastException after the children were
      // found.
      return new ActivityWidgetBinding((RelativeLayout) rootView, adContainerHomescreen, backPress,
          binding_homeAdHolder, image1, image2, image3, image4, mbannerAdHolder, nativeAdWidget,
          textContainer1, textContainer2, textContainer3, textContainer4, title, toolbar,
          widgetFour, widgetOne, widgetThree, widgetTwo);
    }
    // Example: if only title is absent, the first thirteen lookups pass, id equals
    // AppResources.id.title, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
