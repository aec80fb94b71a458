/*
 * Holds typed references to every required view of one screen layout, plus a nested binding for an
 * included view. The views include a search bar and text box, several RecyclerViews, image
 * buttons, text counters, an ad holder, a progress wheel and a scroll container. Construction goes
 * through inflate, which loads the layout and calls bind, or through bind directly on an existing
 * root. bind resolves the children one at a time in a fixed order. The first child that cannot be
 * found ends the lookup and raises a NullPointerException naming it, so the constructor only ever
 * receives non-null arguments.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.resources.AppProgressWheel;
import com.example.resources.FixFocusErrorNestedScrollView;
import com.velvatra.videodownloader.AppResources;

public final class LayoutVideoDownloaderHomeScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnDownloadContainer;

  @NonNull
  public final ImageView historySearchIcon;

  @NonNull
  public final LinearLayout historyStrip;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final ImageView historyViewAll;

  @NonNull
  public final RelativeLayout historyViewAllHolder;

  @NonNull
  public final RecyclerView homeSites;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final AppCompatImageView imgDownloads;

  @NonNull
  public final AppCompatImageView imgDownloadsIcon;

  @NonNull
  public final AppCompatImageView imgVideoDownloaderSetting;

  /**
   * This is a nested binding over the included layout's root, not a View. Its own children are
   * resolved by its bind.
   */
  @NonNull
  public final DownloadTypeHomeViewBinding includeDownloadType;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final AppProgressWheel loader;

  @NonNull
  public final LinearLayout mainViewSearchBar;

  /**
   * This is not found by id. bind takes the root itself, so this is the same LinearLayout that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout mainparent;

  @NonNull
  public final AppCompatImageView menuItemClick;

  @NonNull
  public final FrameLayout nativeAdDownloader;

  @NonNull
  public final TextView noOfTabs;

  @NonNull
  public final ImageView premiumiconVd;

  @NonNull
  public final RelativeLayout recentHeader;

  @NonNull
  public final RecyclerView recentHistory;

  @NonNull
  public final ImageView recentViewAll;

  @NonNull
  public final RelativeLayout reels;

  @NonNull
  public final ImageView reelsIcon;

  @NonNull
  public final RecyclerView rvRecent;

  @NonNull
  public final FixFocusErrorNestedScrollView scrollView;

  @NonNull
  public final LinearLayout tabs;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvDownloadCount;

  @NonNull
  public final TextView visitedPageUrl;

  @NonNull
  public final EditText webBox;

  /**
   * The constructor is private and its only caller is bind, which has already checked every
   * argument for null. This is why the NonNull annotations hold for every instance.
   */
  private LayoutVideoDownloaderHomeScreenBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnDownloadContainer, @NonNull ImageView historySearchIcon,
      @NonNull LinearLayout historyStrip, @NonNull TextView historyTitle,
      @NonNull ImageView historyViewAll, @NonNull RelativeLayout historyViewAllHolder,
      @NonNull RecyclerView homeSites, @NonNull ImageView imgBack,
      @NonNull AppCompatImageView imgDownloads, @NonNull AppCompatImageView imgDownloadsIcon,
      @NonNull AppCompatImageView imgVideoDownloaderSetting,
      @NonNull DownloadTypeHomeViewBinding includeDownloadType, @NonNull ImageView ivInfo,
      @NonNull AppProgressWheel loader, @NonNull LinearLayout mainViewSearchBar,
      @NonNull LinearLayout mainparent, @NonNull AppCompatImageView menuItemClick,
      @NonNull FrameLayout nativeAdDownloader, @NonNull TextView noOfTabs,
      @NonNull ImageView premiumiconVd, @NonNull RelativeLayout recentHeader,
      @NonNull RecyclerView recentHistory, @NonNull ImageView recentViewAll,
      @NonNull RelativeLayout reels, @NonNull ImageView reelsIcon, @NonNull RecyclerView rvRecent,
      @NonNull FixFocusErrorNestedScrollView scrollView, @NonNull LinearLayout tabs,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvDownloadCount,
      @NonNull TextView visitedPageUrl, @NonNull EditText webBox) {
    this.rootView = rootView;
    this.btnDownloadContainer = btnDownloadContainer;
    this.historySearchIcon = historySearchIcon;
    this.historyStrip = historyStrip;
    this.historyTitle = historyTitle;
    this.historyViewAll = historyViewAll;
    this.historyViewAllHolder = historyViewAllHolder;
    this.homeSites = homeSites;
    this.imgBack = imgBack;
    this.imgDownloads = imgDownloads;
    this.imgDownloadsIcon = imgDownloadsIcon;
    this.imgVideoDownloaderSetting = imgVideoDownloaderSetting;
    this.includeDownloadType = includeDownloadType;
    this.ivInfo = ivInfo;
    this.loader = loader;
    this.mainViewSearchBar = mainViewSearchBar;
    this.mainparent = mainparent;
    this.menuItemClick = menuItemClick;
    this.nativeAdDownloader = nativeAdDownloader;
    this.noOfTabs = noOfTabs;
    this.premiumiconVd = premiumiconVd;
    this.recentHeader = recentHeader;
    this.recentHistory = recentHistory;
    this.recentViewAll = recentViewAll;
    this.reels = reels;
    this.reelsIcon = reelsIcon;
    this.rvRecent = rvRecent;
    this.scrollView = scrollView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvDownloadCount = tvDownloadCount;
    this.visitedPageUrl = visitedPageUrl;
    this.webBox = webBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoDownloaderHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent-derived layout params and stays detached.
    // Callers must attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoDownloaderHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for it. Attachment is
    // left false and done by addView, which requires parent to be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(AppResources.layout.layout_video_downloader_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutVideoDownloaderHomeScreenBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Each step overwrites id before its lookup and breaks out on null, so the throw after the
      // block reports the first missing view in this order, and views after it are never looked
      // up. For instance, with every view present except no_of_tabs, the lookups pass through
      // native_ad_downloader, then id becomes no_of_tabs's id, and the exception names that entry.
      id = AppResources.id.btn_download_container;
      // A view found under the right id but of a different class is not treated as missing. The
      // generic result is cast on assignment and fails with ClassCastException instead of the
      // named NullPointerException.
      FrameLayout btnDownloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadContainer == null) {
        break missingId;
      }

      id = AppResources.id.historySearchIcon;
      ImageView historySearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (historySearchIcon == null) {
        break missingId;
      }

      id = AppResources.id.history_strip;
      LinearLayout historyStrip = ViewBindings.findChildViewById(rootView, id);
      if (historyStrip == null) {
        break missingId;
      }

      id = AppResources.id.historyTitle;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = AppResources.id.historyViewAll;
      ImageView historyViewAll = ViewBindings.findChildViewById(rootView, id);
      if (historyViewAll == null) {
        break missingId;
      }

      id = AppResources.id.history_view_all_holder;
      RelativeLayout historyViewAllHolder = ViewBindings.findChildViewById(rootView, id);
      if (historyViewAllHolder == null) {
        break missingId;
      }

      id = AppResources.id.homeSites;
      RecyclerView homeSites = ViewBindings.findChildViewById(rootView, id);
      if (homeSites == null) {
        break missingId;
      }

      id = AppResources.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = AppResources.id.img_downloads;
      AppCompatImageView imgDownloads = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloads == null) {
        break missingId;
      }

      id = AppResources.id.img_downloads_icon;
      AppCompatImageView imgDownloadsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadsIcon == null) {
        break missingId;
      }

      id = AppResources.id.img_video_downloader_setting;
      AppCompatImageView imgVideoDownloaderSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoDownloaderSetting == null) {
        break missingId;
      }

      id = AppResources.id.include_download_type;
      // This is fetched as a plain View, and the nested binding decides its type. A missing
      // include is reported under include_download_type by this method before the nested bind is
      // called.
      View includeDownloadType = ViewBindings.findChildViewById(rootView, id);
      if (includeDownloadType == null) {
        break missingId;
      }
      // Any checks on the include's own children happen inside DownloadTypeHomeViewBinding.bind,
      // not in this block.
      DownloadTypeHomeViewBinding binding_includeDownloadType = DownloadTypeHomeViewBinding.bind(includeDownloadType);

      id = AppResources.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = AppResources.id.loader;
      AppProgressWheel loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = AppResources.id.mainViewSearchBar;
      LinearLayout mainViewSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (mainViewSearchBar == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, and no break can happen here. id
      // therefore still holds mainViewSearchBar's id until the next lookup overwrites it. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout mainparent = (LinearLayout) rootView;

      id = AppResources.id.menu_item_click;
      AppCompatImageView menuItemClick = ViewBindings.findChildViewById(rootView, id);
      if (menuItemClick == null) {
        break missingId;
      }

      id = AppResources.id.native_ad_downloader;
      FrameLayout nativeAdDownloader = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdDownloader == null) {
        break missingId;
      }

      id = AppResources.id.no_of_tabs;
      TextView noOfTabs = ViewBindings.findChildViewById(rootView, id);
      if (noOfTabs == null) {
        break missingId;
      }

      id = AppResources.id.premiumicon_vd;
      ImageView premiumiconVd = ViewBindings.findChildViewById(rootView, id);
      if (premiumiconVd == null) {
        break missingId;
      }

      id = AppResources.id.recentHeader;
      RelativeLayout recentHeader = ViewBindings.findChildViewById(rootView, id);
      if (recentHeader == null) {
        break missingId;
      }

      id = AppResources.id.recentHistory;
      RecyclerView recentHistory = ViewBindings.findChildViewById(rootView, id);
      if (recentHistory == null) {
        break missingId;
      }

      id = AppResources.id.recentViewAll;
      ImageView recentViewAll = ViewBindings.findChildViewById(rootView, id);
      if (recentViewAll == null) {
        break missingId;
      }

      id = AppResources.id.reels;
      RelativeLayout reels = ViewBindings.findChildViewById(rootView, id);
      if (reels == null) {
        break missingId;
      }

      id = AppResources.id.reels_icon;
      ImageView reelsIcon = ViewBindings.findChildViewById(rootView, id);
      if (reelsIcon == null) {
        break missingId;
      }

      id = AppResources.id.rvRecent;
      RecyclerView rvRecent = ViewBindings.findChildViewById(rootView, id);
      if (rvRecent == null) {
        break missingId;
      }

      id = AppResources.id.scrollView;
      FixFocusErrorNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.id.tabs;
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.tv_download_count;
      TextView tvDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadCount == null) {
        break missingId;
      }

      id = AppResources.id.visitedPageUrl;
      TextView visitedPageUrl = ViewBindings.findChildViewById(rootView, id);
      if (visitedPageUrl == null) {
        break missingId;
      }

      id = AppResources.id.webBox;
      // webBox is the last required view. Control reaches the return only when it is found too.
      EditText webBox = ViewBindings.findChildViewById(rootView, id);
      if (webBox == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. Casting rootView again yields the object already
      // stored as mainparent, so rootView and mainparent hold one object.
      return new LayoutVideoDownloaderHomeScreenBinding((LinearLayout) rootView,
          btnDownloadContainer, historySearchIcon, historyStrip, historyTitle, historyViewAll,
          historyViewAllHolder, homeSites, imgBack, imgDownloads, imgDownloadsIcon,
          imgVideoDownloaderSetting, binding_includeDownloadType, ivInfo, loader, mainViewSearchBar,
          mainparent, menuItemClick, nativeAdDownloader, noOfTabs, premiumiconVd, recentHeader,
          recentHistory, recentViewAll, reels, reelsIcon, rvRecent, scrollView, tabs, toolbar,
          tvDownloadCount, visitedPageUrl, webBox);
    }
    // getResourceName maps the numeric id kept from the failed step to its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches the exception. It reaches whoever called bind or either
    // inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
