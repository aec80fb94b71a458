/*
 * Binds a player screen layout to typed view fields: inflate builds the layout with a
 * LayoutInflater, optionally adds it to a parent, and hands the root to bind, which looks up every
 * child view by id in a fixed order. Any missing child stops binding with a NullPointerException
 * naming that id, so a binding returned by bind has all its views present. The root must be a
 * RelativeLayout, and getRoot returns it for ViewBinding callers. The fields must stay in step
 * with the layout resource: a new view needs a field, a constructor parameter and a lookup.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.resources.RoundCornerImageView;
import com.ixrovel.addownplayer.R;

public final class PlayerViewBinding implements ViewBinding {
    public final RoundCornerImageView albumArt;
    public final TextView albumText;
    public final TextView artistText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final RelativeLayout controlsLayout;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final FrameLayout frameContainer;
    public final TextView durationText;
    public final ImageView closeButton;
    public final LinearLayout leftPanel;
    public final TextView lyricsText;
    @NonNull
    public final ImageView playButton;
    public final TextView elapsedTime;
    public final SeekBar progressBar;
    @NonNull
    public final ImageView rightIcon;
    public final RelativeLayout rootLayout;
    public final LinearLayout rightPanel;
    @NonNull
    public final ImageView previousButton;
    @NonNull
    public final ImageView nextButton;
    @NonNull
    public final ImageView shuffleButton;
    @NonNull
    public final ImageView repeatButton;
    @NonNull
    public final ImageView favoriteButton;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters follow the lookup order in bind rather than the field declaration order, and the
     * constructor stores them as given, without checks.
     */
    public PlayerViewBinding(RelativeLayout rootLayout, @NonNull FrameLayout frameContainer, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull CardView cardView, @NonNull RelativeLayout controlsLayout, @NonNull ImageView previousButton,
                              @NonNull ImageView playButton, @NonNull ImageView nextButton, @NonNull ImageView shuffleButton, @NonNull ImageView repeatButton, @NonNull ImageView favoriteButton, RoundCornerImageView albumArt, ImageView closeButton, LinearLayout leftPanel, LinearLayout rightPanel, SeekBar progressBar, TextView elapsedTime, @NonNull RelativeLayout titleLayout,
                              @NonNull TextView titleText, TextView artistText, TextView albumText, TextView durationText, TextView lyricsText) {
        // The first argument is kept as the root that getRoot returns.
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.cardView = cardView;
        this.controlsLayout = controlsLayout;
        this.previousButton = previousButton;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.shuffleButton = shuffleButton;
        this.repeatButton = repeatButton;
        this.favoriteButton = favoriteButton;
        this.albumArt = albumArt;
        this.closeButton = closeButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.progressBar = progressBar;
        this.elapsedTime = elapsedTime;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.artistText = artistText;
        this.albumText = albumText;
        this.durationText = durationText;
        this.lyricsText = lyricsText;
    }

    /**
     * Accepts any view until a lookup or the root cast fails, so callers must pass the inflated
     * player layout root.
     */
    @NonNull
    public static PlayerViewBinding bind(@NonNull View view) {
        // id always holds the id of the view last looked up, so when a lookup returns null the
        // exception at the end names that view.
        int id = R.id.a;
        // findChildViewById searches the view's children and their descendants, not the view
        // itself; a null result skips every later branch.
        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameContainer != null) {
            id = R.id.b;
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (leftIcon != null) {
                id = R.id.c;
                ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                if (rightIcon != null) {
                    id = R.id.d;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
                    if (cardView != null) {
                        // The root is the passed view itself, cast without a lookup; a view that
                        // is not a RelativeLayout fails here with a ClassCastException, and only
                        // after the first four children were found.
                        RelativeLayout rootLayout = (RelativeLayout) view;
                        id = R.id.e;
                        // The order of these checks decides which id is reported when several
                        // views are missing: the earliest one in this chain wins.
                        ImageView previousButton = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (previousButton != null) {
                            id = R.id.f;
                            ImageView playButton = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (playButton != null) {
                                id = R.id.g;
                                ImageView nextButton = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (nextButton != null) {
                                    id = R.id.h;
                                    ImageView shuffleButton = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (shuffleButton != null) {
                                        id = R.id.i;
                                        ImageView repeatButton = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (repeatButton != null) {
                                            id = R.id.j;
                                            ImageView favoriteButton = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (favoriteButton != null) {
                                                id = R.id.k;
                                                // The album art must have the custom rounded image
                                                // view type; a plain ImageView under this id would
                                                // fail the cast.
                                                RoundCornerImageView albumArt = (RoundCornerImageView) ViewBindings.findChildViewById(view, id);
                                                if (albumArt != null) {
                                                    id = R.id.l;
                                                    ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (closeButton != null) {
                                                        id = R.id.m;
                                                        LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (leftPanel != null) {
                                                            id = R.id.q;
                                                            LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (rightPanel != null) {
                                                                id = R.id.r;
                                                                SeekBar progressBar = (SeekBar) ViewBindings.findChildViewById(view, id);
                                                                if (progressBar != null) {
                                                                    id = R.id.s;
                                                                    TextView elapsedTime = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (elapsedTime != null) {
                                                                        id = R.id.w;
                                                                        // titleLayout is looked up as a child, unlike
                                                                        // controlsLayout, so it must be a separate
                                                                        // RelativeLayout under its own id.
                                                                        RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (titleLayout != null) {
                                                                            id = R.id.x;
                                                                            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (titleText != null) {
                                                                                id = R.id.y;
                                                                                TextView artistText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (artistText != null) {
                                                                                    id = R.id.z;
                                                                                    TextView albumText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (albumText != null) {
                                                                                        id = R.id.A;
                                                                                        TextView durationText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (durationText != null) {
                                                                                            id = R.id.B;
                                                                                            // The last lookup; adding a view to the binding
                                                                                            // means one more nested check before the return
                                                                                            // below.
                                                                                            TextView lyricsText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (lyricsText != null) {
                                                                                                // Reached only when all twenty-two lookups
                                                                                                // succeeded; the root layout fills both the root
                                                                                                // slot and the controlsLayout slot, so
                                                                                                // controlsLayout and getRoot refer to the same view.
                                                                                                return new PlayerViewBinding(rootLayout, frameContainer, leftIcon, rightIcon, cardView, rootLayout, previousButton, playButton, nextButton, shuffleButton, repeatButton, favoriteButton, albumArt, closeButton, leftPanel, rightPanel, progressBar, elapsedTime, titleLayout, titleText, artistText, albumText, durationText, lyricsText);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of the nested ifs; for example, if the play button lookup returns
        // null, id still holds its id and the message reads "Missing required view with ID: " plus
        // that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PlayerViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attaching, so the root gets no layout parameters from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PlayerViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout parameters
        // suited to that parent while leaving the adding to the step below; the result is the
        // inflated root, not the parent.
        View root = layoutInflater.inflate(R.layout.a, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs after any adding, so a missing child still throws even though the root may
        // already be attached to the parent.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the view given to bind, the same object stored in controlsLayout.
        return this.rootLayout;
    }
}
