/*
 * Binds the home screen layout to typed fields so callers can reach its views without their own
 * lookups. Both inflate overloads build the view tree from fragment_text_rec_home and pass its
 * root to bind. bind finds each required child by ID in a fixed order, then hands them all to the
 * private constructor, which stores them in final public fields. If any view is absent, bind
 * throws instead of returning, so every returned instance has all of its fields non-null.
 */
package com.zenrera.textrecognizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrera.textrecognizer.ResourceIds;
import com.zenrera.textrecognizer.bottomnav.CustomBottomView;

public final class FragmentTextRecHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final RecyclerView docAdapter;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final CustomBottomView navView;

  @NonNull
  public final TextView numOfDoc;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * This is not looked up by ID. bind casts the root itself into this field, so it aliases
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TextView titleText;

  /**
   * A ConstraintLayout Group, which in that library applies visibility and elevation to the views
   * it references as one unit.
   */
  @NonNull
  public final Group zrp;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentTextRecHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull ImageButton delete,
      @NonNull RecyclerView docAdapter, @NonNull ImageView illustration,
      @NonNull CustomBottomView navView, @NonNull TextView numOfDoc,
      @NonNull ProgressBar progressCircular, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView subtitleText, @NonNull AppCompatTextView title,
      @NonNull TextView titleText, @NonNull Group zrp) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.delete = delete;
    this.docAdapter = docAdapter;
    this.illustration = illustration;
    this.navView = navView;
    this.numOfDoc = numOfDoc;
    this.progressCircular = progressCircular;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.title = title;
    this.titleText = titleText;
    this.zrp = zrp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextRecHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextRecHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with the attach flag set to false: the parent, if given, only supplies
    // layout params for the root's layout_ attributes, and attaching is done by addView below. A
    // true flag therefore needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(ResourceIds.layout.fragment_text_rec_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextRecHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first view not found.
    // For example, if close_btn and delete resolve but doc_adapter does not, the message names
    // doc_adapter and the views after it are never searched.
    missingId: {
      id = ResourceIds.id.close_btn;
      // If the view with this ID has a different type, the cast throws ClassCastException before
      // the null check is reached.
      AppCompatImageView closeBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = ResourceIds.id.delete;
      ImageButton delete = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = ResourceIds.id.doc_adapter;
      RecyclerView docAdapter = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (docAdapter == null) {
        break missingId;
      }

      id = ResourceIds.id.illustration;
      ImageView illustration = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = ResourceIds.id.nav_view;
      CustomBottomView navView = (CustomBottomView) ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = ResourceIds.id.num_of_doc;
      TextView numOfDoc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numOfDoc == null) {
        break missingId;
      }

      id = ResourceIds.id.progress_circular;
      ProgressBar progressCircular = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      // The root itself is the rootLayout view, so there is no search and nothing that can be
      // missing. The cast fails if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ResourceIds.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.id.zrp;
      Group zrp = (Group) ViewBindings.findChildViewById(rootView, id);
      if (zrp == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed.
      return new FragmentTextRecHomeBinding((ConstraintLayout) rootView, closeBtn, delete,
          docAdapter, illustration, navView, numOfDoc, progressCircular, rootLayout, subtitleText,
          title, titleText, zrp);
    }
    // Reached only through a break. getResourceName turns the int ID into its full resource name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
