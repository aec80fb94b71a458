/*
 * Binds a sort-options layout inflated from R.layout.X to eight required views under a
 * RelativeLayout root, including two radio buttons and a radio group. bind searches them in a
 * fixed order and, on the first miss, throws naming that ID; no partial binding is created.
 * inflate and bind share one path, so every inflated instance goes through the same checks.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

/**
 * Layout binding for SortOptions.
 */
public final class SortOptionsBinding implements ViewBinding {
  /**
   * The relativelayout view that owns this binding.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Binding for linearlayout identified by options panel.
   */
  @NonNull
  public final LinearLayout optionsPanel;

  /**
   * Binding for radiobutton identified by option one.
   */
  @NonNull
  public final RadioButton optionOne;

  /**
   * Binding for radiobutton identified by option two.
   */
  @NonNull
  public final RadioButton optionTwo;

  /**
   * Binding for radiogroup identified by option group.
   */
  @NonNull
  public final RadioGroup optionGroup;

  /**
   * Binding for textview identified by title text.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Binding for textview identified by description text.
   */
  @NonNull
  public final TextView descriptionText;

  /**
   * Binding for textview identified by hint text.
   */
  @NonNull
  public final TextView hintText;

  /**
   * Binding for textview identified by footer text.
   */
  @NonNull
  public final TextView footerText;

  /**
   * Plain reference storage; any null check has already happened in bind before this runs.
   */
  public SortOptionsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout optionsPanel,
      @NonNull RadioButton optionOne, @NonNull RadioButton optionTwo,
      @NonNull RadioGroup optionGroup, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull TextView hintText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.optionsPanel = optionsPanel;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionGroup = optionGroup;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.hintText = hintText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added afterwards,
    // and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.X, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id set to the failed lookup. For example, if the two radio buttons
    // are found but R.id.a2 is not, the message names R.id.a2 and the five text views are never
    // searched.
    missingId: {
      id = R.id.G1;
      LinearLayout optionsPanel = ViewBindings.findChildViewById(rootView, id);
      if (optionsPanel == null) {
        break missingId;
      }

      id = R.id.Y1;
      RadioButton optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.Z1;
      RadioButton optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      // Found by ID like the buttons rather than taken from their parent, so it is checked on its
      // own and reported under its own ID.
      id = R.id.a2;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.e3;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.h3;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.G3;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.H3;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new SortOptionsBinding((RelativeLayout) rootView, optionsPanel, optionOne, optionTwo,
          optionGroup, titleText, descriptionText, hintText, footerText);
    }
    // Reached only through a break, so id always names a required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
