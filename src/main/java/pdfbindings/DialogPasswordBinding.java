/*
 * Wraps the inflated password dialog layout so callers reach its two views as fields instead of
 * looking them up each time. Both inflate overloads end in bind, which checks that each required
 * child exists before building the instance through the private constructor.
 */
package pdfbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrera.notelib.R;

/**
 * View binding for dialog_pdf_password: the password field of a protected PDF and the button that
 * submits it.
 */
public final class DialogPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final Button submitButton;

    private DialogPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText passwordInput,
            @NonNull Button submitButton) {
        this.rootView = rootView;
        this.passwordInput = passwordInput;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attachToParent false and then added by hand, so passing a
        // null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.dialog_pdf_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before checking, so breaking out of this labeled block leaves
        // id naming the first view not found. passwordInput is checked before submitButton.
        missingId: {
            id = R.id.password_input;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // The root itself is cast to LinearLayout, so a root of another type throws
            // ClassCastException instead of the missing-view error.
            return new DialogPasswordBinding((LinearLayout) rootView, passwordInput, submitButton);
        }
        // This is reached only through a break. The resource name of the missing id goes into the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
