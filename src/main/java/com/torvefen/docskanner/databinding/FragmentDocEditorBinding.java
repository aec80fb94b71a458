/*
 * Binds the six child views of the fragment_docs_doc_editor layout, including a DocEditorView, to
 * final fields under a LinearLayout root. Both inflate overloads end in bind, which checks each id
 * in turn and throws naming the first missing view, so a returned binding has no null fields.
 */
package com.torvefen.docskanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvefen.docskanner.R;
import com.torvefen.docskanner.ui.views.DocEditorView;

public final class FragmentDocEditorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ProgressBar toolbarPb;

  @NonNull
  public final DocEditorView editorView;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final TextView clearEffectBtnTv;

  @NonNull
  public final TextView saveBtnTv;

  public FragmentDocEditorBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull ProgressBar toolbarPb, @NonNull DocEditorView editorView, @NonNull RelativeLayout bottomPanel, @NonNull TextView clearEffectBtnTv, @NonNull TextView saveBtnTv) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.toolbarPb = toolbarPb;
    this.editorView = editorView;
    this.bottomPanel = bottomPanel;
    this.clearEffectBtnTv = clearEffectBtnTv;
    this.saveBtnTv = saveBtnTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so XML layout_ attributes on the root are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view; attaching is done below only on request.
    View root = inflater.inflate(R.layout.fragment_docs_doc_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocEditorBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the throw below can name whichever view was missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.toolbar_pb;
      ProgressBar toolbarPb = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPb == null) {
        break missingId;
      }

      // DocEditorView is a custom class, and a different view type under editor_view would fail
      // with ClassCastException at this assignment.
      id = R.id.editor_view;
      DocEditorView editorView = ViewBindings.findChildViewById(rootView, id);
      if (editorView == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.clear_effect_btn_tv;
      TextView clearEffectBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (clearEffectBtnTv == null) {
        break missingId;
      }

      id = R.id.save_btn_tv;
      TextView saveBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (saveBtnTv == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast fails if the root is not a LinearLayout.
      return new FragmentDocEditorBinding((LinearLayout) rootView, btnBack, toolbarPb, editorView, bottomPanel, clearEffectBtnTv, saveBtnTv);
    }
    // For example, a layout without save_btn_tv ends here with id still equal to R.id.save_btn_tv,
    // and the message shows its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
