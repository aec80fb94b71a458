/*
 * Binds the views of the activity_permission layout to typed fields: inflate creates the layout,
 * and bind looks up the message text and the grant button by ID and fails with the resource name
 * of the first one missing. Callers keep the returned object and read its fields instead of
 * calling findViewById.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import shareit.sharekar.midrop.easyshare.copydata.R;

/**
 * Holds the views of R.layout.activity_permission: the message that says which permission is
 * wanted and the button that asks for it.
 */
public final class CalculatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button grantButton;

  public CalculatorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText,
      @NonNull Button grantButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.grantButton = grantButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but a false attach flag lets the parent supply the root's layout
    // params; a true flag needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculatorBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on break it still holds the ID that was not found, and
    // the error names it.
    missingId: {
      id = R.id.first_line;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.allow_tag;
      Button grantButton = ViewBindings.findChildViewById(rootView, id);
      if (grantButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind needs a view of that type or it throws
      // ClassCastException.
      return new CalculatorBinding((ConstraintLayout) rootView, messageText, grantButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
