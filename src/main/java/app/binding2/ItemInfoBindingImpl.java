/*
 * Concrete binding for the info row. mapBindings fills a seven-slot array: the ConstraintLayout
 * root in slot 0 and the six ids in sViewsWithIds in slots 1 to 6. The constructor casts those
 * slots into the base fields. No variables or observable fields are bound, so the dirty-flag cycle
 * only schedules one pass and clears a single bit.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.example.resources.R;


public class ItemInfoBindingImpl extends ItemInfoBinding {
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slot numbers here decide which field each view lands in. For example, the id stored with 3
	 * becomes endIcon and the one stored with 2 becomes divider.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	public long dirtyFlags = -1L;
	static {
		sViewsWithIds.put(R.id.t, 1);
		sViewsWithIds.put(R.id.L0, 2);
		sViewsWithIds.put(R.id.j0, 3);
		sViewsWithIds.put(R.id.U0, 4);
		sViewsWithIds.put(R.id.S0, 5);
		sViewsWithIds.put(R.id.X0, 6);
	}
	@NonNull
	public final ConstraintLayout mboundView0;

	public ItemInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 7 is the root plus the six registered ids; it must grow with any new map entry.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
	public ItemInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots are not passed in numeric order. Slot 3 goes to endIcon, slot 2 to divider, slot 5
		// to titleText and slot 4 to valueText, matching the base constructor's parameter order.
		super(bindingComponent, root, 0
			, (AppCompatImageView) bindings[1]
			, (AppCompatImageView) bindings[3]
			, (View) bindings[2]
			, (TextView) bindings[5]
			, (TextView) bindings[4]
			, (AppCompatTextView) bindings[6]
			);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		// Lets DataBindingUtil.getBinding(root) find this instance later.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// The initial -1 and the value 1 set by invalidateAll both read as pending.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Never requests a rebind, consistent with the zero local field count passed to the base
		// constructor.
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			// With nothing bound, executing a pass only resets the flags.
			this.dirtyFlags = 0;
		}
	}
}
