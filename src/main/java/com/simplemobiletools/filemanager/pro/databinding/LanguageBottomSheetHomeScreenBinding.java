/*
 * Binds the language bottom sheet, a LinearLayout holding a cancel icon, a title text, a further
 * LinearLayout and a RecyclerView, and exposes each as a typed field. inflate creates the sheet
 * from its layout and hands it to bind. bind looks the four children up by resource ID in a fixed
 * order and constructs the binding only when all of them exist. A missing child ends the lookup
 * early and raises a NullPointerException naming that child's resource.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class LanguageBottomSheetHomeScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelLanguage;

  @NonNull
  public final TextView chooseLang;

  /**
   * Typed as LinearLayout, so the view carrying this ID must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout moreLangauge;

  @NonNull
  public final RecyclerView recyclerView;

  private LanguageBottomSheetHomeScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelLanguage, @NonNull TextView chooseLang,
      @NonNull LinearLayout moreLangauge, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancelLanguage = cancelLanguage;
    this.chooseLang = chooseLang;
    this.moreLangauge = moreLangauge;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageBottomSheetHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageBottomSheetHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. The sheet is attached by hand afterwards so
    // bind receives the sheet root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.language_bottom_sheet_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageBottomSheetHomeScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel_language, choose_lang, more_langauge, recyclerView, and each
    // records its ID in id first. The first null breaks out with id pointing at that view. For
    // example, if choose_lang is absent, the error names it and the later views are not searched.
    missingId: {
      id = AppResources.id.cancel_language;
      ImageView cancelLanguage = ViewBindings.findChildViewById(rootView, id);
      if (cancelLanguage == null) {
        break missingId;
      }

      id = AppResources.id.choose_lang;
      TextView chooseLang = ViewBindings.findChildViewById(rootView, id);
      if (chooseLang == null) {
        break missingId;
      }

      id = AppResources.id.more_langauge;
      LinearLayout moreLangauge = ViewBindings.findChildViewById(rootView, id);
      if (moreLangauge == null) {
        break missingId;
      }

      id = AppResources.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new LanguageBottomSheetHomeScreenBinding((LinearLayout) rootView, cancelLanguage,
          chooseLang, moreLangauge, recyclerView);
    }
    // Reached only by a break out of the block above, with id holding the missing child's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
