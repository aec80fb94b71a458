/*
 * Typed view references for a row layout with an edit field and a text label, built by inflating
 * R.layout.f or by binding an existing view. inflate never lets the inflater attach the root; it
 * adds the root to parent itself when asked and passes it to bind. bind finds the edit field and
 * then the label. The first one missing ends the labeled block and is named in a
 * NullPointerException.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.commons.R;
import com.simplemobiletools.commons.R;
import com.simplemobiletools.commons.views.MyEditText;
import com.simplemobiletools.commons.views.MyTextView;

public final class EditTextRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root cast to LinearLayout for
   * both.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MyEditText editText;

  @NonNull
  public final MyTextView textView;

  public EditTextRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull MyEditText editText, @NonNull MyTextView textView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.editText = editText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException instead of
      // a missing-view error.
      LinearLayout rootView1 = (LinearLayout) rootView;
      id = R.id.l0;
      // If this lookup fails, id still holds R.id.l0 and the message names that resource. If it
      // succeeds and the label is missing, the message names R.id.m0 instead.
      MyEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.m0;
      MyTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new EditTextRowBinding((LinearLayout) rootView, rootView1, editText, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
