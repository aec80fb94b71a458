/*
 * Gives typed access to the parts of a native ad layout whose root is the ads SDK's NativeAdView.
 * These are the icon, headline, body, call-to-action button, media view and ad-choices view, plus
 * a progress bar, a frame and a footer. inflate builds the tree and always routes it through bind.
 * bind resolves twelve children by id and throws on the first absent one, naming it. The root is
 * stored twice in the result, as rootView and as nativeAdView; when bind builds the binding, both
 * refer to the same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesView;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.example.resources.R;

/**
 * Holds direct references to the views of R.layout.t so callers avoid repeated lookups. Every
 * reference is non-null once bind returns.
 */
public final class NativeAdBinding implements ViewBinding {

	@NonNull
	public final ImageView iconView;

	@NonNull
	public final TextView bodyView;

	@NonNull
	public final Button callToActionButton;

	@NonNull
	public final TextView headlineView;

	@NonNull
	public final MediaView mediaView;

	@NonNull
	public final LinearLayout contentLayout;

	@NonNull
	public final TextView labelView;

	@NonNull
	public final CardView cardView;

	@NonNull
	public final AdChoicesView adChoicesView;


	@NonNull
	public final NativeAdView rootView;


	/**
	 * bind passes the same NativeAdView for rootView and nativeAdView; getRoot returns the first.
	 * bodyView, headlineView, labelView and footer are all TextViews, so reordering those
	 * arguments would compile and silently swap views.
	 */
	public NativeAdBinding(@NonNull NativeAdView rootView,
                            @NonNull ImageView iconView, @NonNull TextView bodyView, @NonNull Button callToActionButton,
                            @NonNull TextView headlineView, @NonNull MediaView mediaView, @NonNull LinearLayout contentLayout,
                            @NonNull CardView cardView, @NonNull TextView labelView, @NonNull AdChoicesView adChoicesView,
							@NonNull NativeAdView nativeAdView,@NonNull ProgressBar progressBar,
							@NonNull FrameLayout frame,
                            @NonNull TextView footer) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.bodyView = bodyView;
        this.callToActionButton = callToActionButton;
        this.headlineView = headlineView;
        this.mediaView = mediaView;
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.labelView = labelView;
        this.adChoicesView = adChoicesView;
		this.nativeAdView = nativeAdView;
		this.progressBar = progressBar;
		this.frame = frame;
		this.footer = footer;
	}

	@Override
	@NonNull
	public NativeAdView getRoot() {
		// Narrows the return type to NativeAdView, so callers can use its ad-specific methods
		// without a cast.
		return rootView;
	}

	/**
	 * Declared after the constructor but assigned inside it, which Java allows for final fields.
	 * When built by bind, it holds the same object as rootView.
	 */
	@NonNull
	public final NativeAdView nativeAdView;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final FrameLayout frame;

	@NonNull
	public final TextView footer;

	@NonNull
	public static NativeAdBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static NativeAdBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates unattached so the call returns the new root itself, not the parent. The parent,
		// when given, only contributes LayoutParams.
		View root = inflater.inflate(R.layout.t, parent, false);
		if (attachToParent) {
			// A null parent with attachToParent true throws NullPointerException here.
			parent.addView(root);
		}
		return bind(root);
	}
	@NonNull
	public static NativeAdBinding bind(@NonNull View rootView) {
		// Tracks the id being looked up, so the exception after the block can name the child that
		// was absent.
		int id;
		missingId: {
			id = R.id.a;
			// Searches descendants of rootView and casts the result to ImageView. A child with
			// this id but another class throws ClassCastException rather than the missing-view
			// error.
			ImageView iconView = ViewBindings.findChildViewById(rootView, id);
			if (iconView == null) {
				break missingId;
			}

			id = R.id.b;
			TextView bodyView = ViewBindings.findChildViewById(rootView, id);
			if (bodyView == null) {
				break missingId;
			}

			id = R.id.c;
			Button callToActionButton = ViewBindings.findChildViewById(rootView, id);
			if (callToActionButton == null) {
				break missingId;
			}

			id = R.id.d;
			TextView headlineView = ViewBindings.findChildViewById(rootView, id);
			if (headlineView == null) {
				break missingId;
			}

			id = R.id.e;
			MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
			if (mediaView == null) {
				break missingId;
			}

			id = R.id.h;
			LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			id = R.id.p;
			CardView cardView = ViewBindings.findChildViewById(rootView, id);
			if (cardView == null) {
				break missingId;
			}

			id = R.id.Z;
			TextView labelView = ViewBindings.findChildViewById(rootView, id);
			if (labelView == null) {
				break missingId;
			}

			id = R.id.c0;
			AdChoicesView adChoicesView = ViewBindings.findChildViewById(rootView, id);
			if (adChoicesView == null) {
				break missingId;
			}

			// No lookup is done for this entry, because the root itself is the NativeAdView. A
			// root of any other type throws ClassCastException here, before the last three lookups
			// run.
			NativeAdView nativeAdView = (NativeAdView) rootView;

			id = R.id.r0;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			id = R.id.P0;
			FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
			if (frame == null) {
				break missingId;
			}

			id = R.id.T0;
			TextView footer = ViewBindings.findChildViewById(rootView, id);
			if (footer == null) {
				break missingId;
			}

			// Casts the root again for the rootView argument, so both root parameters receive the
			// same view.
			return new NativeAdBinding((NativeAdView) rootView, iconView, bodyView, callToActionButton, headlineView,
					mediaView, contentLayout, cardView, labelView, adChoicesView, nativeAdView, progressBar, frame, footer);
		}
		// Example: if the lookup for R.id.P0 returns null, id still holds R.id.P0, and its
		// resource name goes into the message.
		String missingId = rootView.getResources().getResourceName(id);
		// Throwing keeps bind's @NonNull return promise; a missing child never yields a partly
		// filled binding.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
