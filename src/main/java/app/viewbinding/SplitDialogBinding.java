/*
 * Binds the split dialog layout docs_split_dialog: a LinearLayout root with back and options
 * icons, a file name field, the split button, two result texts and a RecyclerView. inflate creates
 * the root unattached, and bind collects the seven children. It returns the binding only when
 * every one exists, and otherwise throws with the first missing id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvefen.docskanner.R;

public final class SplitDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final EditText fileNameText;

  @NonNull
  public final Button splitButton;

  @NonNull
  public final TextView splitfilesSuccessText;

  @NonNull
  public final TextView successtext2;

  @NonNull
  public final RecyclerView splittedFilesRv;

  public SplitDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull ImageView optionsButton, @NonNull EditText fileNameText, @NonNull Button splitButton, @NonNull TextView splitfilesSuccessText, @NonNull TextView successtext2, @NonNull RecyclerView splittedFilesRv) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.optionsButton = optionsButton;
    this.fileNameText = fileNameText;
    this.splitButton = splitButton;
    this.splitfilesSuccessText = splitfilesSuccessText;
    this.successtext2 = successtext2;
    this.splittedFilesRv = splittedFilesRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding by hand means bind gets the inflated root itself rather than
    // parent, whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.docs_split_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields above; id always holds the one being searched, so a
    // break leaves the id to report.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.options_button;
      ImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.file_name_text;
      EditText fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.split_button;
      Button splitButton = ViewBindings.findChildViewById(rootView, id);
      if (splitButton == null) {
        break missingId;
      }

      id = R.id.splitfiles_success_text;
      TextView splitfilesSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (splitfilesSuccessText == null) {
        break missingId;
      }

      id = R.id.successtext2;
      TextView successtext2 = ViewBindings.findChildViewById(rootView, id);
      if (successtext2 == null) {
        break missingId;
      }

      id = R.id.splitted_files_rv;
      // This binding sets no adapter on the list; the caller supplies one.
      RecyclerView splittedFilesRv = ViewBindings.findChildViewById(rootView, id);
      if (splittedFilesRv == null) {
        break missingId;
      }

      // The cast requires the root of docs_split_dialog to be a LinearLayout; otherwise
      // ClassCastException is thrown rather than the missing-view error.
      return new SplitDialogBinding((LinearLayout) rootView, backButton, optionsButton, fileNameText, splitButton, splitfilesSuccessText, successtext2, splittedFilesRv);
    }
    // getResourceName turns the saved numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
