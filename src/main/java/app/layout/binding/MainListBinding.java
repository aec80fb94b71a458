/*
 * Typed references for a list screen layout, built by inflating R.layout.h or by binding an
 * existing view. inflate handles attaching itself and then calls bind, which looks up eighteen
 * child views in a fixed order: the title, then the buttons, scroller, recycler view and
 * empty-state texts, and finally the progress bar. Each lookup first stores its ID in id, so a
 * failed lookup breaks out of the labeled block with that ID still set, and the
 * NullPointerException names the missing view. When all eighteen are found, the root doubles as
 * contentLayout and the constructor receives everything in lookup order.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.commons.R;
import com.simplemobiletools.commons.R;
import com.simplemobiletools.commons.views.Breadcrumbs;
import com.simplemobiletools.commons.views.FastScroller;
import com.simplemobiletools.commons.views.MyTextView;

public final class MainListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final Breadcrumbs breadcrumbs;

  @NonNull
  public final HorizontalScrollView breadcrumbsScroll;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * This is the same object as rootView, because bind casts the root to LinearLayout once for this
   * field and once for rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatTextView emptySubtitleView;

  @NonNull
  public final AppCompatTextView emptyTitleView;

  @NonNull
  public final AppCompatImageButton firstButton;

  @NonNull
  public final FastScroller fastScroller;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final MyTextView primaryText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MyTextView secondaryText;

  @NonNull
  public final AppCompatImageButton secondButton;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Parameters follow bind's lookup order, with contentLayout placed after coordinatorLayout.
   * Several parameters share a type: four LinearLayouts besides the root, three image buttons,
   * three AppCompatTextViews and two MyTextViews. A reordered argument therefore still compiles
   * but binds the wrong view.
   */
  public MainListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView titleView, @NonNull LinearLayout topLayout,
      @NonNull AppCompatImageButton backButton, @NonNull Breadcrumbs breadcrumbs,
      @NonNull HorizontalScrollView breadcrumbsScroll, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatImageButton firstButton,
      @NonNull AppCompatImageButton secondButton, @NonNull LinearLayout bottomLayout,
      @NonNull FastScroller fastScroller, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout footerLayout, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView emptyTitleView, @NonNull AppCompatTextView emptySubtitleView,
      @NonNull MyTextView primaryText, @NonNull MyTextView secondaryText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.breadcrumbs = breadcrumbs;
    this.breadcrumbsScroll = breadcrumbsScroll;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.emptySubtitleView = emptySubtitleView;
    this.emptyTitleView = emptyTitleView;
    this.firstButton = firstButton;
    this.fastScroller = fastScroller;
    this.frameLayout = frameLayout;
    this.footerLayout = footerLayout;
    this.primaryText = primaryText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.secondaryText = secondaryText;
    this.secondButton = secondButton;
    this.titleView = titleView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the root itself. When the caller
    // asks to attach, parent must not be null.
    View root = inflater.inflate(R.layout.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run top to bottom. For example, if the title and top layout are found but the
      // back button is not, id holds R.id.S and the message names that resource.
      id = R.id.r;
      // findChildViewById looks among the root's descendants and skips the root view itself.
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.R;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.S;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.T;
      Breadcrumbs breadcrumbs = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbs == null) {
        break missingId;
      }

      id = R.id.U;
      HorizontalScrollView breadcrumbsScroll = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbsScroll == null) {
        break missingId;
      }

      id = R.id.V;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // This cast happens partway through the lookups, so a root that is not a LinearLayout throws
      // ClassCastException here, after six lookups have passed and before the remaining twelve
      // run.
      LinearLayout rootView1 = (LinearLayout) rootView;
      id = R.id.W;
      AppCompatImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.X;
      AppCompatImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.Y;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.Z;
      FastScroller fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = R.id.a0;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.b0;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.c0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.d0;
      AppCompatTextView emptyTitleView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleView == null) {
        break missingId;
      }

      id = R.id.e0;
      AppCompatTextView emptySubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitleView == null) {
        break missingId;
      }

      id = R.id.f0;
      MyTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.g0;
      MyTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // This is the last check. Getting past it means every reference handed to the constructor is
      // non-null, as the field annotations state.
      id = R.id.J0;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new MainListBinding((LinearLayout) rootView, titleView, topLayout, backButton,
          breadcrumbs, breadcrumbsScroll, coordinatorLayout, rootView1, firstButton, secondButton,
          bottomLayout, fastScroller, frameLayout, footerLayout, recyclerView, emptyTitleView,
          emptySubtitleView, primaryText, secondaryText, progressBar);
    }
    // getResourceName turns the stored numeric ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
