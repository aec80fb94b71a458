/*
 * Finds the radio button and label of layout R.layout.ai_subtitle_language_item under a
 * LinearLayout root and wraps them together with the root. inflate always inflates detached and
 * then adds the view itself when asked, so the parent must be non-null whenever attachToParent is
 * true.
 */
package player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.common_player.R;

/**
 * Binding for a row with a {@link RadioButton} and a text label.
 */
public final class RadioItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RadioButton radioButton;

  public final TextView textView;

  public RadioItemBinding(LinearLayout rootView, RadioButton radioButton,
      TextView textView) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RadioItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_subtitle_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadioItemBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump out while id still holds the id that was not
    // found, so the exception names that view.
    missingId: {
      id = R.id.I0;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.e1;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException.
      return new RadioItemBinding((LinearLayout) rootView, radioButton, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
