/*
 * Gives typed access to the views of the file manager activity layout, so callers use fields
 * instead of looking views up by id. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind looks up each required view below that root in a fixed order and
 * wraps the four included sub-layouts in their own binding classes. It then constructs the binding
 * and fills four extra text fields afterwards. The first required view that cannot be found stops
 * bind with a NullPointerException naming that view's resource, so a returned binding has no null
 * view fields.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

import app.binding2.ConstraintBinding;

import app.layout.binding.ContentDataBinding;

/**
 * Instances are created only inside bind, because the constructor is private; both inflate
 * overloads end in bind.
 */
public final class FileManagerActivityBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind passes the same root object here and to mainContent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adContainerHomescreen;

  @NonNull
  public final AppCompatImageView adRoundCorner;

  @NonNull
  public final ImageView appNameLogo;

  @NonNull
  public final AppCompatImageView backMain;

  @NonNull
  public final RelativeLayout banneradRectangle;

  @NonNull
  public final FrameLayout banneradRectangleHolder;

  /**
   * Holds a binding of an included layout rather than a plain view; bind builds it from the view
   * found under the bottomnavigation id and keeps only the binding.
   */
  @NonNull
  public final LayoutBinding bottomnavigation;

  @NonNull
  public final ImageView changeLayout;

  @NonNull
  public final RelativeLayout exitCancelBannerRec;

  @NonNull
  public final FrameLayout flAppBaseBar;

  @NonNull
  public final LinearLayout ghostView;

  @NonNull
  public final AppCompatImageView hiderx;

  /**
   * Nested binding built by HomeAdLayoutDashboardBinding.bind from the view found under
   * home_ad_holder_dashboard.
   */
  @NonNull
  public final HomeAdLayoutDashboardBinding homeAdHolderDashboard;

  @NonNull
  public final FrameLayout homeFragmentHolder;

  @NonNull
  public final FrameLayout homeFragmentHolder01;

  @NonNull
  public final ImageView infoBtn;

  @NonNull
  public final RelativeLayout intheEnd;

  @NonNull
  public final RelativeLayout lastItmsTop;

  @NonNull
  public final LinearLayout lastLayout;

  @NonNull
  public final RelativeLayout lastLayoutItmfragment;

  @NonNull
  public final FrameLayout layoutHomescreenAd;

  /**
   * Nested binding built by ConstraintBinding.bind from the view found under lto_fab.
   */
  @NonNull
  public final ConstraintBinding ltoFab;

  /**
   * Not looked up by id: bind casts the root view itself to CoordinatorLayout and stores it here.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final FrameLayout mbannerAdHolder;

  @NonNull
  public final TextView myhint;

  @NonNull
  public final ImageView premiumicon;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final AppCompatImageView search;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final SearchView searchDf;

  @NonNull
  public final AppCompatImageView setting;

  @NonNull
  public final ImageView sortby;

  @NonNull
  public final ImageView statusMultiDownload;

  @NonNull
  public final ImageView threedot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPressExitBannerRec;

  /**
   * Nested binding built by ContentDataBinding.bind from the view found under txt_wait.
   */
  @NonNull
  public final ContentDataBinding txtWait;

  /**
   * Unlike the fields above, this field and the next three are not final and are not constructor
   * parameters. bind assigns them after construction, looking them up through R.id rather than
   * AppResources.id. Because they are public and not final, other code can reassign them later.
   */
  @NonNull
  public TextView savedStatusTxt;

  @NonNull
  public TextView lastSavedStatusTxt;

  @NonNull
  public TextView businessSavedStatusTxt;

  @NonNull
  public TextView businessLastSavedStatusTxt;

  /**
   * Only stores what it is given; every lookup and null test happens in bind before this is
   * called.
   */
  private FileManagerActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adContainerHomescreen, @NonNull AppCompatImageView adRoundCorner,
      @NonNull ImageView appNameLogo, @NonNull AppCompatImageView backMain,
      @NonNull RelativeLayout banneradRectangle, @NonNull FrameLayout banneradRectangleHolder,
      @NonNull LayoutBinding bottomnavigation, @NonNull ImageView changeLayout,
      @NonNull RelativeLayout exitCancelBannerRec, @NonNull FrameLayout flAppBaseBar,
      @NonNull LinearLayout ghostView, @NonNull AppCompatImageView hiderx,
      @NonNull HomeAdLayoutDashboardBinding homeAdHolderDashboard,
      @NonNull FrameLayout homeFragmentHolder, @NonNull FrameLayout homeFragmentHolder01,
      @NonNull ImageView infoBtn, @NonNull RelativeLayout intheEnd,
      @NonNull RelativeLayout lastItmsTop, @NonNull LinearLayout lastLayout,
      @NonNull RelativeLayout lastLayoutItmfragment, @NonNull FrameLayout layoutHomescreenAd,
      @NonNull ConstraintBinding ltoFab, @NonNull CoordinatorLayout mainContent,
      @NonNull FrameLayout mbannerAdHolder, @NonNull TextView myhint,
      @NonNull ImageView premiumicon, @NonNull RelativeLayout relative,
      @NonNull AppCompatImageView search, @NonNull RelativeLayout searchContainer,
      @NonNull SearchView searchDf, @NonNull AppCompatImageView setting, @NonNull ImageView sortby,
      @NonNull ImageView statusMultiDownload, @NonNull ImageView threedot,
      @NonNull Toolbar toolbar, @NonNull TextView tvPressExitBannerRec,
      @NonNull ContentDataBinding txtWait) {
    this.rootView = rootView;
    this.adContainerHomescreen = adContainerHomescreen;
    this.adRoundCorner = adRoundCorner;
    this.appNameLogo = appNameLogo;
    this.backMain = backMain;
    this.banneradRectangle = banneradRectangle;
    this.banneradRectangleHolder = banneradRectangleHolder;
    this.bottomnavigation = bottomnavigation;
    this.changeLayout = changeLayout;
    this.exitCancelBannerRec = exitCancelBannerRec;
    this.flAppBaseBar = flAppBaseBar;
    this.ghostView = ghostView;
    this.hiderx = hiderx;
    this.homeAdHolderDashboard = homeAdHolderDashboard;
    this.homeFragmentHolder = homeFragmentHolder;
    this.homeFragmentHolder01 = homeFragmentHolder01;
    this.infoBtn = infoBtn;
    this.intheEnd = intheEnd;
    this.lastItmsTop = lastItmsTop;
    this.lastLayout = lastLayout;
    this.lastLayoutItmfragment = lastLayoutItmfragment;
    this.layoutHomescreenAd = layoutHomescreenAd;
    this.ltoFab = ltoFab;
    this.mainContent = mainContent;
    this.mbannerAdHolder = mbannerAdHolder;
    this.myhint = myhint;
    this.premiumicon = premiumicon;
    this.relative = relative;
    this.search = search;
    this.searchContainer = searchContainer;
    this.searchDf = searchDf;
    this.setting = setting;
    this.sortby = sortby;
    this.statusMultiDownload = statusMultiDownload;
    this.threedot = threedot;
    this.toolbar = toolbar;
    this.tvPressExitBannerRec = tvPressExitBannerRec;
    this.txtWait = txtWait;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params from, and the
   * result is not attached anywhere.
   */
  @NonNull
  public static FileManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater returns the layout's own root
    // instead of the parent; the parent only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(AppResources.layout.file_manager_activity, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view raises its exception with the root already
    // added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, not only one produced by inflate. The root
   * must be a CoordinatorLayout, because it is cast to that type below.
   */
  @NonNull
  public static FileManagerActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup assigns id before searching, so leaving the block with break keeps id set to the
    // view that failed. For example, if ad_container_homescreen is found but ad_round_corner is
    // not, the second break leaves id equal to ad_round_corner. The message after the block then
    // names that resource.
    missingId: {
      id = AppResources.id.ad_container_homescreen;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches. Its generic result takes the declared type
      // of the local, so a view of another class under this id fails with ClassCastException at
      // this assignment.
      FrameLayout adContainerHomescreen = ViewBindings.findChildViewById(rootView, id);
      if (adContainerHomescreen == null) {
        break missingId;
      }

      id = AppResources.id.ad_round_corner;
      AppCompatImageView adRoundCorner = ViewBindings.findChildViewById(rootView, id);
      if (adRoundCorner == null) {
        break missingId;
      }

      id = AppResources.id.app_name_logo;
      ImageView appNameLogo = ViewBindings.findChildViewById(rootView, id);
      if (appNameLogo == null) {
        break missingId;
      }

      id = AppResources.id.back_main;
      AppCompatImageView backMain = ViewBindings.findChildViewById(rootView, id);
      if (backMain == null) {
        break missingId;
      }

      id = AppResources.id.bannerad_rectangle;
      RelativeLayout banneradRectangle = ViewBindings.findChildViewById(rootView, id);
      if (banneradRectangle == null) {
        break missingId;
      }

      id = AppResources.id.bannerad_rectangle_holder;
      FrameLayout banneradRectangleHolder = ViewBindings.findChildViewById(rootView, id);
      if (banneradRectangleHolder == null) {
        break missingId;
      }

      // Looked up as a plain View because it is the root of an included layout; after the null
      // test it is handed to the nested binding class.
      id = AppResources.id.bottomnavigation;
      View bottomnavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomnavigation == null) {
        break missingId;
      }
      // The trailing underscore keeps the binding apart from the raw view of the same name, which
      // is not stored.
      LayoutBinding bottomnavigation_ = LayoutBinding.bind(bottomnavigation);

      id = AppResources.id.change_layout;
      ImageView changeLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeLayout == null) {
        break missingId;
      }

      id = AppResources.id.exit_cancel_banner_rec;
      RelativeLayout exitCancelBannerRec = ViewBindings.findChildViewById(rootView, id);
      if (exitCancelBannerRec == null) {
        break missingId;
      }

      id = AppResources.id.fl_app_base_bar;
      FrameLayout flAppBaseBar = ViewBindings.findChildViewById(rootView, id);
      if (flAppBaseBar == null) {
        break missingId;
      }

      id = AppResources.id.ghost_view;
      LinearLayout ghostView = ViewBindings.findChildViewById(rootView, id);
      if (ghostView == null) {
        break missingId;
      }

      id = AppResources.id.hiderx;
      AppCompatImageView hiderx = ViewBindings.findChildViewById(rootView, id);
      if (hiderx == null) {
        break missingId;
      }

      id = AppResources.id.home_ad_holder_dashboard;
      View homeAdHolderDashboard = ViewBindings.findChildViewById(rootView, id);
      if (homeAdHolderDashboard == null) {
        break missingId;
      }
      // Same pattern as bottomnavigation: only the nested binding is passed to the constructor.
      HomeAdLayoutDashboardBinding homeAdHolderDashboard_ =
          HomeAdLayoutDashboardBinding.bind(homeAdHolderDashboard);

      id = AppResources.id.home_fragment_holder;
      FrameLayout homeFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentHolder == null) {
        break missingId;
      }

      id = AppResources.id.home_fragment_holder_01;
      FrameLayout homeFragmentHolder01 = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentHolder01 == null) {
        break missingId;
      }

      id = AppResources.id.infoBtn;
      ImageView infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = AppResources.id.inthe_end;
      RelativeLayout intheEnd = ViewBindings.findChildViewById(rootView, id);
      if (intheEnd == null) {
        break missingId;
      }

      id = AppResources.id.last_itms_top;
      RelativeLayout lastItmsTop = ViewBindings.findChildViewById(rootView, id);
      if (lastItmsTop == null) {
        break missingId;
      }

      id = AppResources.id.last_layout;
      LinearLayout lastLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastLayout == null) {
        break missingId;
      }

      id = AppResources.id.last_layout_itmfragment;
      RelativeLayout lastLayoutItmfragment = ViewBindings.findChildViewById(rootView, id);
      if (lastLayoutItmfragment == null) {
        break missingId;
      }

      id = AppResources.id.layout_homescreen_ad;
      FrameLayout layoutHomescreenAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomescreenAd == null) {
        break missingId;
      }

      id = AppResources.id.lto_fab;
      View ltoFab = ViewBindings.findChildViewById(rootView, id);
      if (ltoFab == null) {
        break missingId;
      }
      // Only this ConstraintBinding is kept; the raw ltoFab view is not stored.
      ConstraintBinding ltoFab_ = ConstraintBinding.bind(ltoFab);

      // No lookup here, so this view can never be reported missing. A root that is not a
      // CoordinatorLayout throws ClassCastException at this point, before the remaining ids are
      // checked.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = AppResources.id.mbanner_ad_holder;
      FrameLayout mbannerAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (mbannerAdHolder == null) {
        break missingId;
      }

      id = AppResources.id.myhint;
      TextView myhint = ViewBindings.findChildViewById(rootView, id);
      if (myhint == null) {
        break missingId;
      }

      id = AppResources.id.premiumicon;
      ImageView premiumicon = ViewBindings.findChildViewById(rootView, id);
      if (premiumicon == null) {
        break missingId;
      }

      id = AppResources.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = AppResources.id.search;
      AppCompatImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = AppResources.id.search_container;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = AppResources.id.search_df;
      SearchView searchDf = ViewBindings.findChildViewById(rootView, id);
      if (searchDf == null) {
        break missingId;
      }

      id = AppResources.id.setting;
      AppCompatImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = AppResources.id.sortby;
      ImageView sortby = ViewBindings.findChildViewById(rootView, id);
      if (sortby == null) {
        break missingId;
      }

      id = AppResources.id.status_multi_download;
      ImageView statusMultiDownload = ViewBindings.findChildViewById(rootView, id);
      if (statusMultiDownload == null) {
        break missingId;
      }

      id = AppResources.id.threedot;
      ImageView threedot = ViewBindings.findChildViewById(rootView, id);
      if (threedot == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.tv_press_exit_banner_rec;
      TextView tvPressExitBannerRec = ViewBindings.findChildViewById(rootView, id);
      if (tvPressExitBannerRec == null) {
        break missingId;
      }

      id = AppResources.id.txt_wait;
      View txtWait = ViewBindings.findChildViewById(rootView, id);
      if (txtWait == null) {
        break missingId;
      }
      // Only this ContentDataBinding is kept; the raw txtWait view is not stored.
      ContentDataBinding txtWait_ = ContentDataBinding.bind(txtWait);

      // Built before the last four lookups so their results can be written straight into its
      // fields. If any of those lookups fails, this object is dropped and the exception is thrown
      // instead.
      FileManagerActivityBinding binding = new FileManagerActivityBinding((CoordinatorLayout) rootView, adContainerHomescreen,
          adRoundCorner, appNameLogo, backMain, banneradRectangle, banneradRectangleHolder,
          bottomnavigation_, changeLayout, exitCancelBannerRec, flAppBaseBar, ghostView, hiderx,
          homeAdHolderDashboard_, homeFragmentHolder, homeFragmentHolder01, infoBtn, intheEnd,
          lastItmsTop, lastLayout, lastLayoutItmfragment, layoutHomescreenAd, ltoFab_, mainContent,
          mbannerAdHolder, myhint, premiumicon, relative, search, searchContainer, searchDf,
          setting, sortby, statusMultiDownload, threedot, toolbar, tvPressExitBannerRec, txtWait_);

      // Uses the app package's R.id constants directly instead of AppResources.id. Otherwise the
      // pattern is unchanged: id is set first, so a failure here still names the right view.
      id = com.simplemobiletools.filemanager.pro.R.id.saved_status_txt;
      binding.savedStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (binding.savedStatusTxt == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.R.id.last_saved_status_txt;
      binding.lastSavedStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (binding.lastSavedStatusTxt == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.R.id.business_saved_status_txt;
      binding.businessSavedStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (binding.businessSavedStatusTxt == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.R.id.business_last_saved_status_txt;
      binding.businessLastSavedStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (binding.businessLastSavedStatusTxt == null) {
        break missingId;
      }
      // Reached only when all required lookups, including the four late ones, found a view.
      return binding;
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
