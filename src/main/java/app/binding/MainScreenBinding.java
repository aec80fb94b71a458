/*
 * Wraps the main_screen layout, a RelativeLayout root with a header, a scroll view, several nested
 * layouts, ten rows, ten icons and four labels, in one holder of typed references. Both inflate
 * overloads funnel into bind, which resolves thirty children by ID one after another and hands
 * them, with the root, to a constructor that only stores them. Lookup order decides which ID an
 * error names, since bind stops at the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import shareit.sharekar.midrop.easyshare.copydata.R;

/**
 * As a ViewBinding, getRoot returns the RelativeLayout passed in as rootView, the same view bind
 * received.
 */
public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Field names carry numbers only; which element each one is follows from the ID looked up for it
   * in bind, main_icon_1 for this one.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout section1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final LinearLayout row7;

  @NonNull
  public final ImageView icon8;

  @NonNull
  public final ImageView icon9;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final LinearLayout row8;

  /**
   * Typed as ScrollView, so bind requires the view under main_scroll_content to be a ScrollView or
   * a subclass.
   */
  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final ImageView icon10;

  @NonNull
  public final LinearLayout row9;

  @NonNull
  public final LinearLayout row10;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  /**
   * Takes thirty-one views by position; many share a type, so swapping two ImageView or
   * LinearLayout arguments still compiles yet stores views under the wrong fields. Keep this order
   * in step with the call at the end of bind.
   */
  public MainScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon1,
      @NonNull RelativeLayout headerLayout, @NonNull LinearLayout section1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4,
      @NonNull ImageView icon5, @NonNull ImageView icon6, @NonNull LinearLayout row1,
      @NonNull LinearLayout row2, @NonNull LinearLayout row3, @NonNull LinearLayout row4,
      @NonNull LinearLayout row5, @NonNull LinearLayout row6, @NonNull FrameLayout frame1,
      @NonNull ImageView icon7, @NonNull LinearLayout row7, @NonNull ImageView icon8,
      @NonNull ImageView icon9, @NonNull RelativeLayout layout1, @NonNull LinearLayout row8,
      @NonNull ScrollView scrollContent, @NonNull ImageView icon10, @NonNull LinearLayout row9,
      @NonNull LinearLayout row10, @NonNull RelativeLayout layout2, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.headerLayout = headerLayout;
    this.section1 = section1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.frame1 = frame1;
    this.icon7 = icon7;
    this.row7 = row7;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.layout1 = layout1;
    this.row8 = row8;
    this.scrollContent = scrollContent;
    this.icon10 = icon10;
    this.row9 = row9;
    this.row10 = row10;
    this.layout2 = layout2;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent shortcut: the root is inflated with no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching on the next line, not inside inflate, keeps
    // the returned view the screen root that bind needs.
    View root = inflater.inflate(R.layout.main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup so that after a break it names the view that was not
      // found.
      id = R.id.main_icon_1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.main_header;
      // findChildViewById is generic; the RelativeLayout type comes from this assignment, so a
      // view of another class under main_header throws ClassCastException rather than reaching the
      // missing-ID path.
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.main_section_1;
      LinearLayout section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.main_icon_2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.main_icon_3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.main_icon_4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.main_icon_5;
      ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.main_icon_6;
      ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      // Rows one to six are fetched in a run after the first six icons; if both main_row_2 and
      // main_label_3 are absent the message names main_row_2, since rows come first.
      id = R.id.main_row_1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.main_row_2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.main_row_3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.main_row_4;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.main_row_5;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.main_row_6;
      LinearLayout row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.main_frame_1;
      FrameLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.main_icon_7;
      // Icons seven to nine are interleaved with row7 and layout1 rather than grouped, matching
      // the field order; a missing main_icon_8 is reported only if main_frame_1, main_icon_7 and
      // main_row_7 were all found.
      ImageView icon7 = ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = R.id.main_row_7;
      LinearLayout row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = R.id.main_icon_8;
      ImageView icon8 = ViewBindings.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      id = R.id.main_icon_9;
      ImageView icon9 = ViewBindings.findChildViewById(rootView, id);
      if (icon9 == null) {
        break missingId;
      }

      id = R.id.main_layout_1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.main_row_8;
      LinearLayout row8 = ViewBindings.findChildViewById(rootView, id);
      if (row8 == null) {
        break missingId;
      }

      id = R.id.main_scroll_content;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.main_icon_10;
      ImageView icon10 = ViewBindings.findChildViewById(rootView, id);
      if (icon10 == null) {
        break missingId;
      }

      id = R.id.main_row_9;
      LinearLayout row9 = ViewBindings.findChildViewById(rootView, id);
      if (row9 == null) {
        break missingId;
      }

      id = R.id.main_row_10;
      // row10 is checked after icon10 and row9; nothing is built until every lookup passes, so an
      // absent row10 discards all views found so far.
      LinearLayout row10 = ViewBindings.findChildViewById(rootView, id);
      if (row10 == null) {
        break missingId;
      }

      id = R.id.main_layout_2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      // Labels are looked up last, so a missing label is reported only when all twenty-six earlier
      // views were found.
      id = R.id.main_label_1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.main_label_2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.main_label_3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.main_label_4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; the cast of rootView
      // throws ClassCastException if the root is not a RelativeLayout.
      return new MainScreenBinding((RelativeLayout) rootView, icon1, headerLayout, section1, icon2,
          icon3, icon4, icon5, icon6, row1, row2, row3, row4, row5, row6, frame1, icon7, row7, icon8,
          icon9, layout1, row8, scrollContent, icon10, row9, row10, layout2, label1, label2, label3,
          label4);
    }
    // Reached only through a break; getResourceName turns the stored ID into a name of the form
    // package:id/main_label_4 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
