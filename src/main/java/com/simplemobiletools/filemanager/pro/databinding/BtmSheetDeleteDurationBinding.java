/*
 * Exposes the btm_sheet_delete_duration layout as typed fields: a close ImageView plus five
 * options, each made of a RelativeLayout row and its own CheckBox. inflate creates the views and
 * passes the root to bind, which checks all eleven children by id in one pass. The instance is
 * built only when every child exists. The class wires no listeners between rows and checkboxes; it
 * only holds the references, all final once the private constructor has run.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class BtmSheetDeleteDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtmLayoutDeleteDuration;

  @NonNull
  public final RelativeLayout fifteenDays;

  @NonNull
  public final CheckBox fifteenDaysCheckbox;

  @NonNull
  public final RelativeLayout fortyDays;

  @NonNull
  public final CheckBox fortyDaysCheckbox;

  @NonNull
  public final RelativeLayout sevenDays;

  @NonNull
  public final CheckBox sevenDaysCheckbox;

  /**
   * The field is spelled thirtDaysCheckbox and maps to the id thirt_days_checkbox, while its row
   * is thirtyDays. Code that refers to the pair must use both spellings as they stand.
   */
  @NonNull
  public final CheckBox thirtDaysCheckbox;

  @NonNull
  public final RelativeLayout thirtyDays;

  @NonNull
  public final RelativeLayout threeDays;

  @NonNull
  public final CheckBox threeDaysCheckbox;

  /**
   * The root and eleven children arrive in alphabetical field order. Several parameters share a
   * type, so swapping two RelativeLayout or CheckBox arguments would compile and quietly mix up
   * the fields.
   */
  private BtmSheetDeleteDurationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBtmLayoutDeleteDuration, @NonNull RelativeLayout fifteenDays,
      @NonNull CheckBox fifteenDaysCheckbox, @NonNull RelativeLayout fortyDays,
      @NonNull CheckBox fortyDaysCheckbox, @NonNull RelativeLayout sevenDays,
      @NonNull CheckBox sevenDaysCheckbox, @NonNull CheckBox thirtDaysCheckbox,
      @NonNull RelativeLayout thirtyDays, @NonNull RelativeLayout threeDays,
      @NonNull CheckBox threeDaysCheckbox) {
    this.rootView = rootView;
    this.closeBtmLayoutDeleteDuration = closeBtmLayoutDeleteDuration;
    this.fifteenDays = fifteenDays;
    this.fifteenDaysCheckbox = fifteenDaysCheckbox;
    this.fortyDays = fortyDays;
    this.fortyDaysCheckbox = fortyDaysCheckbox;
    this.sevenDays = sevenDays;
    this.sevenDaysCheckbox = sevenDaysCheckbox;
    this.thirtDaysCheckbox = thirtDaysCheckbox;
    this.thirtyDays = thirtyDays;
    this.threeDays = threeDays;
    this.threeDaysCheckbox = threeDaysCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtmSheetDeleteDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtmSheetDeleteDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout parameters here. If attachToParent is true it must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(AppResources.layout.btm_sheet_delete_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtmSheetDeleteDurationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A null from any of the eleven lookups jumps past the return, leaving id at the value of that
    // lookup.
    missingId: {
      id = AppResources.id.close_btm_layout_delete_duration;
      ImageView closeBtmLayoutDeleteDuration = ViewBindings.findChildViewById(rootView, id);
      if (closeBtmLayoutDeleteDuration == null) {
        break missingId;
      }

      id = AppResources.id.fifteen_days;
      RelativeLayout fifteenDays = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDays == null) {
        break missingId;
      }

      id = AppResources.id.fifteen_days_checkbox;
      CheckBox fifteenDaysCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDaysCheckbox == null) {
        break missingId;
      }

      id = AppResources.id.forty_days;
      RelativeLayout fortyDays = ViewBindings.findChildViewById(rootView, id);
      if (fortyDays == null) {
        break missingId;
      }

      id = AppResources.id.forty_days_checkbox;
      CheckBox fortyDaysCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (fortyDaysCheckbox == null) {
        break missingId;
      }

      id = AppResources.id.seven_days;
      RelativeLayout sevenDays = ViewBindings.findChildViewById(rootView, id);
      if (sevenDays == null) {
        break missingId;
      }

      id = AppResources.id.seven_days_checkbox;
      CheckBox sevenDaysCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (sevenDaysCheckbox == null) {
        break missingId;
      }

      // Resolved before thirty_days because lookups follow field order, so if both were missing
      // the error would name thirt_days_checkbox.
      id = AppResources.id.thirt_days_checkbox;
      CheckBox thirtDaysCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (thirtDaysCheckbox == null) {
        break missingId;
      }

      id = AppResources.id.thirty_days;
      RelativeLayout thirtyDays = ViewBindings.findChildViewById(rootView, id);
      if (thirtyDays == null) {
        break missingId;
      }

      id = AppResources.id.three_days;
      RelativeLayout threeDays = ViewBindings.findChildViewById(rootView, id);
      if (threeDays == null) {
        break missingId;
      }

      id = AppResources.id.three_days_checkbox;
      CheckBox threeDaysCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (threeDaysCheckbox == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type fails with ClassCastException
      // even when all children are present.
      return new BtmSheetDeleteDurationBinding((LinearLayout) rootView,
          closeBtmLayoutDeleteDuration, fifteenDays, fifteenDaysCheckbox, fortyDays,
          fortyDaysCheckbox, sevenDays, sevenDaysCheckbox, thirtDaysCheckbox, thirtyDays,
          threeDays, threeDaysCheckbox);
    }
    // Example: a layout missing only three_days_checkbox passes the first ten lookups and breaks
    // on the last. The exception message then ends with the full resource name of
    // three_days_checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
