/*
 * Binds a search-screen layout whose root is a ConstraintLayout, inflated from R.layout.W. bind
 * checks sixteen required child views in a fixed order inside a labelled block and throws naming
 * the first missing one. After construction it fills five more mutable fields, each throwing at
 * once if its view is absent. Results land in the final fields through the constructor and in the
 * mutable fields by direct assignment, so the binding is fully filled only when bind returns
 * normally.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

/**
 * Layout binding for SearchScreen.
 */
public final class SearchScreenBinding implements ViewBinding {
    /**
     * These five are outside the constructor and are set by bind after the object exists;
     * expandList and questionTxt are cast to ImageView and TextView on assignment, so a view of
     * another type there throws ClassCastException.
     */
    public ImageView expandList;

    public TextView questionTxt;

    public View skipbtn;

    public View txtBox;

    public View viewQueslist;

  /**
   * The constraintlayout view that owns this binding.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Binding for framelayout identified by frame container.
   */
  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Binding for imageview identified by left image.
   */
  @NonNull
  public final ImageView leftImage;

  /**
   * Binding for textview identified by header text.
   */
  @NonNull
  public final TextView headerText;

  /**
   * Binding for edittext identified by search field.
   */
  @NonNull
  public final EditText searchField;

  /**
   * Binding for imageview identified by clear image.
   */
  @NonNull
  public final ImageView clearImage;

  /**
   * Binding for textview identified by status text.
   */
  @NonNull
  public final TextView statusText;

  /**
   * Binding for recyclerview identified by results list.
   */
  @NonNull
  public final RecyclerView resultsList;

  /**
   * Binding for constraintlayout identified by filter panel.
   */
  @NonNull
  public final ConstraintLayout filterPanel;

  /**
   * Binding for textview identified by label one.
   */
  @NonNull
  public final TextView labelOne;

  /**
   * Binding for textview identified by label two.
   */
  @NonNull
  public final TextView labelTwo;

  /**
   * Binding for textview identified by label three.
   */
  @NonNull
  public final TextView labelThree;

  /**
   * Binding for textview identified by label four.
   */
  @NonNull
  public final TextView labelFour;

  /**
   * Binding for textview identified by label five.
   */
  @NonNull
  public final TextView labelFive;

  /**
   * Binding for constraintlayout identified by footer panel.
   */
  @NonNull
  public final ConstraintLayout footerPanel;

  /**
   * Binding for textview identified by footer text.
   */
  @NonNull
  public final TextView footerText;

  /**
   * Binding for linearlayout identified by bottom list.
   */
  @NonNull
  public final LinearLayout bottomList;

  /**
   * Stores the sixteen required views and the root without checks; bind is what guarantees none is
   * null.
   */
  public SearchScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ImageView leftImage,
      @NonNull TextView headerText, @NonNull EditText searchField, @NonNull ImageView clearImage,
      @NonNull TextView statusText, @NonNull RecyclerView resultsList,
      @NonNull ConstraintLayout filterPanel, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
      @NonNull TextView labelFive, @NonNull ConstraintLayout footerPanel,
      @NonNull TextView footerText, @NonNull LinearLayout bottomList) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.leftImage = leftImage;
    this.headerText = headerText;
    this.searchField = searchField;
    this.clearImage = clearImage;
    this.statusText = statusText;
    this.resultsList = resultsList;
    this.filterPanel = filterPanel;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.footerPanel = footerPanel;
    this.footerText = footerText;
    this.bottomList = bottomList;
  }

  /**
   * Returns the ConstraintLayout root; the cast in bind fails if the inflated root is of another
   * type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment, when asked for, is a separate addView, which throws
    // if parent is null.
    View root = inflater.inflate(R.layout.W, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchScreenBinding bind(@NonNull View rootView) {
    // Always holds the ID currently being searched, so the shared throw names the view that
    // stopped the scan.
    int id;
    missingId: {
      // For example, if this first lookup returns null, the block is left with id equal to R.id.p
      // and none of the other fifteen views are searched.
      id = R.id.p;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.q;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.l0;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.E0;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.F0;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.p2;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.q2;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.M2;
      ConstraintLayout filterPanel = ViewBindings.findChildViewById(rootView, id);
      if (filterPanel == null) {
        break missingId;
      }

      id = R.id.O2;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.U2;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.Z2;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.a3;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.b3;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.K3;
      ConstraintLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.J3;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.Z3;
      LinearLayout bottomList = ViewBindings.findChildViewById(rootView, id);
      if (bottomList == null) {
        break missingId;
      }

      // Created before the last lookups because their results are stored straight into its fields;
      // a later failure discards this partly filled object along with the exception.
      SearchScreenBinding binding = new SearchScreenBinding((ConstraintLayout) rootView, frameContainer, leftImage,
          headerText, searchField, clearImage, statusText, resultsList, filterPanel, labelOne,
          labelTwo, labelThree, labelFour, labelFive, footerPanel, footerText, bottomList);
      // From this point a missing view throws directly rather than breaking out, with the same
      // message text as the shared throw.
      id = R.id.hx_search_screen_binding_expand_list;
      binding.expandList = ViewBindings.findChildViewById(rootView, id);
      if (binding.expandList == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = R.id.hx_search_screen_binding_question_txt;
      binding.questionTxt = ViewBindings.findChildViewById(rootView, id);
      if (binding.questionTxt == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = R.id.hx_search_screen_binding_skipbtn;
      binding.skipbtn = ViewBindings.findChildViewById(rootView, id);
      if (binding.skipbtn == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = R.id.hx_search_screen_binding_txt_box;
      binding.txtBox = ViewBindings.findChildViewById(rootView, id);
      if (binding.txtBox == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = R.id.hx_search_screen_binding_view_queslist;
      binding.viewQueslist = ViewBindings.findChildViewById(rootView, id);
      if (binding.viewQueslist == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      // Only reached when all twenty-one lookups have found a view.
      return binding;
    }
    // getResourceName gives a readable name for the failing ID and throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
