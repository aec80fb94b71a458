/*
 * Binds the many child views of a screen whose root is a CoordinatorLayout to public final fields.
 * These include toolbar and search areas, a DocsView, a RecyclerView, several panels and overlays,
 * images and texts. There is no inflate method, so a caller passes an already inflated root to
 * bind. bind looks the children up one by one in a fixed order and quits at the first one that is
 * absent, reporting it by resource name. Otherwise it hands them all to the constructor, and the
 * final fields are not reassigned after that.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvefen.docskanner.R;
import com.torvefen.docskanner.ui.views.docs.DocsView;

public final class MainScreenBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to CoordinatorLayout. getRoot returns it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RelativeLayout dialog;

  /**
   * Typed as DocsView, so callers reach its own methods without casting.
   */
  @NonNull
  public final DocsView docsView;

  @NonNull
  public final ImageView emptyState;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout listHeader;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final RelativeLayout overlay;

  @NonNull
  public final LinearLayout panelOne;

  @NonNull
  public final LinearLayout panelThree;

  @NonNull
  public final LinearLayout panelTwo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final RelativeLayout sheet;

  @NonNull
  public final LinearLayout shortcuts;

  @NonNull
  public final LinearLayout sidePanel;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView syncText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Parameters follow the lookup sequence in bind, which differs from the field order. Many
   * LinearLayout, ImageView and TextView parameters sit side by side, so a swapped argument
   * compiles silently. Any added view needs matching edits to the fields, this signature, the
   * assignments and the call in bind.
   */
  public MainScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView logo,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout toolbar,
      @NonNull AppCompatImageView menuIcon, @NonNull LinearLayout searchBar,
      @NonNull DocsView docsView, @NonNull CardView card, @NonNull LinearLayout header,
      @NonNull LinearLayout footer, @NonNull LinearLayout listHeader,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout shortcuts,
      @NonNull ImageView emptyView, @NonNull ImageView emptyState,
      @NonNull LinearLayout bottomBar, @NonNull LinearLayout panelTwo,
      @NonNull LinearLayout panelOne, @NonNull RelativeLayout overlay,
      @NonNull AppCompatImageView closeIcon, @NonNull RelativeLayout dialog,
      @NonNull ProgressBar progress, @NonNull LinearLayout sidePanel,
      @NonNull RelativeLayout sheet, @NonNull LinearLayout panelThree, @NonNull TextView textTwo,
      @NonNull TextView subtitleText, @NonNull TextView tagText, @NonNull TextView textOne,
      @NonNull TextView syncText) {
    // Each field is assigned exactly once here and, being final, cannot be reassigned later.
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.bottomBar = bottomBar;
    this.card = card;
    this.closeIcon = closeIcon;
    this.dialog = dialog;
    this.docsView = docsView;
    this.emptyState = emptyState;
    this.emptyView = emptyView;
    this.footer = footer;
    this.header = header;
    this.listHeader = listHeader;
    this.logo = logo;
    this.menuIcon = menuIcon;
    this.overlay = overlay;
    this.panelOne = panelOne;
    this.panelThree = panelThree;
    this.panelTwo = panelTwo;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.sheet = sheet;
    this.shortcuts = shortcuts;
    this.sidePanel = sidePanel;
    this.subtitleText = subtitleText;
    this.syncText = syncText;
    this.tagText = tagText;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its last value can still be read once a break leaves
    // the block.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.p;
      // This is the first lookup. If this child is absent, no later lookup runs, and the error
      // names this id even when other children are missing too.
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.A;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.P;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.V;
      // The target type is AppCompatImageView. A plain ImageView under this id therefore fails
      // with ClassCastException, not with the missing-view error.
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.X;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.n0;
      // The child with this id must be a DocsView or a subclass of it for the implicit cast to
      // succeed.
      DocsView docsView = ViewBindings.findChildViewById(rootView, id);
      if (docsView == null) {
        break missingId;
      }

      id = R.id.p0;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.t0;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.N0;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.c1;
      LinearLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.g1;
      // Only the reference is taken. bind sets no adapter or layout manager on this list.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.h1;
      LinearLayout shortcuts = ViewBindings.findChildViewById(rootView, id);
      if (shortcuts == null) {
        break missingId;
      }

      id = R.id.s1;
      // This lookup and the next both yield ImageViews under different ids. They reach the
      // constructor in this order, emptyView before emptyState.
      ImageView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.J1;
      ImageView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.O1;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.f2;
      // panelTwo is looked up before panelOne, and the constructor takes them in that same order,
      // so the names do not follow the lookup sequence.
      LinearLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = R.id.o2;
      LinearLayout panelOne = ViewBindings.findChildViewById(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = R.id.x2;
      RelativeLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.y2;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.G2;
      // Nothing is built until every lookup succeeds, so a failure at any later step discards all
      // the views already found.
      RelativeLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.H2;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.I2;
      LinearLayout sidePanel = ViewBindings.findChildViewById(rootView, id);
      if (sidePanel == null) {
        break missingId;
      }

      id = R.id.J2;
      RelativeLayout sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }

      id = R.id.K2;
      LinearLayout panelThree = ViewBindings.findChildViewById(rootView, id);
      if (panelThree == null) {
        break missingId;
      }

      id = R.id.Y2;
      // The five TextView lookups from here on all share one type, so the compiler cannot catch a
      // swapped argument among them in the constructor call.
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.Z2;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.R2;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.S2;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.T2;
      TextView syncText = ViewBindings.findChildViewById(rootView, id);
      if (syncText == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout comes after every child has been found, so a wrong root type
      // surfaces only when no child is missing.
      return new MainScreenBinding((CoordinatorLayout) rootView, logo, fragmentContainer,
          toolbar, menuIcon, searchBar, docsView, card, header, footer, listHeader, recyclerView,
          shortcuts, emptyView, emptyState, bottomBar, panelTwo, panelOne, overlay, closeIcon,
          dialog, progress, sidePanel, sheet, panelThree, textTwo, subtitleText, tagText,
          textOne, syncText);
    }
    // Resolves the numeric id to its resource name for the message. The NullPointerException marks
    // a required view that bind could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
