/*
 * Shows a bottom sheet for picking a sort criterion (0 name, 1 date, 2 size) and an order (0
 * ascending, 1 descending). newInstance puts the current choice in the arguments, onCreate copies
 * it into fields, and onViewCreated marks the matching options. Each tap sends the listener either
 * the new criterion with the current order or the current criterion with the new order, then
 * dismisses the sheet. The listener is not stored in the arguments, so a recreated instance has
 * none until setOnSelectedListener is called again.
 */
package com.ixrovel.cloudstorage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ixrovel.cloudstorage.databinding.SortOptionsBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SortOptionsDialogFragment : BottomSheetDialogFragment() {
    private var binding: SortOptionsBinding? = null

    private var criteria = 0
    private var order = 0
    /**
     * Receives (criteria, order) on each selection; when it is null, taps only dismiss the sheet.
     */
    private var listener: ((Int, Int) -> Unit)? = null

    fun setOnSelectedListener(l: ((Int, Int) -> Unit)?) {
        listener = l
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both values become 0, so name and ascending are marked.
        criteria = arguments?.getInt(ARG_CRITERIA) ?: 0
        order = arguments?.getInt(ARG_ORDER) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        val b = SortOptionsBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Make bottom sheet background transparent and show it expanded. */
    override fun onStart() {
        super.onStart()
        // Clears the sheet container's background so only the inflated layout's own background
        // shows.
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?.background = ColorDrawable(Color.TRANSPARENT)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        val b = binding ?: return
        b.btnClose.setOnClickListener { onCloseClick(it) }
        updateOptionViews()
        b.btnSortByName.setOnClickListener { onSortByNameClick(it) }
        b.btnSortByDate.setOnClickListener { onSortByDateClick(it) }
        b.btnSortBySize.setOnClickListener { onSortBySizeClick(it) }
        b.btnSortOrderAsc.setOnClickListener { onOrderAscClick(it) }
        b.btnSortOrderDesc.setOnClickListener { onOrderDescClick(it) }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onSortByNameClick(v: View) {
        // Only one axis changes per tap: the criterion becomes 0 and the order stays as passed in.
        listener?.invoke(0, order)
        dismiss()
    }

    private fun onSortByDateClick(v: View) {
        listener?.invoke(1, order)
        dismiss()
    }

    private fun onSortBySizeClick(v: View) {
        listener?.invoke(2, order)
        dismiss()
    }

    private fun onOrderAscClick(v: View) {
        listener?.invoke(criteria, 0)
        dismiss()
    }

    private fun onOrderDescClick(v: View) {
        listener?.invoke(criteria, 1)
        dismiss()
    }

    /**
     * criteria and order are set only in onCreate, so the marks always reflect the values passed
     * in.
     */
    fun updateOptionViews() {
        val b = binding ?: return
        setOptionSelected(b.btnSortByName, criteria == 0)
        setOptionSelected(b.btnSortByDate, criteria == 1)
        setOptionSelected(b.btnSortBySize, criteria == 2)
        setOptionSelected(b.btnSortOrderAsc, order == 0)
        setOptionSelected(b.btnSortOrderDesc, order == 1)
    }

    /**
     * Swaps only the end drawable for the selected or unselected icon and keeps the existing start
     * drawable; does nothing without a context.
     */
    fun setOptionSelected(tv: AppCompatTextView, selected: Boolean) {
        val ctx = context ?: return
        val icon = if (selected) R.drawable.ic_option_selected else R.drawable.ic_option_unselected
        val chevronDrawable = ContextCompat.getDrawable(ctx, icon)
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
            tv.compoundDrawablesRelative[0], null, chevronDrawable, null
        )
    }

    companion object {
        private const val ARG_CRITERIA = "criteria"
        private const val ARG_ORDER = "order"

        /**
         * Storing both codes in the arguments lets them survive recreation, and onCreate reads
         * them back.
         */
        fun newInstance(criteria: Int, order: Int): SortOptionsDialogFragment {
            return SortOptionsDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_CRITERIA, criteria)
                    putInt(ARG_ORDER, order)
                }
            }
        }
    }
}
