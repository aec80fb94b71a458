/*
 * Turns a view tree inflated from R.layout.c into one object that holds typed references to its
 * views. Both inflate overloads create the tree and pass its root to bind, which works in two
 * phases. It first looks up twenty-six views by id and hands them to the constructor. It then
 * looks up twenty-one more ids and stores the results in the public non-final fields of the new
 * binding. A lookup that finds nothing ends bind with a NullPointerException naming the resource
 * of the first id not found, so a partly filled binding is never returned.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

public final class LinearFormBinding implements ViewBinding {
    /**
     * Set by bind after the constructor has run, not passed to it. Like the twenty other non-final
     * fields above rootView, it is public and writable, so a caller can replace it or null it
     * later, and nothing in this class checks it again.
     */
    public View arrow;

    public View avatar;

    public View badge;

    public View frame;

    public View icon;

    /**
     * Declared as EditText, so the generic lookup in bind casts whatever view it finds under this
     * id. A view of another class there makes bind fail with ClassCastException instead of the
     * missing-view exception.
     */
    public EditText input;

    /**
     * Typed as TextView, so the same cast applies: any TextView subclass found under the id is
     * accepted, while a view of another class makes bind throw ClassCastException.
     */
    public TextView instr;

    public View label;

    public View row;

    public View section;

    public View text1;

    public View text10;

    public View text2;

    public View text3;

    public View text4;

    public View text5;

    public View text6;

    public View text7;

    public View text8;

    public View text9;

    public View thumb;

    /**
     * The view bind received, cast to LinearLayout. getRoot returns it, and every view looked up
     * in bind is searched for beneath it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final RelativeLayout firstRelativeLayout;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final RelativeLayout secondRelativeLayout;

    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final LinearLayout innerLinearLayout;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final TextView seventhText;

    @NonNull
    public final TextView eighthText;

    @NonNull
    public final TextView ninthText;

    @NonNull
    public final TextView tenthText;

    @NonNull
    public final TextView eleventhText;

    @NonNull
    public final FrameLayout secondFrame;

    /**
     * Not a view but a nested binding, built in bind by passing the view found under R.id.R0 to
     * FrameViewBinding.bind.
     */
    @NonNull
    public final FrameViewBinding includedFrame;

    @NonNull
    public final TextView twelfthText;

    @NonNull
    public final ImageView fifthImage;

    @NonNull
    public final RelativeLayout thirdRelativeLayout;

    @NonNull
    public final EditText firstInput;

    @NonNull
    public final EditText secondInput;

    public LinearFormBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage, @NonNull RelativeLayout firstRelativeLayout,
            @NonNull ImageView thirdImage, @NonNull TextView firstText,
            @NonNull RelativeLayout secondRelativeLayout, @NonNull FrameLayout firstFrame,
            @NonNull ImageView fourthImage, @NonNull LinearLayout innerLinearLayout,
            @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
            @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull TextView seventhText,
            @NonNull TextView eighthText, @NonNull TextView ninthText, @NonNull TextView tenthText,
            @NonNull TextView eleventhText, @NonNull FrameLayout secondFrame,
            @NonNull FrameViewBinding includedFrame, @NonNull TextView twelfthText,
            @NonNull ImageView fifthImage, @NonNull RelativeLayout thirdRelativeLayout,
            @NonNull EditText firstInput, @NonNull EditText secondInput) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstRelativeLayout = firstRelativeLayout;
        this.thirdImage = thirdImage;
        this.firstText = firstText;
        this.secondRelativeLayout = secondRelativeLayout;
        this.firstFrame = firstFrame;
        this.fourthImage = fourthImage;
        this.innerLinearLayout = innerLinearLayout;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.secondFrame = secondFrame;
        this.includedFrame = includedFrame;
        this.twelfthText = twelfthText;
        this.fifthImage = fifthImage;
        this.thirdRelativeLayout = thirdRelativeLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    /**
     * Returns the stored root, the same LinearLayout that was passed to bind, rather than doing a
     * fresh lookup.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with no parent and no attaching. Without a parent the
     * inflater has nothing to build the root's layout params from, so layout attributes on the
     * root element are ignored.
     */
    @NonNull
    public static LinearFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true requires a non-null parent, because the attach step calls
     * parent.addView and a null parent throws NullPointerException there.
     */
    @NonNull
    public static LinearFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching. The parent is passed only so the root gets
        // layout params that match the parent's type; attaching is left to the explicit addView
        // below.
        View root = inflater.inflate(R.layout.c, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching. If a required view is missing, the exception comes after
        // the root has already been added to parent, and the root stays there.
        return bind(root);
    }

    /**
     * Finds each view under rootView in a fixed order and stops at the first one that is missing.
     * The ids used before the constructor call supply its arguments, and the ids after it fill the
     * public fields of the finished binding. It returns the binding when all views are present.
     * Otherwise it throws NullPointerException, or ClassCastException when a view or the root has
     * an unexpected class.
     */
    @NonNull
    public static LinearFormBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Each failed check in the first phase uses break to jump past this block to the shared
        // throw at its end. The block itself ends only through the return or an explicit throw
        // inside it.
        missingId: {
            id = R.id.z;
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants, not rootView itself, and returns null when nothing matches. A rootView
            // that is not a ViewGroup finds nothing, so this first check already fails. The
            // generic result is cast to ImageView at this assignment.
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            // Lookups run one after another, so the order of these blocks decides which id is
            // reported when several views are missing. With both R.id.B and R.id.C absent, the
            // break here fires first and the message carries only the resource name of R.id.B.
            id = R.id.B;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.C;
            RelativeLayout firstRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstRelativeLayout == null) {
                break missingId;
            }

            id = R.id.D;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = R.id.E;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.G;
            RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondRelativeLayout == null) {
                break missingId;
            }

            id = R.id.H;
            FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
            if (firstFrame == null) {
                break missingId;
            }

            id = R.id.I;
            ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
            if (fourthImage == null) {
                break missingId;
            }

            id = R.id.T;
            LinearLayout innerLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerLinearLayout == null) {
                break missingId;
            }

            // Ten TextViews follow, under R.id.q0 through R.id.z0 in the order listed. Each is
            // checked before the next lookup, and the constructor's secondText through
            // eleventhText arguments line up with this order.
            id = R.id.q0;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.r0;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.s0;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.t0;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = R.id.u0;
            TextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            id = R.id.v0;
            TextView seventhText = ViewBindings.findChildViewById(rootView, id);
            if (seventhText == null) {
                break missingId;
            }

            id = R.id.w0;
            TextView eighthText = ViewBindings.findChildViewById(rootView, id);
            if (eighthText == null) {
                break missingId;
            }

            id = R.id.x0;
            TextView ninthText = ViewBindings.findChildViewById(rootView, id);
            if (ninthText == null) {
                break missingId;
            }

            id = R.id.y0;
            TextView tenthText = ViewBindings.findChildViewById(rootView, id);
            if (tenthText == null) {
                break missingId;
            }

            id = R.id.z0;
            TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
            if (eleventhText == null) {
                break missingId;
            }

            id = R.id.N0;
            FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }

            id = R.id.R0;
            // Kept as a plain View because it is not stored itself; it is only handed on to
            // FrameViewBinding.bind once it is known to be non-null.
            View includedFrameView = ViewBindings.findChildViewById(rootView, id);
            if (includedFrameView == null) {
                break missingId;
            }
            // Called only after the null check above. Any exception it raises passes straight out
            // of this method rather than through the shared throw after the block.
            FrameViewBinding includedFrame = FrameViewBinding.bind(includedFrameView);

            id = R.id.k1;
            TextView twelfthText = ViewBindings.findChildViewById(rootView, id);
            if (twelfthText == null) {
                break missingId;
            }

            id = R.id.i2;
            ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
            if (fifthImage == null) {
                break missingId;
            }

            id = R.id.w2;
            RelativeLayout thirdRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdRelativeLayout == null) {
                break missingId;
            }

            id = R.id.m3;
            EditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = R.id.z3;
            EditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            // rootView is cast only here, after all twenty-six first-phase views were found. A
            // root that is not a LinearLayout therefore fails with ClassCastException only when
            // every required child exists.
            LinearFormBinding binding = new LinearFormBinding((LinearLayout) rootView, firstImage, secondImage,
                    firstRelativeLayout, thirdImage, firstText, secondRelativeLayout, firstFrame,
                    fourthImage, innerLinearLayout, secondText, thirdText, fourthText, fifthText,
                    sixthText, seventhText, eighthText, ninthText, tenthText, eleventhText, secondFrame,
                    includedFrame, twelfthText, fifthImage, thirdRelativeLayout, firstInput, secondInput);
            // Second phase: each check below throws in place instead of breaking, with a message
            // built the same way from the id just assigned.
            id = R.id.hx_linear_form_binding_arrow;
            binding.arrow = ViewBindings.findChildViewById(rootView, id);
            if (binding.arrow == null) {
                // getResourceName turns the numeric id into its resource name for the message. It
                // throws Resources.NotFoundException if the id has no name.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_form_binding_avatar;
            binding.avatar = ViewBindings.findChildViewById(rootView, id);
            if (binding.avatar == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_form_binding_badge;
            binding.badge = ViewBindings.findChildViewById(rootView, id);
            if (binding.badge == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_form_binding_frame;
            binding.frame = ViewBindings.findChildViewById(rootView, id);
            if (binding.frame == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_form_binding_icon;
            binding.icon = ViewBindings.findChildViewById(rootView, id);
            if (binding.icon == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_form_binding_input;
            // The result is stored in the EditText-typed field, so a found view of another class
            // fails here with ClassCastException; the null check never sees it.
            binding.input = ViewBindings.findChildViewById(rootView, id);
            if (binding.input == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_form_binding_instr;
            binding.instr = ViewBindings.findChildViewById(rootView, id);
            if (binding.instr == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_form_binding_label;
            binding.label = ViewBindings.findChildViewById(rootView, id);
            if (binding.label == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_form_binding_row;
            binding.row = ViewBindings.findChildViewById(rootView, id);
            if (binding.row == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_form_binding_section;
            binding.section = ViewBindings.findChildViewById(rootView, id);
            if (binding.section == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_form_binding_text1;
            binding.text1 = ViewBindings.findChildViewById(rootView, id);
            if (binding.text1 == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            // text10 is looked up between text1 and text2, so when text10 and text2 are both
            // absent, the reported id is text10.
            id = R.id.hx_linear_form_binding_text10;
            binding.text10 = ViewBindings.findChildViewById(rootView, id);
            if (binding.text10 == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_form_binding_text2;
            binding.text2 = ViewBindings.findChildViewById(rootView, id);
            if (binding.text2 == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_form_binding_text3;
            binding.text3 = ViewBindings.findChildViewById(rootView, id);
            if (binding.text3 == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_form_binding_text4;
            binding.text4 = ViewBindings.findChildViewById(rootView, id);
            if (binding.text4 == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_form_binding_text5;
            binding.text5 = ViewBindings.findChildViewById(rootView, id);
            if (binding.text5 == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_form_binding_text6;
            binding.text6 = ViewBindings.findChildViewById(rootView, id);
            if (binding.text6 == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_form_binding_text7;
            binding.text7 = ViewBindings.findChildViewById(rootView, id);
            if (binding.text7 == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_form_binding_text8;
            binding.text8 = ViewBindings.findChildViewById(rootView, id);
            if (binding.text8 == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_form_binding_text9;
            binding.text9 = ViewBindings.findChildViewById(rootView, id);
            if (binding.text9 == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_linear_form_binding_thumb;
            binding.thumb = ViewBindings.findChildViewById(rootView, id);
            if (binding.thumb == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            // Reached only when every lookup in both phases found a view, so each of the
            // twenty-one public fields is non-null on return.
            return binding;
        }
        // Reached only through a break in the first phase, with id still holding the id that
        // failed. getResourceName gives that id in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // The same exception type and message format are used as in the second phase, so a missing
        // view looks the same to callers whichever phase detects it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
