/*
 * Binds the scanner layout, whose ConstraintLayout root holds an AppCompatImageView and a Lottie
 * animation view. inflate builds the tree from fragment_text_scanner and hands it to bind. bind
 * finds both views and stores them, together with the root, in final fields through the private
 * constructor. A missing view makes bind throw rather than return a partly filled binding.
 */
package com.zenrera.textrecognizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenrera.textrecognizer.ResourceIds;

public final class FragmentTextScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView previewView;

  @NonNull
  public final LottieAnimationView scannerLine;

  private FragmentTextScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView previewView, @NonNull LottieAnimationView scannerLine) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.scannerLine = scannerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching, when requested, is done afterwards
    // by addView, which requires a non-null parent, so bind sees the same unattached-then-added
    // root either way.
    View root = inflater.inflate(ResourceIds.layout.fragment_text_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextScannerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the missing view: previewView if the
    // first lookup fails, otherwise scannerLine.
    missingId: {
      id = ResourceIds.id.previewView;
      AppCompatImageView previewView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = ResourceIds.id.scannerLine;
      LottieAnimationView scannerLine = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (scannerLine == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast requires the inflated root to be a
      // ConstraintLayout.
      return new FragmentTextScannerBinding((ConstraintLayout) rootView, previewView, scannerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
