/*
 * Binds an inflated card layout to typed fields. inflate turns the layout resource into a view
 * tree and hands its root to bind. bind looks up eight children by id under that root and passes
 * them, with the root cast twice, to the constructor. The object only holds references and never
 * changes the views. bind can also be called alone on a view that is already inflated, so both
 * paths share one lookup and one failure report.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodor.fenster.R;
import com.ixrovel.themelibrary.CustomRelativeLayout;

/**
 * Holds the views of R.layout.cast_queue_item (the minified layout "k" is another screen's). rootView and
 * containerLayout are the same object.
 */
public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final CustomRelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView creationtime;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final CustomRelativeLayout previewLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CustomRelativeLayout containerLayout;

  public CardItemBinding(@NonNull CustomRelativeLayout rootView, @NonNull CardView cardView,
      @NonNull TextView creationtime, @NonNull TextView secondaryText,
      @NonNull CustomRelativeLayout previewLayout, @NonNull TextView labelText,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull CustomRelativeLayout containerLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.creationtime = creationtime;
    this.secondaryText = secondaryText;
    this.previewLayout = previewLayout;
    this.labelText = labelText;
    this.bottomLayout = bottomLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public CustomRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when attaching is wanted, so the parent only supplies
    // layout parameters. Attaching is done by hand next, which lets the method bind the inflated
    // root rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.cast_queue_item, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and falling through to
    // the throw while id still holds the id that failed. For example, if the card view is found
    // but creationtime is not, id equals R.id.creationtime.
    missingId: {
      id = R.id.i;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.creationtime;
      TextView creationtime = ViewBindings.findChildViewById(rootView, id);
      if (creationtime == null) {
        break missingId;
      }

      id = R.id.s;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.G0;
      CustomRelativeLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.Q0;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.V0;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.X0;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.Y0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is another type. It runs only
      // after every lookup succeeds, so a missing child is reported first.
      CustomRelativeLayout containerLayout = (CustomRelativeLayout) rootView;

      return new CardItemBinding((CustomRelativeLayout) rootView, cardView, creationtime, secondaryText,
          previewLayout, labelText, bottomLayout, iconImage, titleText, containerLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
