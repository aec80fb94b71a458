/*
 * Abstract data-binding holder for the note_editor layout, exposing 31 views: title and body
 * EditTexts, text views, rows of icons, separators and container layouts. It is only inflated
 * detached: both factories pass a null parent and attach false to ViewDataBinding.inflateInternal,
 * so callers attach the root themselves. NoteEditorBindingImpl fills every field from a view array
 * mapped by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrera.notelib.R;

public abstract class NoteEditorBinding extends ViewDataBinding {
	// views
	public final FrameLayout rootFrame;
	public final ImageView iconTop;
	public final View divider;
	public final ImageView iconStart;
	public final AppCompatTextView titleText;
	public final LinearLayout toolbarRow;
	public final ImageView iconEnd;
	public final TextView subtitleText;
	public final EditText inputTitle;
	public final EditText inputBody;
	public final AppCompatImageView actionIconOne;
	public final LinearLayout actionRow;
	public final AppCompatImageView actionIconTwo;
	public final LinearLayout actionRowTwo;
	public final View separatorOne;
	public final View separatorTwo;
	public final View separatorThree;
	public final AppCompatImageView checkIcon;
	public final ImageView menuIconOne;
	public final ImageView menuIconTwo;
	/**
	 * In NoteEditorBindingImpl this is the layout's root view from slot 0, not a child looked up
	 * by ID.
	 */
	public final LinearLayout contentLayout;
	public final ImageView playIcon;
	public final ImageView shareIcon;
	public final ImageView deleteIcon;
	public final View separatorFour;
	public final AppCompatImageView overflowIcon;
	public final ImageView pinIcon;
	public final ImageView lockIcon;
	public final ImageView favoriteIcon;
	public final AppCompatImageView moreIcon;
	public final View bottomSeparator;

	/**
	 * Parameters follow the field order exactly; the subclass passes views cast from its mapped
	 * array in this order, so adding or moving one means updating that call as well.
	 */
	public NoteEditorBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,FrameLayout rootFrame
,ImageView iconTop
,View divider
,ImageView iconStart
,AppCompatTextView titleText
,LinearLayout toolbarRow
,ImageView iconEnd
,TextView subtitleText
,EditText inputTitle
,EditText inputBody
,AppCompatImageView actionIconOne
,LinearLayout actionRow
,AppCompatImageView actionIconTwo
,LinearLayout actionRowTwo
,View separatorOne
,View separatorTwo
,View separatorThree
,AppCompatImageView checkIcon
,ImageView menuIconOne
,ImageView menuIconTwo
,LinearLayout contentLayout
,ImageView playIcon
,ImageView shareIcon
,ImageView deleteIcon
,View separatorFour
,AppCompatImageView overflowIcon
,ImageView pinIcon
,ImageView lockIcon
,ImageView favoriteIcon
,AppCompatImageView moreIcon
,View bottomSeparator
        ) {
		super(_bindingComponent, _root, _localFieldCount);
		// views
		this.rootFrame = rootFrame;
		this.iconTop = iconTop;
		this.divider = divider;
		this.iconStart = iconStart;
		this.titleText = titleText;
		this.toolbarRow = toolbarRow;
		this.iconEnd = iconEnd;
		this.subtitleText = subtitleText;
		this.inputTitle = inputTitle;
		this.inputBody = inputBody;
		this.actionIconOne = actionIconOne;
		this.actionRow = actionRow;
		this.actionIconTwo = actionIconTwo;
		this.actionRowTwo = actionRowTwo;
		this.separatorOne = separatorOne;
		this.separatorTwo = separatorTwo;
		this.separatorThree = separatorThree;
		this.checkIcon = checkIcon;
		this.menuIconOne = menuIconOne;
		this.menuIconTwo = menuIconTwo;
		this.contentLayout = contentLayout;
		this.playIcon = playIcon;
		this.shareIcon = shareIcon;
		this.deleteIcon = deleteIcon;
		this.separatorFour = separatorFour;
		this.overflowIcon = overflowIcon;
		this.pinIcon = pinIcon;
		this.lockIcon = lockIcon;
		this.favoriteIcon = favoriteIcon;
		this.moreIcon = moreIcon;
		this.bottomSeparator = bottomSeparator;
	}

    @NonNull
    public static NoteEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component set through DataBindingUtil, which may be null.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static NoteEditorBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // With a null parent and attach false, the root is inflated without a parent to build
        // layout parameters against and is returned unattached.
        return (NoteEditorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.note_editor, null, false, _bindingComponent);
    }
}
