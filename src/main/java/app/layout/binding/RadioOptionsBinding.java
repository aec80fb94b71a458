/*
 * Typed references for an options layout with a checkbox, a radio group of four buttons and a
 * caption, built by inflating R.layout.g or by binding an existing view. inflate leaves attaching
 * to itself and then calls bind. bind looks up the checkbox, the group, the four buttons in order
 * and then the caption, breaking out of the labeled block at the first one missing. The root is
 * cast to LinearLayout after the checkbox is found, and it serves as both rootView and
 * contentLayout.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.commons.R;
import com.simplemobiletools.commons.R;
import com.simplemobiletools.commons.views.MyAppCompatCheckbox;
import com.simplemobiletools.commons.views.MyCompatRadioButton;
import com.simplemobiletools.commons.views.MyTextView;

public final class RadioOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MyTextView captionView;

  @NonNull
  public final MyAppCompatCheckbox checkbox;

  @NonNull
  public final MyCompatRadioButton firstRadioButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MyCompatRadioButton fourthRadioButton;

  @NonNull
  public final MyCompatRadioButton secondRadioButton;

  @NonNull
  public final MyCompatRadioButton thirdRadioButton;

  /**
   * The checkbox comes before contentLayout here, unlike the field order. The four radio buttons
   * share a type, so their order must match the lookups for R.id.w through R.id.z or the buttons
   * are swapped silently.
   */
  public RadioOptionsBinding(@NonNull LinearLayout rootView, @NonNull MyAppCompatCheckbox checkbox,
      @NonNull LinearLayout contentLayout, @NonNull RadioGroup radioGroup,
      @NonNull MyCompatRadioButton firstRadioButton, @NonNull MyCompatRadioButton secondRadioButton,
      @NonNull MyCompatRadioButton thirdRadioButton, @NonNull MyCompatRadioButton fourthRadioButton,
      @NonNull MyTextView captionView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.captionView = captionView;
    this.checkbox = checkbox;
    this.firstRadioButton = firstRadioButton;
    this.radioGroup = radioGroup;
    this.fourthRadioButton = fourthRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.thirdRadioButton = thirdRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the root itself. When attaching is
    // requested, parent must not be null.
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if the checkbox, the group and the first two buttons are found but the third
      // button is not, id holds R.id.y when the block breaks and the message names that resource.
      id = R.id.u;
      MyAppCompatCheckbox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // A root of another type fails with ClassCastException here, but only after the checkbox was
      // found.
      LinearLayout rootView1 = (LinearLayout) rootView;
      id = R.id.v;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.w;
      MyCompatRadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.x;
      MyCompatRadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = R.id.y;
      MyCompatRadioButton thirdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadioButton == null) {
        break missingId;
      }

      id = R.id.z;
      MyCompatRadioButton fourthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthRadioButton == null) {
        break missingId;
      }

      id = R.id.A;
      MyTextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      return new RadioOptionsBinding((LinearLayout) rootView, checkbox, rootView1, radioGroup,
          firstRadioButton, secondRadioButton, thirdRadioButton, fourthRadioButton, captionView);
    }
    // getResourceName turns the stored numeric ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
