/*
 * Holds typed references to the views of the card_info layout: a CardView root with two image
 * icons, a title and a subtitle. Both inflate overloads inflate the layout detached and hand the
 * root to bind, which looks up each child by ID and builds the holder; bind can also be called on
 * a view inflated elsewhere. If a child is not found, bind throws a NullPointerException naming
 * the first ID that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrera.notelib.R;

public final class CardInfoBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameters take titleText before subtitleText, which is not the order the fields are declared
   * in, so callers must pass the views in this parameter order.
   */
  public CardInfoBinding(@NonNull CardView root, @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo, @NonNull AppCompatTextView titleText,
      @NonNull TextView subtitleText) {
    this.root = root;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still names the child that was not
    // found and the message below can report it.
    int id;
    // The labeled block lets every failed lookup jump to the same error path; only a full set of
    // children reaches the return inside it.
    missingId: {
      id = R.id.card_icon_one;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.card_icon_two;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.card_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type throws
      // ClassCastException here.
      return new CardInfoBinding((CardView) rootView, iconOne, iconTwo, titleText, subtitleText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the call returns the layout's own root rather than the parent;
    // the parent only supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.card_info, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
