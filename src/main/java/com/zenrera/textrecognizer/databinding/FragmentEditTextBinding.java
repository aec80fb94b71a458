/*
 * Binds the fragment_edit_text layout to typed, final references: an edit field, bold, italic,
 * underline and strike controls with their tvIcon and tvLabel text views, font and size pickers, a
 * title, back and save controls, and the layouts around them. Both inflate overloads end in bind,
 * and bind can also be called on a view tree inflated elsewhere. bind looks up twenty views by ID
 * in a fixed order and stops at the first absent one, throwing with that ID's resource name. Only
 * when all twenty are found does it call the private constructor, so an existing instance never
 * holds a missing view.
 */
package com.zenrera.textrecognizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrera.textrecognizer.ResourceIds;

/**
 * Implements ViewBinding so generic code can reach the layout's top view through getRoot without
 * knowing the concrete class.
 */
public final class FragmentEditTextBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot; the public fields below
   * are all views found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout btnBold;

  @NonNull
  public final AppCompatEditText editText;

  /**
   * Typed as AppCompatTextView, as is sizeSpinner, so only text-view methods are available on
   * either without a cast.
   */
  @NonNull
  public final AppCompatTextView fontSpinner;

  @NonNull
  public final ConstraintLayout formatOptions;

  @NonNull
  public final FrameLayout italicBtn;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final AppCompatTextView sizeSpinner;

  @NonNull
  public final FrameLayout strikeBtn;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout topFontLayout;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvIconB;

  @NonNull
  public final TextView tvIconI;

  @NonNull
  public final TextView tvIconU;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabelB;

  @NonNull
  public final TextView tvLabelI;

  @NonNull
  public final TextView tvLabelU;

  @NonNull
  public final FrameLayout underlineBtn;

  /**
   * Private, so bind is the only way to build an instance; it receives every view already checked
   * for null and just stores each one.
   */
  private FragmentEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull FrameLayout btnBold, @NonNull AppCompatEditText editText,
      @NonNull AppCompatTextView fontSpinner, @NonNull ConstraintLayout formatOptions,
      @NonNull FrameLayout italicBtn, @NonNull TextView saveBtn,
      @NonNull AppCompatTextView sizeSpinner, @NonNull FrameLayout strikeBtn,
      @NonNull TextView titleText, @NonNull ConstraintLayout topFontLayout, @NonNull TextView tvIcon,
      @NonNull TextView tvIconB, @NonNull TextView tvIconI, @NonNull TextView tvIconU,
      @NonNull TextView tvLabel, @NonNull TextView tvLabelB, @NonNull TextView tvLabelI,
      @NonNull TextView tvLabelU, @NonNull FrameLayout underlineBtn) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnBold = btnBold;
    this.editText = editText;
    this.fontSpinner = fontSpinner;
    this.formatOptions = formatOptions;
    this.italicBtn = italicBtn;
    this.saveBtn = saveBtn;
    this.sizeSpinner = sizeSpinner;
    this.strikeBtn = strikeBtn;
    this.titleText = titleText;
    this.topFontLayout = topFontLayout;
    this.tvIcon = tvIcon;
    this.tvIconB = tvIconB;
    this.tvIconI = tvIconI;
    this.tvIconU = tvIconU;
    this.tvLabel = tvLabel;
    this.tvLabelB = tvLabelB;
    this.tvLabelI = tvLabelI;
    this.tvLabelU = tvLabelU;
    this.underlineBtn = underlineBtn;
  }

  /**
   * Returns the same ConstraintLayout instance on every call, narrowing the ViewBinding return
   * type so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root's layout_ attributes from
   * the XML are not turned into layout parameters.
   */
  @NonNull
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it returns the layout's own root rather
    // than the parent; the parent, when given, only supplies layout parameters for that root, and
    // attaching is done by hand below.
    View root = inflater.inflate(ResourceIds.layout.fragment_edit_text, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view missing from the freshly inflated layout makes bind throw here, after the root may
    // already have been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout holding all twenty IDs below it,
   * whether inflated here or elsewhere.
   */
  @NonNull
  public static FragmentEditTextBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // tried, so the first absent view in this order is the one reported, even if later ones are
    // missing too.
    missingId: {
      id = ResourceIds.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_bold;
      FrameLayout btnBold = ViewBindings.findChildViewById(rootView, id);
      if (btnBold == null) {
        break missingId;
      }

      id = ResourceIds.id.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ResourceIds.id.fontSpinner;
      AppCompatTextView fontSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fontSpinner == null) {
        break missingId;
      }

      id = ResourceIds.id.formatOptions;
      ConstraintLayout formatOptions = ViewBindings.findChildViewById(rootView, id);
      if (formatOptions == null) {
        break missingId;
      }

      id = ResourceIds.id.italicBtn;
      FrameLayout italicBtn = ViewBindings.findChildViewById(rootView, id);
      if (italicBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.sizeSpinner;
      AppCompatTextView sizeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sizeSpinner == null) {
        break missingId;
      }

      id = ResourceIds.id.strikeBtn;
      FrameLayout strikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (strikeBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.id.top_font_layout;
      ConstraintLayout topFontLayout = ViewBindings.findChildViewById(rootView, id);
      if (topFontLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.tvIcon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.tvIconB;
      TextView tvIconB = ViewBindings.findChildViewById(rootView, id);
      if (tvIconB == null) {
        break missingId;
      }

      id = ResourceIds.id.tvIconI;
      TextView tvIconI = ViewBindings.findChildViewById(rootView, id);
      if (tvIconI == null) {
        break missingId;
      }

      id = ResourceIds.id.tvIconU;
      TextView tvIconU = ViewBindings.findChildViewById(rootView, id);
      if (tvIconU == null) {
        break missingId;
      }

      id = ResourceIds.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.tvLabelB;
      TextView tvLabelB = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelB == null) {
        break missingId;
      }

      id = ResourceIds.id.tvLabelI;
      TextView tvLabelI = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelI == null) {
        break missingId;
      }

      id = ResourceIds.id.tvLabelU;
      TextView tvLabelU = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelU == null) {
        break missingId;
      }

      id = ResourceIds.id.underlineBtn;
      FrameLayout underlineBtn = ViewBindings.findChildViewById(rootView, id);
      if (underlineBtn == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another type fails here
      // with ClassCastException rather than with the missing-view message.
      return new FragmentEditTextBinding((ConstraintLayout) rootView, backButton, btnBold, editText,
          fontSpinner, formatOptions, italicBtn, saveBtn, sizeSpinner, strikeBtn, titleText,
          topFontLayout, tvIcon, tvIconB, tvIconI, tvIconU, tvLabel, tvLabelB, tvLabelI, tvLabelU,
          underlineBtn);
    }
    // getResourceName gives the full name, such as package:id/btn_bold when the bold control is
    // absent; an ID with no name makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
