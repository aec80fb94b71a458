/*
 * Binds the two-option sheet layout, giving typed access to its two option text views. inflate
 * creates the layout and bind finds the views, throwing when either is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvodor.fenster.R;

/**
 * Holds the views of R.layout.option_sheet. The root must be a LinearLayout.
 */
public final class OptionSheetBinding implements ViewBinding {
  /**
   * Public, unlike the root field of the other bindings here, so callers may read it directly as
   * well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView optionOne;

  @NonNull
  public final TextView optionTwo;

  /**
   * Public, so a caller can build an instance from views it already has, with no ID lookup or
   * check.
   */
  public OptionSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView optionOne,
      @NonNull TextView optionTwo) {
    this.rootView = rootView;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand when asked; parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.option_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.option_one;
      TextView optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.option_two;
      TextView optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      // Both options were found. The root cast throws ClassCastException if the sheet's root is
      // not a LinearLayout.
      return new OptionSheetBinding((LinearLayout) rootView, optionOne, optionTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
