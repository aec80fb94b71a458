/*
 * Binds an option row with a RelativeLayout root. bind finds a RadioButton, a TextView and an
 * ImageView by ID in that order, and reports the first absent one by resource name in a
 * NullPointerException.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

public final class RadioOptionBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final RadioButton radioButton;

    public final TextView optionText;

    public final ImageView checkIcon;

    public RadioOptionBinding(RelativeLayout rootLayout, RadioButton radioButton, TextView optionText,
                              ImageView checkIcon) {
        this.rootLayout = rootLayout;
        this.radioButton = radioButton;
        this.optionText = optionText;
        this.checkIcon = checkIcon;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * R.id.L0 is also the ID that ListScreenBinding2 uses for labelText. Lookups search only under
     * the given root, so sharing the ID across layouts keeps their views apart.
     */
    public static RadioOptionBinding bind(View rootView) {
        int id;
        missingId: {
            // id holds the ID of the lookup in progress, so a break leaves it at the missing one.
            id = R.id.J;
            RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            id = R.id.L0;
            TextView optionText = ViewBindings.findChildViewById(rootView, id);
            if (optionText == null) {
                break missingId;
            }

            id = R.id.b1;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed, so a missing child is
            // reported before a wrong root type is.
            return new RadioOptionBinding((RelativeLayout) rootView, radioButton, optionText, checkIcon);
        }
        // Example: the radio button is found but R.id.L0 is missing. id is R.id.L0, b1 is never
        // checked, and the message names L0's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
