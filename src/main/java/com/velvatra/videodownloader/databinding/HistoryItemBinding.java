/*
 * Binds one visited-page history row: a RelativeLayout root containing a card, a delete image and
 * title and URL text views. Inflate builds the row and passes it to bind, which resolves the four
 * children by id in a fixed order and constructs the holder; a list adapter can keep the instance
 * so it does not search the row again for each item.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

public final class HistoryItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView visitedPageDelete;

    @NonNull
    public final TextView visitedPageTitle;

    @NonNull
    public final TextView visitedPageUrl;

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // For list rows the parent is typically the list itself with attach false, so the row gets
        // correct layout params but is left for the list to add.
        View root = inflater.inflate(AppResources.layout.history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    private HistoryItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
                               @NonNull ImageView visitedPageDelete, @NonNull TextView visitedPageTitle,
                               @NonNull TextView visitedPageUrl) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.visitedPageDelete = visitedPageDelete;
        this.visitedPageTitle = visitedPageTitle;
        this.visitedPageUrl = visitedPageUrl;
    }

    /**
     * Lookups run in the order card_view, visitedPageDelete, visitedPageTitle, visitedPageUrl, and
     * the first one that returns null ends the search.
     */
    @NonNull
    public static HistoryItemBinding bind(@NonNull View rootView) {
        int id;
        // Because id is assigned just before each lookup, it holds the failing id when control
        // leaves this block by break.
        missingId: {
            id = AppResources.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = AppResources.id.visitedPageDelete;
            ImageView visitedPageDelete = ViewBindings.findChildViewById(rootView, id);
            if (visitedPageDelete == null) {
                break missingId;
            }

            id = AppResources.id.visitedPageTitle;
            TextView visitedPageTitle = ViewBindings.findChildViewById(rootView, id);
            if (visitedPageTitle == null) {
                break missingId;
            }

            id = AppResources.id.visitedPageUrl;
            TextView visitedPageUrl = ViewBindings.findChildViewById(rootView, id);
            if (visitedPageUrl == null) {
                break missingId;
            }

            // Only reached once all four views were found; the root must be a RelativeLayout for
            // the cast.
            return new HistoryItemBinding((RelativeLayout) rootView, cardView, visitedPageDelete, visitedPageTitle,
                    visitedPageUrl);
        }
        // If, say, visitedPageTitle is absent, this yields its resource name and the exception
        // reports visitedPageTitle even when visitedPageUrl is also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
