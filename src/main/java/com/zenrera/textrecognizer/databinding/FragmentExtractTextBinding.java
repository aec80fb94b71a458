/*
 * Binds the fragment_extract_text layout to typed, final references: a textContent field and
 * textLang label inside a card, copy, delete and edit image buttons, pdf, share and translate text
 * controls, a title, a back button and an actionRow LinearLayout. Both inflate overloads end in
 * bind, which looks up twelve views by ID in a fixed order. It throws with the resource name of
 * the first one absent, and otherwise hands them all to the private constructor. The root view is
 * stored twice, privately for getRoot and publicly as root.
 */
package com.zenrera.textrecognizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrera.textrecognizer.ResourceIds;

public final class FragmentExtractTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ImageButton copyBtn;

  @NonNull
  public final ImageButton deleteBtn;

  @NonNull
  public final ImageButton editBtn;

  @NonNull
  public final AppCompatTextView pdfBtn;

  /**
   * Same object as rootView, obtained by casting rather than by ID lookup, so it adds no
   * missing-view check.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView shareBtn;

  /**
   * Typed as AppCompatEditText, so its text is read back through getText as an Editable.
   */
  @NonNull
  public final AppCompatEditText textContent;

  @NonNull
  public final AppCompatTextView textLang;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView translateBtn;

  /**
   * Only bind calls this, and it passes root and rootView as the same instance.
   */
  private FragmentExtractTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionRow, @NonNull ImageButton backButton,
      @NonNull CardView cardContainer, @NonNull ImageButton copyBtn, @NonNull ImageButton deleteBtn,
      @NonNull ImageButton editBtn, @NonNull AppCompatTextView pdfBtn,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView shareBtn,
      @NonNull AppCompatEditText textContent, @NonNull AppCompatTextView textLang,
      @NonNull TextView titleText, @NonNull AppCompatTextView translateBtn) {
    this.rootView = rootView;
    this.actionRow = actionRow;
    this.backButton = backButton;
    this.cardContainer = cardContainer;
    this.copyBtn = copyBtn;
    this.deleteBtn = deleteBtn;
    this.editBtn = editBtn;
    this.pdfBtn = pdfBtn;
    this.root = root;
    this.shareBtn = shareBtn;
    this.textContent = textContent;
    this.textLang = textLang;
    this.titleText = titleText;
    this.translateBtn = translateBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtractTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtractTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's root; the parent only
    // supplies layout parameters, and attaching happens next if asked, which needs a non-null
    // parent.
    View root = inflater.inflate(ResourceIds.layout.fragment_extract_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws even though the root may already sit inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentExtractTextBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // Breaking out leaves id on the ID just tried, so only the first absent view in this order is
    // named.
    missingId: {
      id = ResourceIds.id.actionRow;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = ResourceIds.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.id.cardContainer;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.copyBtn;
      ImageButton copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.deleteBtn;
      ImageButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.editBtn;
      ImageButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.pdfBtn;
      AppCompatTextView pdfBtn = ViewBindings.findChildViewById(rootView, id);
      if (pdfBtn == null) {
        break missingId;
      }

      // Cast without a check: a root that is not a ConstraintLayout throws ClassCastException
      // here, between the pdfBtn and shareBtn lookups, so the first seven lookups still report
      // missing views first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ResourceIds.id.shareBtn;
      AppCompatTextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.textContent;
      AppCompatEditText textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = ResourceIds.id.textLang;
      AppCompatTextView textLang = ViewBindings.findChildViewById(rootView, id);
      if (textLang == null) {
        break missingId;
      }

      id = ResourceIds.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.id.translateBtn;
      AppCompatTextView translateBtn = ViewBindings.findChildViewById(rootView, id);
      if (translateBtn == null) {
        break missingId;
      }

      // The root is passed twice, once for getRoot and once for the public root field.
      return new FragmentExtractTextBinding((ConstraintLayout) rootView, actionRow, backButton,
          cardContainer, copyBtn, deleteBtn, editBtn, pdfBtn, root, shareBtn, textContent, textLang,
          titleText, translateBtn);
    }
    // The resource name has the form package:id/entry, for example ending in id/textLang when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
