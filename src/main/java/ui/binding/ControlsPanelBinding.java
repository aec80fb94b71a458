/*
 * Declares typed references to the forty views of a controls layout: twenty-five LinearLayouts,
 * twelve ImageViews, two TextViews and one ScrollView, on top of the data-binding base class. A
 * subclass supplies the views through the constructor, in the exact parameter order declared here.
 * The static inflate methods create an instance through ViewDataBinding.inflateInternal, taking
 * the binding component either explicitly or from DataBindingUtil's default. No method here reads
 * or changes the views after they are stored.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvodor.fenster.R;

/**
 * Holds no binding logic of its own: invalidateAll, executeBindings, setVariable and the other
 * ViewDataBinding hooks are left to a subclass such as ControlsPanelBindingImpl.
 */
public abstract class ControlsPanelBinding extends ViewDataBinding {
  /**
   * ControlsPanelBindingImpl fills this field from bindings[0], the one slot missing from its id
   * table, and clears the tag on this view in its constructor.
   */
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final LinearLayout sixthLayout;

  @NonNull
  public final LinearLayout seventhLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final LinearLayout eighthLayout;

  @NonNull
  public final LinearLayout ninthLayout;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final LinearLayout tenthLayout;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final LinearLayout eleventhLayout;

  @NonNull
  public final LinearLayout twelfthLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout thirteenthLayout;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final LinearLayout fourteenthLayout;

  @NonNull
  public final LinearLayout fifteenthLayout;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final ImageView eighthImage;

  @NonNull
  public final ImageView ninthImage;

  @NonNull
  public final LinearLayout sixteenthLayout;

  @NonNull
  public final ImageView tenthImage;

  @NonNull
  public final LinearLayout seventeenthLayout;

  @NonNull
  public final ImageView eleventhImage;

  @NonNull
  public final LinearLayout eighteenthLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout nineteenthLayout;

  @NonNull
  public final LinearLayout twentiethLayout;

  @NonNull
  public final LinearLayout twentyFirstLayout;

  @NonNull
  public final LinearLayout twentySecondLayout;

  /**
   * This is the only ScrollView among the fields. The subclass fills it from bindings[4], the slot
   * its id table gives to R.id.M0.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout twentyThirdLayout;

  @NonNull
  public final LinearLayout twentyFourthLayout;

  @NonNull
  public final LinearLayout twentyFifthLayout;

  @NonNull
  public final ImageView twelfthImage;

  /**
   * Forwards the binding component, the root and the observed-field count to ViewDataBinding, then
   * stores each view as given without checks. All forty parameters are positional and many share a
   * type, so swapping two LinearLayout arguments still compiles but wires the fields to the wrong
   * views.
   */
  public ControlsPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout,
      LinearLayout fourthLayout, ImageView firstImage, LinearLayout fifthLayout,
      LinearLayout sixthLayout, LinearLayout seventhLayout, ImageView secondImage,
      ImageView thirdImage, LinearLayout eighthLayout, LinearLayout ninthLayout,
      ImageView fourthImage, LinearLayout tenthLayout, ImageView fifthImage,
      LinearLayout eleventhLayout, LinearLayout twelfthLayout, TextView titleText,
      LinearLayout thirteenthLayout, ImageView sixthImage, LinearLayout fourteenthLayout,
      LinearLayout fifteenthLayout, ImageView seventhImage, ImageView eighthImage,
      ImageView ninthImage, LinearLayout sixteenthLayout, ImageView tenthImage,
      LinearLayout seventeenthLayout, ImageView eleventhImage, LinearLayout eighteenthLayout,
      TextView subtitleText, LinearLayout nineteenthLayout, LinearLayout twentiethLayout,
      LinearLayout twentyFirstLayout, LinearLayout twentySecondLayout, ScrollView scrollView,
      LinearLayout twentyThirdLayout, LinearLayout twentyFourthLayout,
      LinearLayout twentyFifthLayout, ImageView twelfthImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.firstImage = firstImage;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.seventhLayout = seventhLayout;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.eighthLayout = eighthLayout;
    this.ninthLayout = ninthLayout;
    this.fourthImage = fourthImage;
    this.tenthLayout = tenthLayout;
    this.fifthImage = fifthImage;
    this.eleventhLayout = eleventhLayout;
    this.twelfthLayout = twelfthLayout;
    this.titleText = titleText;
    this.thirteenthLayout = thirteenthLayout;
    this.sixthImage = sixthImage;
    this.fourteenthLayout = fourteenthLayout;
    this.fifteenthLayout = fifteenthLayout;
    this.seventhImage = seventhImage;
    this.eighthImage = eighthImage;
    this.ninthImage = ninthImage;
    this.sixteenthLayout = sixteenthLayout;
    this.tenthImage = tenthImage;
    this.seventeenthLayout = seventeenthLayout;
    this.eleventhImage = eleventhImage;
    this.eighteenthLayout = eighteenthLayout;
    this.subtitleText = subtitleText;
    this.nineteenthLayout = nineteenthLayout;
    this.twentiethLayout = twentiethLayout;
    this.twentyFirstLayout = twentyFirstLayout;
    this.twentySecondLayout = twentySecondLayout;
    this.scrollView = scrollView;
    this.twentyThirdLayout = twentyThirdLayout;
    this.twentyFourthLayout = twentyFourthLayout;
    this.twentyFifthLayout = twentyFifthLayout;
    this.twelfthImage = twelfthImage;
  }

  /**
   * Takes the process-wide default component from DataBindingUtil, which stays null unless one has
   * been set.
   */
  @NonNull
  public static ControlsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControlsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the root's layout parameters have no parent
    // to resolve against and the caller must add getRoot() to a container itself. The cast throws
    // ClassCastException if the object returned for this layout is not a ControlsPanelBinding.
    return (ControlsPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.i, null, false, component);
  }
}
