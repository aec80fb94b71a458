/*
 * Binds a dialog-style layout inflated from R.layout.R to five required views under a
 * RelativeLayout root. bind searches them in a fixed order and throws, naming the first ID it
 * cannot find, before any object is built.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

/**
 * Layout binding for InputDialog.
 */
public final class InputDialogBinding implements ViewBinding {
  /**
   * The relativelayout view that owns this binding.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Binding for edittext identified by input field.
   */
  @NonNull
  public final EditText inputField;

  /**
   * Binding for textview identified by title text.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Binding for textview identified by confirm button.
   */
  @NonNull
  public final TextView confirmButton;

  /**
   * Binding for textview identified by cancel button.
   */
  @NonNull
  public final TextView cancelButton;

  /**
   * Binding for textview identified by message text.
   */
  @NonNull
  public final TextView messageText;

  public InputDialogBinding(@NonNull RelativeLayout rootView, @NonNull EditText inputField,
      @NonNull TextView titleText, @NonNull TextView confirmButton, @NonNull TextView cancelButton,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only shapes layout params, and
    // a true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks on null, so the message after the block always names
    // the view that stopped the scan; later views are not searched once one is missing.
    missingId: {
      id = R.id.L0;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.d3;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.f3;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.u3;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.v3;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // All five lookups have succeeded here; the root cast to RelativeLayout can still fail if
      // the view passed in is of another type.
      return new InputDialogBinding((RelativeLayout) rootView, inputField, titleText, confirmButton,
          cancelButton, messageText);
    }
    // Builds the message from the resource name of the last ID that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
