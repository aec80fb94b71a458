/*
 * Binds the tree from R.layout.f, whose root is a RelativeLayout. inflate creates the tree and
 * passes it to bind, which finds eight views by id and builds the binding from them. It then fills
 * six public non-final fields with further lookups. The first id that yields no view ends bind
 * with a NullPointerException carrying that id's resource name, so a returned binding has all six
 * fields set.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

public final class LinearOptionsBinding implements ViewBinding {
    /**
     * Unlike the other late-filled fields, this one is typed FrameLayout. bind casts the view
     * found under its id and throws ClassCastException if that view has another class.
     */
    public FrameLayout frame;

    public View icon;

    public View optionFour;

    public View optionOne;

    public View optionThree;

    public View optionTwo;

    /**
     * Holds the root given to bind after its cast to RelativeLayout; getRoot returns this same
     * object.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout firstLinearLayout;

    @NonNull
    public final LinearLayout secondLinearLayout;

    @NonNull
    public final LinearLayout thirdLinearLayout;

    @NonNull
    public final LinearLayout fourthLinearLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final RelativeLayout innerLayout;

    @NonNull
    public final LinearLayout fifthLinearLayout;

    /**
     * Stores references only. The six non-final fields are left null here and are set by bind
     * afterwards.
     */
    public LinearOptionsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
            @NonNull LinearLayout firstLinearLayout, @NonNull LinearLayout secondLinearLayout,
            @NonNull LinearLayout thirdLinearLayout, @NonNull LinearLayout fourthLinearLayout,
            @NonNull FrameLayout frameLayout, @NonNull RelativeLayout innerLayout,
            @NonNull LinearLayout fifthLinearLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.thirdLinearLayout = thirdLinearLayout;
        this.fourthLinearLayout = fourthLinearLayout;
        this.frameLayout = frameLayout;
        this.innerLayout = innerLayout;
        this.fifthLinearLayout = fifthLinearLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so nothing is attached and the root gets no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; the parent, when given, only shapes the layout params. If
        // attachToParent is true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.f, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any bind failure happens after the root has been attached to parent.
        return bind(root);
    }

    /**
     * Looks up views beneath rootView in a fixed order. It builds the binding after the first
     * eight and then fills its six public fields. A rootView that is not a ViewGroup yields no
     * children, so the very first lookup already fails.
     */
    @NonNull
    public static LinearOptionsBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.A;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Each check gates the next lookup, so when several views are absent, only the first
            // missing id in this order is reported.
            id = R.id.y1;
            LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLinearLayout == null) {
                break missingId;
            }

            id = R.id.C1;
            LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLinearLayout == null) {
                break missingId;
            }

            id = R.id.F1;
            LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLinearLayout == null) {
                break missingId;
            }

            id = R.id.J1;
            LinearLayout fourthLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthLinearLayout == null) {
                break missingId;
            }

            id = R.id.R1;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.Y2;
            RelativeLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = R.id.O3;
            LinearLayout fifthLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (fifthLinearLayout == null) {
                break missingId;
            }

            // The root is cast only after the eight required children were found. A root that is
            // not a RelativeLayout then fails with ClassCastException, not with the missing-view
            // message.
            LinearOptionsBinding binding = new LinearOptionsBinding((RelativeLayout) rootView, imageView, firstLinearLayout,
                    secondLinearLayout, thirdLinearLayout, fourthLinearLayout, frameLayout, innerLayout,
                    fifthLinearLayout);
            // From here each check throws in place with the same message format instead of
            // breaking to the shared throw.
            id = R.id.hx_linear_options_binding_frame;
            binding.frame = ViewBindings.findChildViewById(rootView, id);
            if (binding.frame == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_options_binding_icon;
            binding.icon = ViewBindings.findChildViewById(rootView, id);
            if (binding.icon == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            // The options are looked up in the order four, one, three, two. That order decides
            // which option id appears in the message if more than one is missing.
            id = R.id.hx_linear_options_binding_option_four;
            binding.optionFour = ViewBindings.findChildViewById(rootView, id);
            if (binding.optionFour == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_options_binding_option_one;
            binding.optionOne = ViewBindings.findChildViewById(rootView, id);
            if (binding.optionOne == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_options_binding_option_three;
            binding.optionThree = ViewBindings.findChildViewById(rootView, id);
            if (binding.optionThree == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_options_binding_option_two;
            binding.optionTwo = ViewBindings.findChildViewById(rootView, id);
            if (binding.optionTwo == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            // Reached only when every lookup succeeded, so all six public fields are non-null when
            // the binding is returned.
            return binding;
        }
        // Reached only through a break, with id holding the first-phase id that was not found; its
        // resource name forms the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
