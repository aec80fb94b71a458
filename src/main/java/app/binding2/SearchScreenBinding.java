/*
 * Holds typed references to the eleven child views and the ConstraintLayout root of one search
 * layout. inflate always inflates the view detached, optionally adds the root to the parent, and
 * hands it to bind. bind finds each child by ID in a fixed order and either builds the binding or
 * reports the first missing ID. Callers reach the tree through getRoot and the public fields,
 * which never change after construction.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.resources.R;


/**
 * View binding for R.layout.o. The root must be a ConstraintLayout, because bind casts it, and all
 * eleven child views are required.
 */
public final class SearchScreenBinding implements ViewBinding {

    public final ImageView iconView;
    public final EditText searchInput;
    public final TextView summaryText;
    public final TextView countText;
    public final TextView titleView;
    public final View leadingDivider;
    public final View dividerView;
    public final TextView statusText;
    public final TextView actionText;
    public final RecyclerView resultsList;
    public final ConstraintLayout rootLayout;
    public final View trailingDivider;

    /**
     * Parameters follow the order in which bind resolves the IDs, not the order the fields are
     * declared. For example, dividerView comes third because R.id.E is the third lookup.
     */
    public SearchScreenBinding(ConstraintLayout rootLayout, ImageView iconView, EditText searchInput, View dividerView,
                                TextView titleView, RecyclerView resultsList, TextView countText, TextView summaryText,
                                TextView statusText, TextView actionText, View leadingDivider,
                                View trailingDivider) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.searchInput = searchInput;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.resultsList = resultsList;
        this.countText = countText;
        this.summaryText = summaryText;
        this.statusText = statusText;
        this.actionText = actionText;
        this.leadingDivider = leadingDivider;
        this.trailingDivider = trailingDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise. Inflating with attach false and adding the view afterwards means bind runs on the
     * inflated root itself, not on the parent that an attaching inflate would return.
     */
    public static SearchScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.o, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is g, D, E, K, L, M, T, h0, m0, d1, e1. bind stops at the first view that
     * findChildViewById cannot locate under rootView.
     */
    public static SearchScreenBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Assigning id before every lookup keeps it equal to the last ID tried, so the message
            // after a break names the missing view. For example, if the first seven resolve and
            // R.id.h0 does not, the thrown text ends with the resource name of R.id.h0.
            id = R.id.g;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.D;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.E;
            // Typed as a plain View, so a view of any class with this ID satisfies the lookup.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.K;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.L;
            RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
            if (resultsList == null) {
                break missingId;
            }

            id = R.id.M;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.T;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.h0;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.m0;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.d1;
            View leadingDivider = ViewBindings.findChildViewById(rootView, id);
            if (leadingDivider == null) {
                break missingId;
            }

            id = R.id.e1;
            View trailingDivider = ViewBindings.findChildViewById(rootView, id);
            if (trailingDivider == null) {
                break missingId;
            }

            // The root cast runs only after all children are found, so a root of the wrong type
            // surfaces as a ClassCastException, not as a missing-ID error.
            return new SearchScreenBinding((ConstraintLayout) rootView, iconView, searchInput, dividerView, titleView,
                    resultsList, countText, summaryText, statusText, actionText, leadingDivider, trailingDivider);
        }
        // Reached only through a break. getResourceName resolves the ID still held in id into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
