/*
 * Creates and binds the vault's confirm dialog. inflate builds the hiderx_delete_dialog layout,
 * and bind resolves the option group and the two buttons in a fixed order, stopping at the first
 * one that is missing. Two public fields are aliases, so code may reach one view through two
 * names.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

/**
 * Binds the dialog asked before selected vault files go away: unhide them (R.id.d) or delete them
 * (R.id.b), with cancel and confirm. {@code group} and {@code deleteButton} are the same views as
 * {@code optionGroup} and {@code confirmButton}.
 */
public final class DeleteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView deleteButton;

  private DeleteDialogBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup optionGroup,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.optionGroup = optionGroup;
    // Same object as optionGroup, so a check made through either name is seen through both.
    this.group = optionGroup;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    // Because this is confirmButton, a click listener set through one name replaces a listener set
    // through the other.
    this.deleteButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation returns the dialog root itself. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hiderx_delete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteDialogBinding bind(@NonNull View rootView) {
    int id;
    // On break, id still holds the lookup that failed. For example, with no cancel view the
    // confirm lookup never runs and the message names hiderx_delete_dialog_cancel.
    missingId: {
      id = R.id.hiderx_delete_dialog_options;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.hiderx_delete_dialog_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.hiderx_delete_dialog_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new DeleteDialogBinding((LinearLayout) rootView, optionGroup, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
