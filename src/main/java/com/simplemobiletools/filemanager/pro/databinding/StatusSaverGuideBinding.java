/*
 * Binds a layout's eleven views to typed final fields on a ConstraintLayout root: step, icon,
 * title and description views numbered 2 and 3, plus tvTitle, tvSubtitle and tvNote. inflate
 * creates the tree and passes it to bind. bind looks up every id beneath the root and either
 * builds the binding or throws, naming the first id it could not find.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

/**
 * Fields are final and set once by the private constructor, which only bind calls, so a binding
 * always holds all eleven views.
 */
public final class StatusSaverGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc3;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  /**
   * step2 and step3 are typed as ConstraintLayout, so a view of another layout class under either
   * id fails in bind with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout step2;

  @NonNull
  public final ConstraintLayout step3;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the views in the order bind passes them; a new view needs a field, a parameter here
   * and a lookup in bind, kept in step.
   */
  private StatusSaverGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc2,
      @NonNull TextView desc3, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ConstraintLayout step2, @NonNull ConstraintLayout step3, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull TextView tvNote, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.step2 = step2;
    this.step3 = step3;
    this.title2 = title2;
    this.title3 = title3;
    this.tvNote = tvNote;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root passed to bind, the same object on each call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and without container layout params.
   */
  @NonNull
  public static StatusSaverGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is then added to it with
   * addView.
   */
  @NonNull
  public static StatusSaverGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the returned view is the layout root that bind casts;
    // attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(AppResources.layout.status_saver_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in order from desc2 to tvTitle. If, say, only icon3 were absent, desc2, desc3
   * and icon2 would be found, the break would leave id set to icon3's value, and the exception
   * would name it.
   */
  @NonNull
  public static StatusSaverGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = AppResources.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = AppResources.id.desc3;
      TextView desc3 = ViewBindings.findChildViewById(rootView, id);
      if (desc3 == null) {
        break missingId;
      }

      id = AppResources.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = AppResources.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = AppResources.id.step2;
      ConstraintLayout step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = AppResources.id.step3;
      ConstraintLayout step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = AppResources.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = AppResources.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = AppResources.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = AppResources.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all eleven lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new StatusSaverGuideBinding((ConstraintLayout) rootView, desc2, desc3, icon2, icon3,
          step2, step3, title2, title3, tvNote, tvSubtitle, tvTitle);
    }
    // id holds the value of the lookup that failed, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
