/*
 * Binds the hiderx_hidden_files layout: inflate builds the view tree, and bind looks up the four
 * child views by id. bind fails with a NullPointerException naming the first id it cannot find.
 * The root must be a RelativeLayout, since bind casts it. emptyView and zrpHiderxFilemanager are
 * set from the same LinearLayout, so both names refer to one view.
 */
package com.beldarex.hiderx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

public final class HiddenFilesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout zrpHiderxFilemanager;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final TextView emptyText;

    private HiddenFilesBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout zrpHiderxFilemanager,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.zrpHiderxFilemanager = zrpHiderxFilemanager;
        this.emptyView = zrpHiderxFilemanager;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HiddenFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HiddenFilesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.hiderx_hidden_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HiddenFilesBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break out of this labelled block leaves id naming the
        // view that was missing.
        missingId: {
            id = R.id.hidden_files_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.hidden_files_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.zrp_hiderx_filemanager;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.hidden_files_empty;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            return new HiddenFilesBinding((RelativeLayout) rootView, titleText, recyclerView,
                    emptyLayout, emptyText);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
