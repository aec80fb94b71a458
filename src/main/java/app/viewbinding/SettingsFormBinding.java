/*
 * Binds a form whose root is a RelativeLayout to public final fields; its children include a
 * SwitchCompat, three EditText inputs, a Button and several TextViews. Both inflate overloads
 * inflate the layout and pass its root to bind. bind finds each child by id, takes the root itself
 * as the container field, and either builds the binding or throws, naming the first absent id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvefen.docskanner.R;

public final class SettingsFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the root view itself, not to a child, so container and rootView hold the same
   * object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final EditText valueInput;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView warningMsg;

  /**
   * Three EditText and four TextView parameters share types, so their order must match the call in
   * bind exactly. The compiler cannot tell them apart.
   */
  public SettingsFormBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView,
      @NonNull RelativeLayout container, @NonNull SwitchCompat toggle,
      @NonNull EditText nameInput, @NonNull EditText valueInput, @NonNull EditText noteInput,
      @NonNull Button saveButton, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView warningMsg) {
    this.rootView = rootView;
    // The order of these assignments has no effect; only the argument order matters.
    this.warningMsg = warningMsg;
    this.container = container;
    this.saveButton = saveButton;
    this.labelOne = labelOne;
    this.nameInput = nameInput;
    this.labelThree = labelThree;
    this.noteInput = noteInput;
    this.toggle = toggle;
    this.labelTwo = labelTwo;
    this.valueInput = valueInput;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below keeps attachment in this method and makes the
    // inflater return the root itself. A non-null parent still gives the root its layout params.
    View root = inflater.inflate(R.layout.n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFormBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.N;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups. A root that is not a RelativeLayout throws
      // ClassCastException here, after the titleView check but before any later missing child can
      // be reported. For example, with a wrong root type and titleView present, the call fails
      // here even if the toggle is also missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.w0;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.x0;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.y0;
      EditText valueInput = ViewBindings.findChildViewById(rootView, id);
      if (valueInput == null) {
        break missingId;
      }

      id = R.id.z0;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.I1;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.B2;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.C2;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.b3;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when every earlier child was found.
      id = R.id.warning_msg;
      TextView warningMsg = ViewBindings.findChildViewById(rootView, id);
      if (warningMsg == null) {
        break missingId;
      }

      return new SettingsFormBinding((RelativeLayout) rootView, titleView, container, toggle,
          nameInput, valueInput, noteInput, saveButton, labelOne, labelTwo, labelThree, warningMsg);
    }
    // Reached only by a break. getResourceName gives the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
