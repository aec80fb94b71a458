/*
 * Implements view binding for the dialog_edit_note layout: it inflates the layout or wraps an
 * existing view tree, looks up each required child by id, and returns an immutable holder of typed
 * references. inflate hands the tree to bind, which checks the views one at a time in a fixed
 * order and throws on the first missing one, naming that view's resource. rootLayout and
 * contentLayout are both set from the root view itself, so they refer to the same RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrera.notelib.R;

public final class DialogEditNoteBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView labelText;

    public DialogEditNoteBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView titleText,
                                 @NonNull RelativeLayout contentLayout,
                                 @NonNull RelativeLayout headerLayout,
                                 @NonNull EditText inputField, @NonNull TextView subtitleText,
                                 @NonNull View divider, @NonNull TextView dateText,
                                 @NonNull TextView countText, @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.inputField = inputField;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.dateText = dateText;
        this.countText = countText;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the top-level RelativeLayout that callers place in a dialog or window.
        return rootLayout;
    }

    @NonNull
    public static DialogEditNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root takes no layout parameters from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterward lets the parent supply
        // layout parameters while still returning the layout's own root instead of the parent.
        // Passing attachToParent as true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_edit_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditNoteBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a lookup breaks out of the labelled block, id
        // still holds the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.dialog_title_text;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // has the id.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root itself is used as contentLayout, and the cast requires the layout's root to
            // be a RelativeLayout.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.input_field;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.dialog_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.dialog_date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root is cast once more for rootLayout.
            return new DialogEditNoteBinding((RelativeLayout) rootView, titleText, contentLayout,
                    headerLayout, inputField, subtitleText, divider, dateText, countText,
                    labelText);
        }
        // getResourceName turns the numeric id into its package:type/name form, so a missing
        // label_text, for example, is reported by its entry name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
