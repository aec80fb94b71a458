/*
 * Binds the burger-menu settings layout, activity_settings_burger, whose root is a ScrollView, to
 * thirty-one typed public view fields plus the private root. inflate creates the tree from that
 * layout and passes it to bind. bind resolves each child by id in the order written, stops at the
 * first absent one and throws; otherwise it builds the object through the private constructor.
 * settingsParent is not searched for but taken from the root itself, so it and getRoot return the
 * same ScrollView. Callers wire up the rows, switches, images and ad frame through the public
 * final fields.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class ActivitySettingsBurgerBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the same object as settingsParent.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout aboutUs;

  @NonNull
  public final LinearLayout appFeatures;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout btnGoPremium;

  @NonNull
  public final LinearLayout btnGoRestore;

  @NonNull
  public final LinearLayout alterel;

  @NonNull
  public final LinearLayout clearBrowser;

  @NonNull
  public final LinearLayout clearCache;

  @NonNull
  public final LinearLayout clearCookies;

  @NonNull
  public final Switch darkMode;

  @NonNull
  public final ImageView defBrImg;

  @NonNull
  public final RelativeLayout defaultbrowser;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final LinearLayout fastcharge;

  @NonNull
  public final LinearLayout feedback;

  @NonNull
  public final TextView fileManag;

  @NonNull
  public final LinearLayout filterDuplicate;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final LinearLayout inviteFmg;

  @NonNull
  public final LinearLayout languageActivity;

  @NonNull
  public final LinearLayout legal;

  @NonNull
  public final LinearLayout moreApps;

  @NonNull
  public final FrameLayout nativeAd;

  @NonNull
  public final LinearLayout nightMode;

  @NonNull
  public final TextView noAdsText;

  @NonNull
  public final LinearLayout notesScreen;

  @NonNull
  public final LinearLayout privacyPolicy;

  @NonNull
  public final Switch setDefBrowser;

  /**
   * Set from the root by a cast in bind, not by an id lookup, so it never differs from rootView.
   */
  @NonNull
  public final ScrollView settingsParent;

  @NonNull
  public final ImageView twitter;

  @NonNull
  public final LinearLayout widgetActivity;

  /**
   * Private, so bind is the sole creator and no field can be null; the argument order must match
   * bind's constructor call at the end of its block, since many parameters share the LinearLayout
   * type and a swap would still compile.
   */
  private ActivitySettingsBurgerBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout aboutUs, @NonNull LinearLayout appFeatures, @NonNull ImageView back,
      @NonNull LinearLayout btnGoPremium, @NonNull LinearLayout btnGoRestore,
      @NonNull LinearLayout alterel, @NonNull LinearLayout clearBrowser,
      @NonNull LinearLayout clearCache, @NonNull LinearLayout clearCookies,
      @NonNull Switch darkMode, @NonNull ImageView defBrImg,
      @NonNull RelativeLayout defaultbrowser, @NonNull ImageView facebook,
      @NonNull LinearLayout fastcharge, @NonNull LinearLayout feedback, @NonNull TextView fileManag,
      @NonNull LinearLayout filterDuplicate, @NonNull ImageView instagram,
      @NonNull LinearLayout inviteFmg, @NonNull LinearLayout languageActivity,
      @NonNull LinearLayout legal, @NonNull LinearLayout moreApps, @NonNull FrameLayout nativeAd,
      @NonNull LinearLayout nightMode, @NonNull TextView noAdsText,
      @NonNull LinearLayout notesScreen, @NonNull LinearLayout privacyPolicy,
      @NonNull Switch setDefBrowser, @NonNull ScrollView settingsParent, @NonNull ImageView twitter,
      @NonNull LinearLayout widgetActivity) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.appFeatures = appFeatures;
    this.back = back;
    this.btnGoPremium = btnGoPremium;
    this.btnGoRestore = btnGoRestore;
    this.alterel = alterel;
    this.clearBrowser = clearBrowser;
    this.clearCache = clearCache;
    this.clearCookies = clearCookies;
    this.darkMode = darkMode;
    this.defBrImg = defBrImg;
    this.defaultbrowser = defaultbrowser;
    this.facebook = facebook;
    this.fastcharge = fastcharge;
    this.feedback = feedback;
    this.fileManag = fileManag;
    this.filterDuplicate = filterDuplicate;
    this.instagram = instagram;
    this.inviteFmg = inviteFmg;
    this.languageActivity = languageActivity;
    this.legal = legal;
    this.moreApps = moreApps;
    this.nativeAd = nativeAd;
    this.nightMode = nightMode;
    this.noAdsText = noAdsText;
    this.notesScreen = notesScreen;
    this.privacyPolicy = privacyPolicy;
    this.setDefBrowser = setDefBrowser;
    this.settingsParent = settingsParent;
    this.twitter = twitter;
    this.widgetActivity = widgetActivity;
  }

  /**
   * Returns the ScrollView that bind received, which callers pass to setContentView or add to a
   * container.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBurgerBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent and no attaching, leaving the caller to place getRoot
    // where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBurgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater never attaches; the parent, when given, only
    // supplies layout params, and the addView below does any attaching.
    View root = inflater.inflate(AppResources.layout.activity_settings_burger, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that ask for attaching
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding over an already inflated tree, for example one that a fragment or adapter
   * inflated itself; the view must be the root of activity_settings_burger.
   */
  @NonNull
  public static ActivitySettingsBurgerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below first writes its id to id and breaks out on null, so control reaches the
    // throw after the block only with id set to the first missing view. For example, if both
    // clear_cache and legal were absent, the message would name clear_cache, because it is checked
    // earlier.
    missingId: {
      id = AppResources.id.about_us;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, which is why the root is never obtained this way.
      LinearLayout aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = AppResources.id.app_features;
      LinearLayout appFeatures = ViewBindings.findChildViewById(rootView, id);
      if (appFeatures == null) {
        break missingId;
      }

      id = AppResources.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = AppResources.id.btnGoPremium;
      LinearLayout btnGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPremium == null) {
        break missingId;
      }

      id = AppResources.id.btnGoRestore;
      LinearLayout btnGoRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnGoRestore == null) {
        break missingId;
      }

      id = AppResources.id.alterel;
      LinearLayout alterel = ViewBindings.findChildViewById(rootView, id);
      if (alterel == null) {
        break missingId;
      }

      id = AppResources.id.clear_browser;
      LinearLayout clearBrowser = ViewBindings.findChildViewById(rootView, id);
      if (clearBrowser == null) {
        break missingId;
      }

      id = AppResources.id.clear_cache;
      LinearLayout clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = AppResources.id.clear_cookies;
      LinearLayout clearCookies = ViewBindings.findChildViewById(rootView, id);
      if (clearCookies == null) {
        break missingId;
      }

      id = AppResources.id.dark_mode;
      Switch darkMode = ViewBindings.findChildViewById(rootView, id);
      if (darkMode == null) {
        break missingId;
      }

      id = AppResources.id.def_br_img;
      ImageView defBrImg = ViewBindings.findChildViewById(rootView, id);
      if (defBrImg == null) {
        break missingId;
      }

      id = AppResources.id.defaultbrowser;
      RelativeLayout defaultbrowser = ViewBindings.findChildViewById(rootView, id);
      if (defaultbrowser == null) {
        break missingId;
      }

      id = AppResources.id.facebook;
      ImageView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = AppResources.id.fastcharge;
      LinearLayout fastcharge = ViewBindings.findChildViewById(rootView, id);
      if (fastcharge == null) {
        break missingId;
      }

      id = AppResources.id.feedback;
      LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = AppResources.id.file_manag;
      TextView fileManag = ViewBindings.findChildViewById(rootView, id);
      if (fileManag == null) {
        break missingId;
      }

      id = AppResources.id.filter_duplicate;
      LinearLayout filterDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (filterDuplicate == null) {
        break missingId;
      }

      id = AppResources.id.instagram;
      ImageView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = AppResources.id.invite_fmg;
      LinearLayout inviteFmg = ViewBindings.findChildViewById(rootView, id);
      if (inviteFmg == null) {
        break missingId;
      }

      id = AppResources.id.language_activity;
      LinearLayout languageActivity = ViewBindings.findChildViewById(rootView, id);
      if (languageActivity == null) {
        break missingId;
      }

      id = AppResources.id.legal;
      LinearLayout legal = ViewBindings.findChildViewById(rootView, id);
      if (legal == null) {
        break missingId;
      }

      id = AppResources.id.more_apps;
      LinearLayout moreApps = ViewBindings.findChildViewById(rootView, id);
      if (moreApps == null) {
        break missingId;
      }

      id = AppResources.id.native_ad;
      FrameLayout nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = AppResources.id.night_mode;
      LinearLayout nightMode = ViewBindings.findChildViewById(rootView, id);
      if (nightMode == null) {
        break missingId;
      }

      id = AppResources.id.no_ads_text;
      TextView noAdsText = ViewBindings.findChildViewById(rootView, id);
      if (noAdsText == null) {
        break missingId;
      }

      id = AppResources.id.notes_screen;
      LinearLayout notesScreen = ViewBindings.findChildViewById(rootView, id);
      if (notesScreen == null) {
        break missingId;
      }

      id = AppResources.id.privacy_policy;
      LinearLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = AppResources.id.set_def_browser;
      Switch setDefBrowser = ViewBindings.findChildViewById(rootView, id);
      if (setDefBrowser == null) {
        break missingId;
      }

      // The root is reused as settingsParent by cast; a root that is not a ScrollView throws
      // ClassCastException here, after all the earlier lookups have already passed.
      ScrollView settingsParent = (ScrollView) rootView;

      id = AppResources.id.twitter;
      ImageView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = AppResources.id.widget_activity;
      LinearLayout widgetActivity = ViewBindings.findChildViewById(rootView, id);
      if (widgetActivity == null) {
        break missingId;
      }

      // With every view resolved, the root is cast again for the private rootView field, leaving
      // two references to one object.
      return new ActivitySettingsBurgerBinding((ScrollView) rootView, aboutUs, appFeatures, back,
          btnGoPremium, btnGoRestore, alterel, clearBrowser, clearCache, clearCookies, darkMode,
          defBrImg, defaultbrowser, facebook, fastcharge, feedback, fileManag, filterDuplicate,
          instagram, inviteFmg, languageActivity, legal, moreApps, nativeAd, nightMode, noAdsText,
          notesScreen, privacyPolicy, setDefBrowser, settingsParent, twitter, widgetActivity);
    }
    // getResourceName maps the stored id to its package:type/name string; the error is a
    // NullPointerException built with that name, not a null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
