/*
 * Binds a progress layout that has no views with ids, so the binding holds only its FrameLayout
 * root. Inflate builds the tree and passes it to bind, which wraps the root without any child
 * lookups.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvatra.videodownloader.AppResources;

public final class FragmentProgressBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.fragment_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private FragmentProgressBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentProgressBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this null check is the only validation bind performs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than FrameLayout makes this cast throw ClassCastException.
        return new FragmentProgressBinding((FrameLayout) rootView);
    }
}
