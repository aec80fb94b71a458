/*
 * Wraps the activity_feedback layout, whose root is a RelativeLayout, and exposes nine child views
 * as typed fields, among them a Material AppBarLayout, an androidx Toolbar and three EditText
 * fields. The inflate overloads pass the inflated root to bind. bind finds each child by ID in a
 * fixed order and calls the private constructor only after all are found, so a returned binding
 * has no null fields. The first ID not found, in lookup order, is named in the
 * NullPointerException that bind throws.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout actionBar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final Button feedback;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View gradientShadow;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final EditText queryEdit;

  @NonNull
  public final TextView text;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after all nine lookups have succeeded.
   */
  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout actionBar, @NonNull LinearLayout content, @NonNull EditText emailEdit,
      @NonNull Button feedback, @NonNull View gradientShadow, @NonNull EditText nameEditText,
      @NonNull EditText queryEdit, @NonNull TextView text, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.content = content;
    this.emailEdit = emailEdit;
    this.feedback = feedback;
    this.gradientShadow = gradientShadow;
    this.nameEditText = nameEditText;
    this.queryEdit = queryEdit;
    this.text = text;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching, so the root's
    // layout_ attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching happens below through addView, so bind
    // receives the layout's own root, not parent. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(com.simplemobiletools.filemanager.pro.AppResources.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id holding the ID that was not
    // found, and the code after the block turns it into a name.
    missingId: {
      id = com.simplemobiletools.filemanager.pro.AppResources.id.actionBar;
      AppBarLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.email_Edit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.feedback;
      Button feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.gradientShadow;
      View gradientShadow = ViewBindings.findChildViewById(rootView, id);
      if (gradientShadow == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.query_Edit;
      EditText queryEdit = ViewBindings.findChildViewById(rootView, id);
      if (queryEdit == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.toolbar;
      // The view under this ID must be the androidx Toolbar class; a view of another class fails
      // the implicit cast instead of producing null.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; the lookups above only ever
      // check children.
      return new ActivityFeedbackBinding((RelativeLayout) rootView, actionBar, content, emailEdit,
          feedback, gradientShadow, nameEditText, queryEdit, text, toolbar);
    }
    // getResourceName gives the full package:type/entry name, so the message for a missing toolbar
    // ends with id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
