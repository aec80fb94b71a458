/*
 * Gives typed, non-null references to the views of a layout whose root is a DrawerLayout. The two
 * inflate overloads build the view tree and pass its root to bind, and bind is also usable on a
 * tree inflated elsewhere. bind looks up each required view by ID in a fixed order and stops at
 * the first one it can't find, throwing with that ID's resource name; only when every lookup
 * succeeds does it call the private constructor. The binding only stores final references taken at
 * bind time, so later changes to the view tree are not reflected in its fields.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;
import com.google.android.material.navigation.NavigationView;

/**
 * Implements ViewBinding so callers can reach the root through getRoot() as well as through the
 * named fields; instances come only from inflate or bind because the constructor is private.
 */
public final class DownloaderContainerLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot(); it is the same object that bind casts and also
   * stores in drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView actionHome;

  @NonNull
  public final RelativeLayout actionMoreOptions;

  @NonNull
  public final RelativeLayout actionPageLeft;

  @NonNull
  public final RelativeLayout actionPageRight;

  @NonNull
  public final ImageView actionThreedot;

  @NonNull
  public final TextView actionViewTabs;

  @NonNull
  public final ImageView closeFindInPage;

  @NonNull
  public final ImageView closeSearch;

  @NonNull
  public final ImageView crossBtmsheet;

  /**
   * Not looked up by ID: bind casts the root itself to DrawerLayout and passes it here, so this
   * field and getRoot() return the same instance.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EditText editTextAddressBar;

  @NonNull
  public final LinearLayout extraFeatures;

  @NonNull
  public final RelativeLayout extraWeblinks;

  @NonNull
  public final LinearLayout findInPage;

  @NonNull
  public final RelativeLayout findInthePageText;

  @NonNull
  public final ImageView hideDownloadingBottom;

  @NonNull
  public final ImageView hideMoreOptions;

  @NonNull
  public final ImageView hideSearchbar;

  /**
   * Typed as the Material NavigationView, so the layout must use that class or a subclass under
   * this ID, otherwise the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NavigationView historyNav;

  @NonNull
  public final ImageView imgBackHistory;

  @NonNull
  public final ImageView imgBookmarkAddressBar;

  @NonNull
  public final ImageView imgClearAddressText;

  @NonNull
  public final ImageView imgDownloading;

  @NonNull
  public final ImageView imgPageRight;

  @NonNull
  public final ImageView imgShowHistory;

  @NonNull
  public final FrameLayout llBottom;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final RelativeLayout llDownloadBottom;

  @NonNull
  public final LinearLayout llOptionAddBookmark;

  @NonNull
  public final LinearLayout llOptionBookmarks;

  @NonNull
  public final LinearLayout llOptionDownloads;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final ProgressBar loadingPageProgress;

  @NonNull
  public final ImageView menuHistoryNav;

  @NonNull
  public final RelativeLayout multipleTabs;

  @NonNull
  public final FrameLayout nativeAdHistory;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final LinearLayout print;

  @NonNull
  public final RelativeLayout rlAddressBar;

  @NonNull
  public final FrameLayout rlMoreOptions;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvQuickJumps;

  @NonNull
  public final LinearLayout screenshot;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView; a layout element of
   * the platform class under this ID would make bind fail with ClassCastException.
   */
  @NonNull
  public final SearchView searchInpage;

  @NonNull
  public final RelativeLayout searchText;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Bound from tv_videos_downloading_count, while the next field comes from the separate ID
   * tv_videos_downloading_count_2, so the two are distinct views and updating one does not touch
   * the other.
   */
  @NonNull
  public final TextView tvVideosDownloadingCount;

  @NonNull
  public final TextView tvVideosDownloadingCount2;

  @NonNull
  public final FrameLayout videoTabFrames;

  @NonNull
  public final LinearLayout weblinks;

  /**
   * Only reachable through bind, which guarantees every argument is non-null; the argument order
   * must match the call in bind exactly, since many neighbouring parameters share a type and a
   * swap would still compile.
   */
  private DownloaderContainerLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageView actionHome, @NonNull RelativeLayout actionMoreOptions,
      @NonNull RelativeLayout actionPageLeft, @NonNull RelativeLayout actionPageRight,
      @NonNull ImageView actionThreedot, @NonNull TextView actionViewTabs,
      @NonNull ImageView closeFindInPage, @NonNull ImageView closeSearch,
      @NonNull ImageView crossBtmsheet, @NonNull DrawerLayout drawerLayout,
      @NonNull EditText editTextAddressBar, @NonNull LinearLayout extraFeatures,
      @NonNull RelativeLayout extraWeblinks, @NonNull LinearLayout findInPage,
      @NonNull RelativeLayout findInthePageText, @NonNull ImageView hideDownloadingBottom,
      @NonNull ImageView hideMoreOptions, @NonNull ImageView hideSearchbar,
      @NonNull NavigationView historyNav, @NonNull ImageView imgBackHistory,
      @NonNull ImageView imgBookmarkAddressBar, @NonNull ImageView imgClearAddressText,
      @NonNull ImageView imgDownloading, @NonNull ImageView imgPageRight,
      @NonNull ImageView imgShowHistory, @NonNull FrameLayout llBottom,
      @NonNull LinearLayout llBottomView, @NonNull RelativeLayout llDownloadBottom,
      @NonNull LinearLayout llOptionAddBookmark, @NonNull LinearLayout llOptionBookmarks,
      @NonNull LinearLayout llOptionDownloads, @NonNull LinearLayout llOptions,
      @NonNull ProgressBar loadingPageProgress, @NonNull ImageView menuHistoryNav,
      @NonNull RelativeLayout multipleTabs, @NonNull FrameLayout nativeAdHistory,
      @NonNull ImageView next, @NonNull ImageView previous, @NonNull LinearLayout print,
      @NonNull RelativeLayout rlAddressBar, @NonNull FrameLayout rlMoreOptions,
      @NonNull RelativeLayout rlSearch, @NonNull RecyclerView rvHistory,
      @NonNull RecyclerView rvQuickJumps, @NonNull LinearLayout screenshot,
      @NonNull SearchView searchInpage, @NonNull RelativeLayout searchText,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvVideosDownloadingCount,
      @NonNull TextView tvVideosDownloadingCount2, @NonNull FrameLayout videoTabFrames,
      @NonNull LinearLayout weblinks) {
    // Plain field assignments: no view is copied or inspected here, so the binding shares the live
    // views with the hierarchy.
    this.rootView = rootView;
    this.actionHome = actionHome;
    this.actionMoreOptions = actionMoreOptions;
    this.actionPageLeft = actionPageLeft;
    this.actionPageRight = actionPageRight;
    this.actionThreedot = actionThreedot;
    this.actionViewTabs = actionViewTabs;
    this.closeFindInPage = closeFindInPage;
    this.closeSearch = closeSearch;
    this.crossBtmsheet = crossBtmsheet;
    this.drawerLayout = drawerLayout;
    this.editTextAddressBar = editTextAddressBar;
    this.extraFeatures = extraFeatures;
    this.extraWeblinks = extraWeblinks;
    this.findInPage = findInPage;
    this.findInthePageText = findInthePageText;
    this.hideDownloadingBottom = hideDownloadingBottom;
    this.hideMoreOptions = hideMoreOptions;
    this.hideSearchbar = hideSearchbar;
    this.historyNav = historyNav;
    this.imgBackHistory = imgBackHistory;
    this.imgBookmarkAddressBar = imgBookmarkAddressBar;
    this.imgClearAddressText = imgClearAddressText;
    this.imgDownloading = imgDownloading;
    this.imgPageRight = imgPageRight;
    this.imgShowHistory = imgShowHistory;
    this.llBottom = llBottom;
    this.llBottomView = llBottomView;
    this.llDownloadBottom = llDownloadBottom;
    this.llOptionAddBookmark = llOptionAddBookmark;
    this.llOptionBookmarks = llOptionBookmarks;
    this.llOptionDownloads = llOptionDownloads;
    this.llOptions = llOptions;
    this.loadingPageProgress = loadingPageProgress;
    this.menuHistoryNav = menuHistoryNav;
    this.multipleTabs = multipleTabs;
    this.nativeAdHistory = nativeAdHistory;
    this.next = next;
    this.previous = previous;
    this.print = print;
    this.rlAddressBar = rlAddressBar;
    this.rlMoreOptions = rlMoreOptions;
    this.rlSearch = rlSearch;
    this.rvHistory = rvHistory;
    this.rvQuickJumps = rvQuickJumps;
    this.screenshot = screenshot;
    this.searchInpage = searchInpage;
    this.searchText = searchText;
    this.toolbar = toolbar;
    this.tvVideosDownloadingCount = tvVideosDownloadingCount;
    this.tvVideosDownloadingCount2 = tvVideosDownloadingCount2;
    this.videoTabFrames = videoTabFrames;
    this.weblinks = weblinks;
  }

  /**
   * Narrows the ViewBinding return type to DrawerLayout, which is valid because bind refuses any
   * root that is not a DrawerLayout.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a tree with no parent, for example one later given to an activity as
   * its whole content.
   */
  @NonNull
  public static DownloaderContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means no layout params come from a parent,
    // and the parent.addView branch in the other overload is never reached.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the method calls
   * parent.addView directly; with attachToParent false a null parent is accepted.
   */
  @NonNull
  public static DownloaderContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach.
    // LayoutInflater then returns the layout's own root rather than the parent, which is what bind
    // needs, and a non-null parent still supplies matching layout params.
    View root = inflater.inflate(AppResources.layout.downloader_container_layout, parent, false);
    // Attaching by hand after inflation gives the same end result as inflating with attachToRoot
    // true, while keeping root pointed at the inflated DrawerLayout instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind propagates from here; when attachToParent was true the root has already
    // been added to parent before bind runs.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a DrawerLayout containing every required ID below the
   * root. It throws NullPointerException naming the first missing ID, or ClassCastException if a
   * found view, or the root, is not of the expected class.
   */
  @NonNull
  public static DownloaderContainerLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when a lookup fails this still holds the ID that was not
    // found and the message after the labeled block can name it.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks out to the throw at the end,
    // and only the complete path reaches the return inside the block.
    missingId: {
      // Lookups run in this fixed order, and the error names the first missing ID in this
      // sequence; if action_home and a later ID are both missing, only action_home is reported.
      id = AppResources.id.action_home;
      // ViewBindings.findChildViewById searches below rootView for the ID; the generic return is
      // assigned to ImageView, so a view of another class under this ID fails with
      // ClassCastException rather than returning null.
      ImageView actionHome = ViewBindings.findChildViewById(rootView, id);
      if (actionHome == null) {
        break missingId;
      }

      id = AppResources.id.action_more_options;
      RelativeLayout actionMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (actionMoreOptions == null) {
        break missingId;
      }

      id = AppResources.id.action_page_left;
      RelativeLayout actionPageLeft = ViewBindings.findChildViewById(rootView, id);
      if (actionPageLeft == null) {
        break missingId;
      }

      id = AppResources.id.action_page_right;
      RelativeLayout actionPageRight = ViewBindings.findChildViewById(rootView, id);
      if (actionPageRight == null) {
        break missingId;
      }

      id = AppResources.id.action_threedot;
      ImageView actionThreedot = ViewBindings.findChildViewById(rootView, id);
      if (actionThreedot == null) {
        break missingId;
      }

      id = AppResources.id.action_view_tabs;
      TextView actionViewTabs = ViewBindings.findChildViewById(rootView, id);
      if (actionViewTabs == null) {
        break missingId;
      }

      id = AppResources.id.close_find_in_page;
      ImageView closeFindInPage = ViewBindings.findChildViewById(rootView, id);
      if (closeFindInPage == null) {
        break missingId;
      }

      id = AppResources.id.close_search;
      ImageView closeSearch = ViewBindings.findChildViewById(rootView, id);
      if (closeSearch == null) {
        break missingId;
      }

      id = AppResources.id.cross_btmsheet;
      ImageView crossBtmsheet = ViewBindings.findChildViewById(rootView, id);
      if (crossBtmsheet == null) {
        break missingId;
      }

      // Unchecked cast of the root: a non-DrawerLayout root throws ClassCastException here, but
      // only after the nine lookups above succeed; if one of those IDs is missing, the caller sees
      // the NullPointerException for that ID instead.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The remaining lookups follow the same pattern: set id, find the view, and break to the
      // throw on null.
      id = AppResources.id.edit_text_address_bar;
      EditText editTextAddressBar = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddressBar == null) {
        break missingId;
      }

      id = AppResources.id.extra_features;
      LinearLayout extraFeatures = ViewBindings.findChildViewById(rootView, id);
      if (extraFeatures == null) {
        break missingId;
      }

      id = AppResources.id.extra_weblinks;
      RelativeLayout extraWeblinks = ViewBindings.findChildViewById(rootView, id);
      if (extraWeblinks == null) {
        break missingId;
      }

      id = AppResources.id.find_in_page;
      LinearLayout findInPage = ViewBindings.findChildViewById(rootView, id);
      if (findInPage == null) {
        break missingId;
      }

      id = AppResources.id.find_inthe_page_text;
      RelativeLayout findInthePageText = ViewBindings.findChildViewById(rootView, id);
      if (findInthePageText == null) {
        break missingId;
      }

      id = AppResources.id.hide_downloading_bottom;
      ImageView hideDownloadingBottom = ViewBindings.findChildViewById(rootView, id);
      if (hideDownloadingBottom == null) {
        break missingId;
      }

      id = AppResources.id.hide_more_options;
      ImageView hideMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (hideMoreOptions == null) {
        break missingId;
      }

      id = AppResources.id.hide_searchbar;
      ImageView hideSearchbar = ViewBindings.findChildViewById(rootView, id);
      if (hideSearchbar == null) {
        break missingId;
      }

      id = AppResources.id.history_nav;
      NavigationView historyNav = ViewBindings.findChildViewById(rootView, id);
      if (historyNav == null) {
        break missingId;
      }

      id = AppResources.id.img_back_history;
      ImageView imgBackHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgBackHistory == null) {
        break missingId;
      }

      id = AppResources.id.img_bookmark_address_bar;
      ImageView imgBookmarkAddressBar = ViewBindings.findChildViewById(rootView, id);
      if (imgBookmarkAddressBar == null) {
        break missingId;
      }

      id = AppResources.id.img_clear_address_text;
      ImageView imgClearAddressText = ViewBindings.findChildViewById(rootView, id);
      if (imgClearAddressText == null) {
        break missingId;
      }

      id = AppResources.id.img_downloading;
      ImageView imgDownloading = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloading == null) {
        break missingId;
      }

      id = AppResources.id.img_page_right;
      ImageView imgPageRight = ViewBindings.findChildViewById(rootView, id);
      if (imgPageRight == null) {
        break missingId;
      }

      id = AppResources.id.img_show_history;
      ImageView imgShowHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgShowHistory == null) {
        break missingId;
      }

      id = AppResources.id.ll_bottom;
      FrameLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = AppResources.id.ll_bottom_view;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = AppResources.id.ll_download_bottom;
      RelativeLayout llDownloadBottom = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadBottom == null) {
        break missingId;
      }

      id = AppResources.id.ll_option_add_bookmark;
      LinearLayout llOptionAddBookmark = ViewBindings.findChildViewById(rootView, id);
      if (llOptionAddBookmark == null) {
        break missingId;
      }

      id = AppResources.id.ll_option_bookmarks;
      LinearLayout llOptionBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (llOptionBookmarks == null) {
        break missingId;
      }

      id = AppResources.id.ll_option_downloads;
      LinearLayout llOptionDownloads = ViewBindings.findChildViewById(rootView, id);
      if (llOptionDownloads == null) {
        break missingId;
      }

      id = AppResources.id.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      // The resource ID here is loadingPageProgress, the same spelling as the field, unlike the
      // underscore-separated IDs around it; the name must match the layout's ID exactly or this
      // lookup returns null.
      id = AppResources.id.loadingPageProgress;
      ProgressBar loadingPageProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingPageProgress == null) {
        break missingId;
      }

      id = AppResources.id.menu_history_nav;
      ImageView menuHistoryNav = ViewBindings.findChildViewById(rootView, id);
      if (menuHistoryNav == null) {
        break missingId;
      }

      id = AppResources.id.multiple_tabs;
      RelativeLayout multipleTabs = ViewBindings.findChildViewById(rootView, id);
      if (multipleTabs == null) {
        break missingId;
      }

      id = AppResources.id.native_ad_history;
      FrameLayout nativeAdHistory = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdHistory == null) {
        break missingId;
      }

      id = AppResources.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = AppResources.id.previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = AppResources.id.print;
      LinearLayout print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      id = AppResources.id.rl_address_bar;
      RelativeLayout rlAddressBar = ViewBindings.findChildViewById(rootView, id);
      if (rlAddressBar == null) {
        break missingId;
      }

      id = AppResources.id.rl_more_options;
      FrameLayout rlMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreOptions == null) {
        break missingId;
      }

      id = AppResources.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = AppResources.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = AppResources.id.rv_quick_jumps;
      RecyclerView rvQuickJumps = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickJumps == null) {
        break missingId;
      }

      id = AppResources.id.screenshot;
      LinearLayout screenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenshot == null) {
        break missingId;
      }

      id = AppResources.id.search_inpage;
      SearchView searchInpage = ViewBindings.findChildViewById(rootView, id);
      if (searchInpage == null) {
        break missingId;
      }

      id = AppResources.id.search_text;
      RelativeLayout searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.tv_videos_downloading_count;
      TextView tvVideosDownloadingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideosDownloadingCount == null) {
        break missingId;
      }

      // Distinct ID from tv_videos_downloading_count above; both must exist in the layout for
      // binding to succeed.
      id = AppResources.id.tv_videos_downloading_count_2;
      TextView tvVideosDownloadingCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVideosDownloadingCount2 == null) {
        break missingId;
      }

      id = AppResources.id.video_tab_frames;
      FrameLayout videoTabFrames = ViewBindings.findChildViewById(rootView, id);
      if (videoTabFrames == null) {
        break missingId;
      }

      // Last required lookup; passing this check means every local passed to the constructor is
      // non-null.
      id = AppResources.id.weblinks;
      LinearLayout weblinks = ViewBindings.findChildViewById(rootView, id);
      if (weblinks == null) {
        break missingId;
      }

      // Casts rootView again for the private rootView field; it cannot fail here because the same
      // cast already succeeded for drawerLayout.
      return new DownloaderContainerLayoutBinding((DrawerLayout) rootView, actionHome,
          actionMoreOptions, actionPageLeft, actionPageRight, actionThreedot, actionViewTabs,
          closeFindInPage, closeSearch, crossBtmsheet, drawerLayout, editTextAddressBar,
          extraFeatures, extraWeblinks, findInPage, findInthePageText, hideDownloadingBottom,
          hideMoreOptions, hideSearchbar, historyNav, imgBackHistory, imgBookmarkAddressBar,
          imgClearAddressText, imgDownloading, imgPageRight, imgShowHistory, llBottom, llBottomView,
          llDownloadBottom, llOptionAddBookmark, llOptionBookmarks, llOptionDownloads, llOptions,
          loadingPageProgress, menuHistoryNav, multipleTabs, nativeAdHistory, next, previous, print,
          rlAddressBar, rlMoreOptions, rlSearch, rvHistory, rvQuickJumps, screenshot, searchInpage,
          searchText, toolbar, tvVideosDownloadingCount, tvVideosDownloadingCount2, videoTabFrames,
          weblinks);
    }
    // Only reached through a break out of missingId; getResourceName turns the numeric ID left in
    // id into its package:type/entry name, so a missing action_home view is reported with a name
    // ending in id/action_home.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name, so a layout variant that omits
    // any required view fails at bind time instead of handing out a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
