/*
 * Gives typed access to the children of a scrollable layout holding a tab strip, a list, a text
 * field, images and several labels. inflate builds the view tree and always routes it through
 * bind. bind looks up each required child by id in a fixed order and either constructs the binding
 * from all of them or stops at the first one it cannot find. The local id variable records the
 * last id tried, so the resulting error names exactly that child.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.example.resources.R;

/**
 * Binds the views of R.layout.v, whose root is a NestedScrollView. All thirteen child references
 * are non-null after bind.
 */
public final class ContentTabsBinding implements ViewBinding {

	@NonNull
	public final TextView titleText;

	@NonNull
	public final ImageView iconImage;

	@NonNull
	public final EditText editText;

	@NonNull
	public final View divider;

	@NonNull
	public final FrameLayout container;

	@NonNull
	public final View separator;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final ImageView actionImage;

	@NonNull
	public final TextView summaryText;

	@NonNull
	public final TextView detailText;

	@NonNull
	public final TabLayout tabLayout;

	@NonNull
	public final TextView footerText;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final NestedScrollView rootView;

	/**
	 * Performs no lookup or check. bind is the path that guarantees each argument was found under
	 * rootView, so direct callers take on that duty themselves.
	 */
	public ContentTabsBinding(@NonNull NestedScrollView rootView,
                               @NonNull TextView titleText, @NonNull ImageView iconImage,
                               @NonNull EditText editText, @NonNull View divider,
                               @NonNull FrameLayout container, @NonNull View separator,
                               @NonNull TextView subtitleText, @NonNull ImageView actionImage,
                               @NonNull TextView summaryText, @NonNull TextView detailText,
                               @NonNull TabLayout tabLayout, @NonNull TextView footerText,
                               @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.editText = editText;
        this.divider = divider;
        this.container = container;
        this.separator = separator;
        this.subtitleText = subtitleText;
        this.actionImage = actionImage;
        this.summaryText = summaryText;
        this.detailText = detailText;
        this.tabLayout = tabLayout;
        this.footerText = footerText;
        this.recyclerView = recyclerView;
    }

	@Override
	@NonNull
	public NestedScrollView getRoot() {
		// Narrows the ViewBinding return type to NestedScrollView, so callers can use scroll
		// methods without a cast.
		return rootView;
	}

	@NonNull
	public static ContentTabsBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent, the root's layout_ attributes are not turned into LayoutParams until
		// the caller adds the view to a container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ContentTabsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates with false even when attaching is requested, so parent only supplies
		// LayoutParams. LayoutInflater would otherwise return the parent rather than the new root,
		// and bind would run against the wrong view.
		View root = inflater.inflate(R.layout.v, parent, false);
		if (attachToParent) {
			// parent must be non-null whenever attachToParent is true; otherwise this line throws
			// NullPointerException.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ContentTabsBinding bind(@NonNull View rootView) {
		// Holds the id currently being looked up; if the block below is left by break, the value
		// names the missing child.
		int id;
		// Any break out of this labeled block skips the constructor and falls through to the
		// exception. Returning from inside the block is the only way to succeed.
		missingId: {
			id = R.id.f;
			// findChildViewById searches the descendants of rootView, and its generic result is
			// cast to the declared type. A view with the right id but the wrong class therefore
			// fails with ClassCastException, not the missing-view error.
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = R.id.n;
			ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
			if (iconImage == null) {
				break missingId;
			}

			id = R.id.C;
			EditText editText = ViewBindings.findChildViewById(rootView, id);
			if (editText == null) {
				break missingId;
			}

			id = R.id.E;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = R.id.J;
			FrameLayout container = ViewBindings.findChildViewById(rootView, id);
			if (container == null) {
				break missingId;
			}

			id = R.id.P;
			View separator = ViewBindings.findChildViewById(rootView, id);
			if (separator == null) {
				break missingId;
			}

			id = R.id.Q;
			TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = R.id.S;
			ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
			if (actionImage == null) {
				break missingId;
			}

			id = R.id.A0;
			TextView summaryText = ViewBindings.findChildViewById(rootView, id);
			if (summaryText == null) {
				break missingId;
			}

			id = R.id.M0;
			TextView detailText = ViewBindings.findChildViewById(rootView, id);
			if (detailText == null) {
				break missingId;
			}

			id = R.id.N0;
			TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
			if (tabLayout == null) {
				break missingId;
			}

			id = R.id.Q0;
			TextView footerText = ViewBindings.findChildViewById(rootView, id);
			if (footerText == null) {
				break missingId;
			}

			id = R.id.Y0;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			// The cast assumes the inflated root is a NestedScrollView; any other root type throws
			// ClassCastException here, but only after all thirteen children have been found.
			return new ContentTabsBinding((NestedScrollView) rootView, titleText, iconImage, editText, divider,
					container, separator, subtitleText, actionImage, summaryText, detailText, tabLayout, footerText,
					recyclerView);
		}
		// Example: if the lookup for R.id.C returns null, id still holds R.id.C here.
		// getResourceName turns it into its package:type/name form for the message.
		String missingId = rootView.getResources().getResourceName(id);
		// Throws instead of returning null, which keeps the @NonNull promise made by bind and both
		// inflate overloads.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
