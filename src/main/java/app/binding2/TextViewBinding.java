/*
 * Binds a layout whose root is a single TextView, so getRoot and primaryText return the same
 * object. Both inflate overloads inflate R.layout.i detached, attach it to the parent when asked,
 * and pass it to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.example.resources.R;


public final class TextViewBinding implements ViewBinding {

    public final TextView rootView;
    public final TextView primaryText;


    public TextViewBinding(TextView rootView,
                            TextView primaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static TextViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    public static TextViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.i, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextViewBinding bind(View rootView) {
        // A null root is rejected with a message naming the argument. A root that is not a
        // TextView fails the cast below with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is itself the text view.
        TextView primaryText = (TextView) rootView;
        return new TextViewBinding(primaryText, primaryText);
    }


}
