/*
 * Gathers the views of the activity_add_shortcut layout into one object, so callers reach them
 * through typed fields instead of repeated lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each required child by ID in a fixed order, wraps the
 * bottomnavigation child in its own LayoutBinding, and only then calls the private constructor.
 * Since bind is the only way to get an instance, every field of a returned binding refers to a
 * view that was found, and a missing ID stops construction with a NullPointerException that names
 * it.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAddShortcutBinding implements ViewBinding {
  /**
   * The root of the inflated tree, reached through getRoot so that code holding only the
   * ViewBinding type can still get at it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainerHomescreen;

  @NonNull
  public final TextView addTheFolder;

  @NonNull
  public final ImageView adddSortcut;

  @NonNull
  public final RelativeLayout addshortcutAdScreen;

  @NonNull
  public final FrameLayout backk;

  @NonNull
  public final ImageView backkIcon;

  /**
   * Holds the nested binding built from the bottomnavigation child rather than the View itself, so
   * that layout's own views are reached through this field.
   */
  @NonNull
  public final LayoutBinding bottomnavigation;

  @NonNull
  public final ImageView closeCross;

  @NonNull
  public final Button done;

  @NonNull
  public final LinearLayout editRearrangeView;

  @NonNull
  public final LinearLayout editTxt;

  @NonNull
  public final LinearLayout emptyShortcutState;

  @NonNull
  public final RecyclerView folderListOne;

  @NonNull
  public final RecyclerView folderListSecond;

  @NonNull
  public final RecyclerView folderListThird;

  @NonNull
  public final TextView headlineTxt;

  @NonNull
  public final ProgressBar mProgressDialog;

  @NonNull
  public final FrameLayout mbannerAdHolder;

  @NonNull
  public final FrameLayout mfragmentHolder;

  @NonNull
  public final TextView more;

  @NonNull
  public final LinearLayout rearrangeTxt;

  @NonNull
  public final FrameLayout shortcutNativeAdContainer;

  @NonNull
  public final ImageView tempArrow;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textSortcut;

  @NonNull
  public final RecyclerView toolsList;

  /**
   * Private, so bind is the only caller; it stores each argument as given and runs no checks,
   * because bind has already rejected every null lookup.
   */
  private ActivityAddShortcutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainerHomescreen, @NonNull TextView addTheFolder,
      @NonNull ImageView adddSortcut, @NonNull RelativeLayout addshortcutAdScreen,
      @NonNull FrameLayout backk, @NonNull ImageView backkIcon,
      @NonNull LayoutBinding bottomnavigation, @NonNull ImageView closeCross, @NonNull Button done,
      @NonNull LinearLayout editRearrangeView, @NonNull LinearLayout editTxt,
      @NonNull LinearLayout emptyShortcutState, @NonNull RecyclerView folderListOne,
      @NonNull RecyclerView folderListSecond, @NonNull RecyclerView folderListThird,
      @NonNull TextView headlineTxt, @NonNull ProgressBar mProgressDialog,
      @NonNull FrameLayout mbannerAdHolder, @NonNull FrameLayout mfragmentHolder,
      @NonNull TextView more, @NonNull LinearLayout rearrangeTxt,
      @NonNull FrameLayout shortcutNativeAdContainer, @NonNull ImageView tempArrow,
      @NonNull TextView textInfo, @NonNull TextView textSortcut, @NonNull RecyclerView toolsList) {
    // All fields are final, so the views a binding points to never change after this constructor
    // returns.
    this.rootView = rootView;
    this.adContainerHomescreen = adContainerHomescreen;
    this.addTheFolder = addTheFolder;
    this.adddSortcut = adddSortcut;
    this.addshortcutAdScreen = addshortcutAdScreen;
    this.backk = backk;
    this.backkIcon = backkIcon;
    this.bottomnavigation = bottomnavigation;
    this.closeCross = closeCross;
    this.done = done;
    this.editRearrangeView = editRearrangeView;
    this.editTxt = editTxt;
    this.emptyShortcutState = emptyShortcutState;
    this.folderListOne = folderListOne;
    this.folderListSecond = folderListSecond;
    this.folderListThird = folderListThird;
    this.headlineTxt = headlineTxt;
    this.mProgressDialog = mProgressDialog;
    this.mbannerAdHolder = mbannerAdHolder;
    this.mfragmentHolder = mfragmentHolder;
    this.more = more;
    this.rearrangeTxt = rearrangeTxt;
    this.shortcutNativeAdContainer = shortcutNativeAdContainer;
    this.tempArrow = tempArrow;
    this.textInfo = textInfo;
    this.textSortcut = textSortcut;
    this.toolsList = toolsList;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, so getRoot() and the view given to bind
   * are one object.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the inflater has no container to build layout
    // parameters from and the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the inflater returns
    // the layout's own root rather than parent; parent is still passed so the root gets layout
    // parameters that fit it.
    View root = inflater.inflate(com.simplemobiletools.filemanager.pro.AppResources.layout.activity_add_shortcut, parent, false);
    // Attaching is done by hand, so parent must be non-null whenever attachToParent is true,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the same root whether or not it was attached, so attaching does not change which
    // views are found.
    return bind(root);
  }

  /**
   * The rootView given here must be a FrameLayout, or the cast in the constructor call fails with
   * ClassCastException once every lookup has succeeded.
   */
  @NonNull
  public static ActivityAddShortcutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump to the shared throw with a break. id is
    // reassigned before each lookup, so after a break it still holds the ID that was not found.
    // For example, if ad_container_homescreen is found but add_the_folder is not, id holds
    // add_the_folder's value at the break and the message names add_the_folder.
    missingId: {
      id = com.simplemobiletools.filemanager.pro.AppResources.id.ad_container_homescreen;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its result is
      // cast to the declared type on assignment, so a view of another class under this ID fails
      // with ClassCastException rather than returning null.
      FrameLayout adContainerHomescreen = ViewBindings.findChildViewById(rootView, id);
      if (adContainerHomescreen == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.add_the_folder;
      TextView addTheFolder = ViewBindings.findChildViewById(rootView, id);
      if (addTheFolder == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.addd_sortcut;
      ImageView adddSortcut = ViewBindings.findChildViewById(rootView, id);
      if (adddSortcut == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.addshortcut_ad_screen;
      RelativeLayout addshortcutAdScreen = ViewBindings.findChildViewById(rootView, id);
      if (addshortcutAdScreen == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.backk;
      FrameLayout backk = ViewBindings.findChildViewById(rootView, id);
      if (backk == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.backk_icon;
      ImageView backkIcon = ViewBindings.findChildViewById(rootView, id);
      if (backkIcon == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.bottomnavigation;
      // Looked up as a plain View because it is passed to LayoutBinding.bind next; the null check
      // here runs before that call.
      View bottomnavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomnavigation == null) {
        break missingId;
      }
      // Only the LayoutBinding built from this view reaches the constructor; the View itself is
      // not stored.
      LayoutBinding bottomnavigationBinding = LayoutBinding.bind(bottomnavigation);

      id = com.simplemobiletools.filemanager.pro.AppResources.id.close_cross;
      ImageView closeCross = ViewBindings.findChildViewById(rootView, id);
      if (closeCross == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.edit_rearrange_view;
      LinearLayout editRearrangeView = ViewBindings.findChildViewById(rootView, id);
      if (editRearrangeView == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.edit_txt;
      LinearLayout editTxt = ViewBindings.findChildViewById(rootView, id);
      if (editTxt == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.empty_shortcut_state;
      LinearLayout emptyShortcutState = ViewBindings.findChildViewById(rootView, id);
      if (emptyShortcutState == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.folder_list_one;
      RecyclerView folderListOne = ViewBindings.findChildViewById(rootView, id);
      if (folderListOne == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.folder_list_second;
      RecyclerView folderListSecond = ViewBindings.findChildViewById(rootView, id);
      if (folderListSecond == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.folder_list_third;
      RecyclerView folderListThird = ViewBindings.findChildViewById(rootView, id);
      if (folderListThird == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.headline_txt;
      TextView headlineTxt = ViewBindings.findChildViewById(rootView, id);
      if (headlineTxt == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.mProgressDialog;
      ProgressBar mProgressDialog = ViewBindings.findChildViewById(rootView, id);
      if (mProgressDialog == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.mbanner_ad_holder;
      FrameLayout mbannerAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (mbannerAdHolder == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.mfragment_holder;
      FrameLayout mfragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (mfragmentHolder == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.rearrange_txt;
      LinearLayout rearrangeTxt = ViewBindings.findChildViewById(rootView, id);
      if (rearrangeTxt == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.shortcut_native_ad_container;
      FrameLayout shortcutNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (shortcutNativeAdContainer == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.temp_arrow;
      ImageView tempArrow = ViewBindings.findChildViewById(rootView, id);
      if (tempArrow == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.text_sortcut;
      TextView textSortcut = ViewBindings.findChildViewById(rootView, id);
      if (textSortcut == null) {
        break missingId;
      }

      // The last lookup. If it succeeds, every required view is present and the block returns
      // instead of falling through to the throw.
      id = com.simplemobiletools.filemanager.pro.AppResources.id.tools_list;
      RecyclerView toolsList = ViewBindings.findChildViewById(rootView, id);
      if (toolsList == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned a view; the cast assumes the layout root is a
      // FrameLayout.
      return new ActivityAddShortcutBinding((FrameLayout) rootView, adContainerHomescreen,
          addTheFolder, adddSortcut, addshortcutAdScreen, backk, backkIcon, bottomnavigationBinding,
          closeCross, done, editRearrangeView, editTxt, emptyShortcutState, folderListOne,
          folderListSecond, folderListThird, headlineTxt, mProgressDialog, mbannerAdHolder,
          mfragmentHolder, more, rearrangeTxt, shortcutNativeAdContainer, tempArrow, textInfo,
          textSortcut, toolsList);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message shows the ID as written in the layout rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
