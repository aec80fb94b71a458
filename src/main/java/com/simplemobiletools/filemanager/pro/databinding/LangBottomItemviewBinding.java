/*
 * Binds a language list row held in a RelativeLayout, giving typed access to its language name,
 * country name and tick image. inflate builds the row from its layout and passes it to bind. bind
 * finds the three children by resource ID and fails with a NullPointerException naming the first
 * one it cannot find. getRoot returns the RelativeLayout itself.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class LangBottomItemviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView langName;

  @NonNull
  public final ImageView tick;

  private LangBottomItemviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView countryName, @NonNull TextView langName, @NonNull ImageView tick) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.langName = langName;
    this.tick = tick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LangBottomItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangBottomItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the row root, while the parent still supplies layout
    // params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.lang_bottom_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangBottomItemviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the ID that
    // was not found. For example, with country_name and lang_name present but tick absent, the
    // message names tick.
    missingId: {
      id = AppResources.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = AppResources.id.lang_name;
      TextView langName = ViewBindings.findChildViewById(rootView, id);
      if (langName == null) {
        break missingId;
      }

      id = AppResources.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a RelativeLayout.
      return new LangBottomItemviewBinding((RelativeLayout) rootView, countryName, langName, tick);
    }
    // Runs only after a break. The ID is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
