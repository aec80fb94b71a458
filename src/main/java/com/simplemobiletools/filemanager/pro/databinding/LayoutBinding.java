/*
 * Holds direct references to the views of the layout resource AppResources.layout.layout so
 * callers can reach them without repeated lookups. Either inflate overload inflates that resource
 * and hands the root to bind. bind resolves thirty-seven views by id in a fixed order and, only
 * when all are found, passes them to the private constructor; it can also be called on a view
 * inflated elsewhere. Most actions are bound as a triple: a LinearLayout plus an ImageView and a
 * TextView sharing its name prefix. A few are bound as a container alone. Every public field is
 * final and set once, so a binding stays tied to the view tree it was built from.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class LayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each action is bound as three fields: a LinearLayout, then an ImageView and a TextView whose
   * names add Img and Txt to the same prefix; all three are looked up separately from the root,
   * not from inside the container.
   */
  @NonNull
  public final LinearLayout bottomCompress;

  @NonNull
  public final ImageView bottomCompressImg;

  @NonNull
  public final TextView bottomCompressTxt;

  @NonNull
  public final LinearLayout bottomCopyPath;

  @NonNull
  public final ImageView bottomCopyPathImg;

  @NonNull
  public final TextView bottomCopyPathTxt;

  @NonNull
  public final LinearLayout bottomCopyto;

  @NonNull
  public final ImageView bottomCopytoImg;

  @NonNull
  public final TextView bottomCopytoTxt;

  @NonNull
  public final LinearLayout bottomDecompress;

  @NonNull
  public final ImageView bottomDecompressImg;

  @NonNull
  public final TextView bottomDecompressTxt;

  @NonNull
  public final LinearLayout bottomDelete;

  @NonNull
  public final ImageView bottomDeleteImg;

  @NonNull
  public final TextView bottomDeleteTxt;

  /**
   * bottomDetails has no matching Img or Txt field; only the container view is bound for it.
   */
  @NonNull
  public final LinearLayout bottomDetails;

  @NonNull
  public final LinearLayout bottomHide;

  @NonNull
  public final ImageView bottomHideImg;

  @NonNull
  public final TextView bottomHideTxt;

  @NonNull
  public final LinearLayout bottomMore;

  @NonNull
  public final ImageView bottomMoreImg;

  @NonNull
  public final TextView bottomMoreTxt;

  @NonNull
  public final LinearLayout bottomMove;

  @NonNull
  public final ImageView bottomMoveImg;

  @NonNull
  public final TextView bottomMoveTxt;

  @NonNull
  public final LinearLayout bottomOpenwith;

  @NonNull
  public final ImageView bottomOpenwithImg;

  @NonNull
  public final TextView bottomOpenwithTxt;

  @NonNull
  public final LinearLayout bottomRename;

  @NonNull
  public final ImageView bottomRenameImg;

  @NonNull
  public final TextView bottomRenameTxt;

  /**
   * Like bottomDetails, bottomSend is bound as the container alone, with no Img or Txt companion.
   */
  @NonNull
  public final LinearLayout bottomSend;

  @NonNull
  public final LinearLayout bottomUnhide;

  @NonNull
  public final ImageView bottomUnhideImg;

  @NonNull
  public final TextView bottomUnhideTxt;

  /**
   * firstlayerBtmsheet and thirdLayer are plain LinearLayout groups with no action triple; bind
   * looks them up last.
   */
  @NonNull
  public final LinearLayout firstlayerBtmsheet;

  @NonNull
  public final LinearLayout thirdLayer;

  private LayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomCompress,
      @NonNull ImageView bottomCompressImg, @NonNull TextView bottomCompressTxt,
      @NonNull LinearLayout bottomCopyPath, @NonNull ImageView bottomCopyPathImg,
      @NonNull TextView bottomCopyPathTxt, @NonNull LinearLayout bottomCopyto,
      @NonNull ImageView bottomCopytoImg, @NonNull TextView bottomCopytoTxt,
      @NonNull LinearLayout bottomDecompress, @NonNull ImageView bottomDecompressImg,
      @NonNull TextView bottomDecompressTxt, @NonNull LinearLayout bottomDelete,
      @NonNull ImageView bottomDeleteImg, @NonNull TextView bottomDeleteTxt,
      @NonNull LinearLayout bottomDetails, @NonNull LinearLayout bottomHide,
      @NonNull ImageView bottomHideImg, @NonNull TextView bottomHideTxt,
      @NonNull LinearLayout bottomMore, @NonNull ImageView bottomMoreImg,
      @NonNull TextView bottomMoreTxt, @NonNull LinearLayout bottomMove,
      @NonNull ImageView bottomMoveImg, @NonNull TextView bottomMoveTxt,
      @NonNull LinearLayout bottomOpenwith, @NonNull ImageView bottomOpenwithImg,
      @NonNull TextView bottomOpenwithTxt, @NonNull LinearLayout bottomRename,
      @NonNull ImageView bottomRenameImg, @NonNull TextView bottomRenameTxt,
      @NonNull LinearLayout bottomSend, @NonNull LinearLayout bottomUnhide,
      @NonNull ImageView bottomUnhideImg, @NonNull TextView bottomUnhideTxt,
      @NonNull LinearLayout firstlayerBtmsheet, @NonNull LinearLayout thirdLayer) {
    // Assignments follow the parameter order exactly; since many parameters share a type, the
    // compiler cannot catch two of them being swapped here or at the call in bind.
    this.rootView = rootView;
    this.bottomCompress = bottomCompress;
    this.bottomCompressImg = bottomCompressImg;
    this.bottomCompressTxt = bottomCompressTxt;
    this.bottomCopyPath = bottomCopyPath;
    this.bottomCopyPathImg = bottomCopyPathImg;
    this.bottomCopyPathTxt = bottomCopyPathTxt;
    this.bottomCopyto = bottomCopyto;
    this.bottomCopytoImg = bottomCopytoImg;
    this.bottomCopytoTxt = bottomCopytoTxt;
    this.bottomDecompress = bottomDecompress;
    this.bottomDecompressImg = bottomDecompressImg;
    this.bottomDecompressTxt = bottomDecompressTxt;
    this.bottomDelete = bottomDelete;
    this.bottomDeleteImg = bottomDeleteImg;
    this.bottomDeleteTxt = bottomDeleteTxt;
    this.bottomDetails = bottomDetails;
    this.bottomHide = bottomHide;
    this.bottomHideImg = bottomHideImg;
    this.bottomHideTxt = bottomHideTxt;
    this.bottomMore = bottomMore;
    this.bottomMoreImg = bottomMoreImg;
    this.bottomMoreTxt = bottomMoreTxt;
    this.bottomMove = bottomMove;
    this.bottomMoveImg = bottomMoveImg;
    this.bottomMoveTxt = bottomMoveTxt;
    this.bottomOpenwith = bottomOpenwith;
    this.bottomOpenwithImg = bottomOpenwithImg;
    this.bottomOpenwithTxt = bottomOpenwithTxt;
    this.bottomRename = bottomRename;
    this.bottomRenameImg = bottomRenameImg;
    this.bottomRenameTxt = bottomRenameTxt;
    this.bottomSend = bottomSend;
    this.bottomUnhide = bottomUnhide;
    this.bottomUnhideImg = bottomUnhideImg;
    this.bottomUnhideTxt = bottomUnhideTxt;
    this.firstlayerBtmsheet = firstlayerBtmsheet;
    this.thirdLayer = thirdLayer;
  }

  /**
   * Returns the same view object that was passed to bind, narrowed to LinearLayout, so callers can
   * add it to a window or container without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params derived from a
   * parent; use the three-argument form when the target container is known.
   */
  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView; a null parent with attachToParent false is allowed.
   */
  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params suited to
    // parent from the root's layout attributes, while the explicit addView below decides
    // attachment; the view returned here is the inflated root itself, not parent.
    View root = inflater.inflate(AppResources.layout.layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so if bind throws for a missing view the root is already
    // in parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every required id, whether inflated here or elsewhere; it
   * throws rather than returning a partial binding, and rootView itself must be a LinearLayout for
   * the final cast.
   */
  @NonNull
  public static LayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // landing on the throw after it; the block cannot fall through because it ends in a return.
    missingId: {
      // id is assigned before each lookup, so at any break it holds the id that failed; reordering
      // these lines changes which id is reported when several are absent.
      id = AppResources.id.bottom_compress;
      // findChildViewById searches below rootView and returns null when nothing carries the id;
      // the target type comes from the variable, so a view of another class under that id fails
      // with a ClassCastException rather than null.
      LinearLayout bottomCompress = ViewBindings.findChildViewById(rootView, id);
      if (bottomCompress == null) {
        break missingId;
      }

      // Example: if bottom_compress is found but bottom_compress_img is not, id now holds
      // bottom_compress_img's id, the break fires here, and the exception names that resource
      // while none of the later ids are checked.
      id = AppResources.id.bottom_compress_img;
      ImageView bottomCompressImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomCompressImg == null) {
        break missingId;
      }

      id = AppResources.id.bottom_compress_txt;
      TextView bottomCompressTxt = ViewBindings.findChildViewById(rootView, id);
      if (bottomCompressTxt == null) {
        break missingId;
      }

      id = AppResources.id.bottom_copy_path;
      LinearLayout bottomCopyPath = ViewBindings.findChildViewById(rootView, id);
      if (bottomCopyPath == null) {
        break missingId;
      }

      id = AppResources.id.bottom_copy_path_img;
      ImageView bottomCopyPathImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomCopyPathImg == null) {
        break missingId;
      }

      id = AppResources.id.bottom_copy_path_txt;
      TextView bottomCopyPathTxt = ViewBindings.findChildViewById(rootView, id);
      if (bottomCopyPathTxt == null) {
        break missingId;
      }

      id = AppResources.id.bottom_copyto;
      LinearLayout bottomCopyto = ViewBindings.findChildViewById(rootView, id);
      if (bottomCopyto == null) {
        break missingId;
      }

      id = AppResources.id.bottom_copyto_img;
      ImageView bottomCopytoImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomCopytoImg == null) {
        break missingId;
      }

      id = AppResources.id.bottom_copyto_txt;
      TextView bottomCopytoTxt = ViewBindings.findChildViewById(rootView, id);
      if (bottomCopytoTxt == null) {
        break missingId;
      }

      id = AppResources.id.bottom_decompress;
      LinearLayout bottomDecompress = ViewBindings.findChildViewById(rootView, id);
      if (bottomDecompress == null) {
        break missingId;
      }

      id = AppResources.id.bottom_decompress_img;
      ImageView bottomDecompressImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomDecompressImg == null) {
        break missingId;
      }

      id = AppResources.id.bottom_decompress_txt;
      TextView bottomDecompressTxt = ViewBindings.findChildViewById(rootView, id);
      if (bottomDecompressTxt == null) {
        break missingId;
      }

      id = AppResources.id.bottom_delete;
      LinearLayout bottomDelete = ViewBindings.findChildViewById(rootView, id);
      if (bottomDelete == null) {
        break missingId;
      }

      id = AppResources.id.bottom_delete_img;
      ImageView bottomDeleteImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomDeleteImg == null) {
        break missingId;
      }

      id = AppResources.id.bottom_delete_txt;
      TextView bottomDeleteTxt = ViewBindings.findChildViewById(rootView, id);
      if (bottomDeleteTxt == null) {
        break missingId;
      }

      // bottom_details is checked between the delete triple and the hide triple; its absence stops
      // the scan before any hide view is looked up.
      id = AppResources.id.bottom_details;
      LinearLayout bottomDetails = ViewBindings.findChildViewById(rootView, id);
      if (bottomDetails == null) {
        break missingId;
      }

      id = AppResources.id.bottom_hide;
      LinearLayout bottomHide = ViewBindings.findChildViewById(rootView, id);
      if (bottomHide == null) {
        break missingId;
      }

      id = AppResources.id.bottom_hide_img;
      ImageView bottomHideImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomHideImg == null) {
        break missingId;
      }

      id = AppResources.id.bottom_hide_txt;
      TextView bottomHideTxt = ViewBindings.findChildViewById(rootView, id);
      if (bottomHideTxt == null) {
        break missingId;
      }

      id = AppResources.id.bottom_more;
      LinearLayout bottomMore = ViewBindings.findChildViewById(rootView, id);
      if (bottomMore == null) {
        break missingId;
      }

      id = AppResources.id.bottom_more_img;
      ImageView bottomMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomMoreImg == null) {
        break missingId;
      }

      id = AppResources.id.bottom_more_txt;
      TextView bottomMoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (bottomMoreTxt == null) {
        break missingId;
      }

      id = AppResources.id.bottom_move;
      LinearLayout bottomMove = ViewBindings.findChildViewById(rootView, id);
      if (bottomMove == null) {
        break missingId;
      }

      id = AppResources.id.bottom_move_img;
      ImageView bottomMoveImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomMoveImg == null) {
        break missingId;
      }

      id = AppResources.id.bottom_move_txt;
      TextView bottomMoveTxt = ViewBindings.findChildViewById(rootView, id);
      if (bottomMoveTxt == null) {
        break missingId;
      }

      id = AppResources.id.bottom_openwith;
      LinearLayout bottomOpenwith = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpenwith == null) {
        break missingId;
      }

      id = AppResources.id.bottom_openwith_img;
      ImageView bottomOpenwithImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpenwithImg == null) {
        break missingId;
      }

      id = AppResources.id.bottom_openwith_txt;
      TextView bottomOpenwithTxt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpenwithTxt == null) {
        break missingId;
      }

      id = AppResources.id.bottom_rename;
      LinearLayout bottomRename = ViewBindings.findChildViewById(rootView, id);
      if (bottomRename == null) {
        break missingId;
      }

      id = AppResources.id.bottom_rename_img;
      ImageView bottomRenameImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomRenameImg == null) {
        break missingId;
      }

      id = AppResources.id.bottom_rename_txt;
      TextView bottomRenameTxt = ViewBindings.findChildViewById(rootView, id);
      if (bottomRenameTxt == null) {
        break missingId;
      }

      // bottom_send, like bottom_details, needs only its container; a layout lacking it fails here
      // even if every unhide view exists.
      id = AppResources.id.bottom_send;
      LinearLayout bottomSend = ViewBindings.findChildViewById(rootView, id);
      if (bottomSend == null) {
        break missingId;
      }

      id = AppResources.id.bottom_unhide;
      LinearLayout bottomUnhide = ViewBindings.findChildViewById(rootView, id);
      if (bottomUnhide == null) {
        break missingId;
      }

      id = AppResources.id.bottom_unhide_img;
      ImageView bottomUnhideImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomUnhideImg == null) {
        break missingId;
      }

      id = AppResources.id.bottom_unhide_txt;
      TextView bottomUnhideTxt = ViewBindings.findChildViewById(rootView, id);
      if (bottomUnhideTxt == null) {
        break missingId;
      }

      // The two group containers are looked up last, so they are reported only after all action
      // views have been found.
      id = AppResources.id.firstlayer_btmsheet;
      LinearLayout firstlayerBtmsheet = ViewBindings.findChildViewById(rootView, id);
      if (firstlayerBtmsheet == null) {
        break missingId;
      }

      id = AppResources.id.third_layer;
      LinearLayout thirdLayer = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayer == null) {
        break missingId;
      }

      // Reached only when all thirty-seven lookups succeeded; arguments must match the
      // constructor's order, and the cast throws ClassCastException if rootView is not a
      // LinearLayout.
      return new LayoutBinding((LinearLayout) rootView, bottomCompress, bottomCompressImg,
          bottomCompressTxt, bottomCopyPath, bottomCopyPathImg, bottomCopyPathTxt, bottomCopyto,
          bottomCopytoImg, bottomCopytoTxt, bottomDecompress, bottomDecompressImg,
          bottomDecompressTxt, bottomDelete, bottomDeleteImg, bottomDeleteTxt, bottomDetails,
          bottomHide, bottomHideImg, bottomHideTxt, bottomMore, bottomMoreImg, bottomMoreTxt,
          bottomMove, bottomMoveImg, bottomMoveTxt, bottomOpenwith, bottomOpenwithImg,
          bottomOpenwithTxt, bottomRename, bottomRenameImg, bottomRenameTxt, bottomSend,
          bottomUnhide, bottomUnhideImg, bottomUnhideTxt, firstlayerBtmsheet, thirdLayer);
    }
    // The label and this local share the name missingId without conflict, since Java keeps labels
    // apart from variables; getResourceName turns the failed id into its package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
