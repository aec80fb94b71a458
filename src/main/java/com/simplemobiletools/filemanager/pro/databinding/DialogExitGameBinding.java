/*
 * Exposes the views of the dialog_exit_game layout, a ConstraintLayout holding an image and three
 * text views, through typed fields. inflate creates the tree and calls bind. bind finds the four
 * children by id, reports the first absent one by resource name, and builds the instance only when
 * all of them exist.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class DialogExitGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgGameGift;

  @NonNull
  public final TextView tvGameExitMsg;

  @NonNull
  public final TextView tvNegativeExitGame;

  @NonNull
  public final TextView tvPositiveExitGame;

  /**
   * Private: bind is the only caller, so every field is non-null once built.
   */
  private DialogExitGameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgGameGift,
      @NonNull TextView tvGameExitMsg, @NonNull TextView tvNegativeExitGame,
      @NonNull TextView tvPositiveExitGame) {
    this.rootView = rootView;
    this.imgGameGift = imgGameGift;
    this.tvGameExitMsg = tvGameExitMsg;
    this.tvNegativeExitGame = tvNegativeExitGame;
    this.tvPositiveExitGame = tvPositiveExitGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; parent, when given, only supplies the
    // layout parameters for it.
    View root = inflater.inflate(AppResources.layout.dialog_exit_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitGameBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // id is overwritten before each lookup, so a break leaves it on the view that was not found;
    // with img_game_gift present and tv_game_exit_msg absent, the message names tv_game_exit_msg.
    missingId: {
      id = AppResources.id.img_game_gift;
      ImageView imgGameGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGameGift == null) {
        break missingId;
      }

      id = AppResources.id.tv_game_exit_msg;
      TextView tvGameExitMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvGameExitMsg == null) {
        break missingId;
      }

      id = AppResources.id.tv_negative_exit_game;
      TextView tvNegativeExitGame = ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeExitGame == null) {
        break missingId;
      }

      id = AppResources.id.tv_positive_exit_game;
      TextView tvPositiveExitGame = ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveExitGame == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so a wrong root type with every child
      // present throws ClassCastException at this point.
      return new DialogExitGameBinding((ConstraintLayout) rootView, imgGameGift, tvGameExitMsg,
          tvNegativeExitGame, tvPositiveExitGame);
    }
    // Builds the exception text from the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
