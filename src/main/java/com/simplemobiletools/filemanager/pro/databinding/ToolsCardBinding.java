/*
 * Wraps the tools_card layout, whose root is a LinearLayout with nine required children: six
 * LinearLayouts, two TextViews and one ConstraintLayout. The inflate overloads parse the layout
 * and delegate to bind, which resolves each child by ID in a fixed order. bind returns the binding
 * only if all nine are found, and throws naming the first missing ID otherwise.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class ToolsCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterduplicate;

  /**
   * Looked up with the same heyBaby ID constant that TextToolsBinding uses, so the two layouts
   * share that ID name.
   */
  @NonNull
  public final TextView heyBaby;

  @NonNull
  public final LinearLayout largeFiles;

  @NonNull
  public final LinearLayout pdfReader;

  /**
   * The only child typed as a ConstraintLayout, so it must be declared with exactly that class in
   * the layout for the cast in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout rewardedAdStrip;

  @NonNull
  public final LinearLayout statusSaver;

  @NonNull
  public final LinearLayout textRec;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout trashBin;

  /**
   * Private, so only bind creates instances, after all nine lookups have succeeded.
   */
  private ToolsCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout filterduplicate,
      @NonNull TextView heyBaby, @NonNull LinearLayout largeFiles, @NonNull LinearLayout pdfReader,
      @NonNull ConstraintLayout rewardedAdStrip, @NonNull LinearLayout statusSaver,
      @NonNull LinearLayout textRec, @NonNull TextView textView, @NonNull LinearLayout trashBin) {
    this.rootView = rootView;
    this.filterduplicate = filterduplicate;
    this.heyBaby = heyBaby;
    this.largeFiles = largeFiles;
    this.pdfReader = pdfReader;
    this.rewardedAdStrip = rewardedAdStrip;
    this.statusSaver = statusSaver;
    this.textRec = textRec;
    this.textView = textView;
    this.trashBin = trashBin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped until the caller adds the root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.tools_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsCardBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw below can report which ID was being looked up
    // when the break happened.
    int id;
    // Each failed lookup breaks here; because the checks run in order, if both pdf_reader and
    // trash_bin are missing, the message names pdf_reader.
    missingId: {
      id = AppResources.id.filterduplicate;
      LinearLayout filterduplicate = ViewBindings.findChildViewById(rootView, id);
      if (filterduplicate == null) {
        break missingId;
      }

      // The result is cast to TextView; a view with this ID that has another class throws
      // ClassCastException instead of breaking.
      id = AppResources.id.heyBaby;
      TextView heyBaby = ViewBindings.findChildViewById(rootView, id);
      if (heyBaby == null) {
        break missingId;
      }

      id = AppResources.id.large_files;
      LinearLayout largeFiles = ViewBindings.findChildViewById(rootView, id);
      if (largeFiles == null) {
        break missingId;
      }

      id = AppResources.id.pdf_reader;
      LinearLayout pdfReader = ViewBindings.findChildViewById(rootView, id);
      if (pdfReader == null) {
        break missingId;
      }

      id = AppResources.id.rewarded_ad_strip;
      ConstraintLayout rewardedAdStrip = ViewBindings.findChildViewById(rootView, id);
      if (rewardedAdStrip == null) {
        break missingId;
      }

      id = AppResources.id.status_saver;
      LinearLayout statusSaver = ViewBindings.findChildViewById(rootView, id);
      if (statusSaver == null) {
        break missingId;
      }

      id = AppResources.id.text_rec;
      LinearLayout textRec = ViewBindings.findChildViewById(rootView, id);
      if (textRec == null) {
        break missingId;
      }

      id = AppResources.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = AppResources.id.trash_bin;
      LinearLayout trashBin = ViewBindings.findChildViewById(rootView, id);
      if (trashBin == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException once all children
      // have been found.
      return new ToolsCardBinding((LinearLayout) rootView, filterduplicate, heyBaby, largeFiles,
          pdfReader, rewardedAdStrip, statusSaver, textRec, textView, trashBin);
    }
    // getResourceName gives the package:type/entry form of the failing ID, used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
