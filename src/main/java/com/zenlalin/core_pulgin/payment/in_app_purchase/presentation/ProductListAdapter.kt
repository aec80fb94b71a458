/*
 * A RecyclerView adapter that shows product listings as selectable rows with plan name, price,
 * trial text and a badge, and keeps a single selection through each item's isSelected flag.
 * onBindViewHolder passes each row to bindHolder, which sets text, then the price label, then the
 * selection look, then the click handler, in that order. A click clears every flag, toggles the
 * clicked item, rebinds all rows and then tells the listener; getSelectedItem reads the flag back.
 */
package com.zenlalin.core_pulgin.payment.in_app_purchase.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenlalin.core_pulgin.core.utils.applyFontAsset
import com.zenlalin.core_pulgin.R
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.core_pulgin.payment.in_app_purchase.data.model.ProductListingData

class ProductListAdapter(
    val context: Context,
    var products: List<ProductListingData>,
    var selectionListener: ProductSelectionListener,
) :
    RecyclerView.Adapter<ProductListAdapter.ProductViewHolder>() {
    var selectedIndex: Int = -1

    var extras: Map<*, *> = emptyMap<String, Any>()

    // Strips a trailing ".00" or ".0"; both checks look at the original price
    private fun formatPrice(price: String) = (if (price.endsWith(".00")){
        // For example, "19.00" becomes "19" and "5.0" becomes "5", while "4.99" passes through
        // both checks unchanged.
        price.replace(".00","")
    }else{
        price
    }).let {
        if (price.endsWith(".0")){
            price.replace(".0","")
        }else
            it
    }

    fun bindItemText(holder: ProductViewHolder, data: ProductListingData, position: Int) {
        val price = data.price
        val trial = data.trialText
        var byName = ""
        // The check is on price, but the text shown comes from showPrice, so a row with showPrice
        // null and a non-empty price shows an empty price.
        if (price != null && price.isNotEmpty()) holder.priceView?.text = formatPrice(data.showPrice ?: "")
        holder.nameView.text = AppUtils.getLocalizedPlanName(holder.itemView.context, data.packName ?: "")
        holder.nameView.applyFontAsset("fonts/OpenSans-SemiBold.ttf")

        if (!trial.isNullOrEmpty()) {
            val localPrice = formatPrice(data.price ?: "")
            if (localPrice.isNotEmpty()) {
                val packName = data.packName ?: ""

                // For example, trial "7-day free trial", price "4.99" and plan "Monthly" give
                // "7-day free trial, then" with "4.99 / monthly" on the next line, assuming the
                // localized name is "Monthly".
                byName = ", then \n$localPrice / ${
                    AppUtils.getLocalizedPlanName(holder.itemView.context, packName)
                        ?.lowercase()
                }"
            }
            holder.trialView.text = "$trial$byName"
            holder.trialView.visibility = View.VISIBLE
        } else {
            holder.trialView.visibility = View.GONE
        }
        holder.perUnitView.applyFontAsset("fonts/OpenSans-SemiBold.ttf")
        holder.priceView.applyFontAsset("fonts/OpenSans-SemiBold.ttf")
        holder.badgeView.applyFontAsset("fonts/OpenSans-Regular.ttf")

// Show the badge only for the first position (index 0)
        if (position == 0) {
            holder.badgeView.visibility = View.VISIBLE
            holder.trialView.visibility = View.GONE
            holder.buttonView.text = context.getString(R.string.g)
        } else {
            holder.badgeView.visibility = View.GONE
            holder.buttonView.text = context.getString(R.string.j)
        }
    }

    fun bindPriceLabel(holder: ProductViewHolder, data: ProductListingData) {
        // Both product ids must be non-empty for the per-unit label to show; otherwise it turns
        // INVISIBLE and keeps its space.
        if (products != null) {
            val idPrice = data.productIdPrice
            val purchase = data.productIdPurchase
            if (idPrice != null && idPrice.isNotEmpty() && purchase != null && purchase.isNotEmpty()) {
                try {

                    val packName = data.packName ?: ""
                    // Pack names containing "life", in any case, get a trailing space instead of a
                    // slash, so no period follows the price.
                    if (packName.contains("life", ignoreCase = true)) {
                        holder.perUnitView.text = "${formatPrice(data.price ?: "")} "
                    } else {
                        holder.perUnitView.text = "${formatPrice(data.price ?: "")}/"
                    }
                    holder.perUnitView.visibility = View.VISIBLE
                } catch (_: Exception) {
                    holder.perUnitView.visibility = View.INVISIBLE
                }
            } else {
                holder.perUnitView.visibility = View.INVISIBLE
            }
        }

        // A row with no price is set to GONE but still takes an adapter position and its click
        // handler.
        if (data.price.isNullOrEmpty()) {
            holder.itemView.visibility = View.GONE
        } else {
            holder.itemView.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.iap_product_item, parent, false)
        return ProductViewHolder(view)
    }

    fun bindHolder(holder: ProductViewHolder, position: Int) {
        val iapItem = products[position]
        bindItemText(holder, iapItem, position)
        bindPriceLabel(holder, iapItem)
        bindSelectionState(holder, iapItem, position)
        bindClickListener(holder, iapItem, position)
    }

    fun bindSelectionState(holder: ProductViewHolder, data: ProductListingData, position: Int) {
        // The look comes only from the data flag, not from the view, so a recycled holder always
        // shows its current item's state.
        if (data.isSelected) {
            holder.container.setBackgroundResource(R.drawable.c)
            holder.radioButton.isChecked = true
        } else {
            holder.container.setBackgroundResource(R.drawable.d)
            holder.radioButton.isChecked = false
        }
    }

    fun bindClickListener(holder: ProductViewHolder, data: ProductListingData, position: Int) {
        // The position is captured at bind time; notifyDataSetChanged in selectItem rebinds every
        // row, which refreshes it.
        holder.itemView.setOnClickListener {
            selectItem(position, data)
        }
    }

    /**
     * When iapItem is one of products, clearing all flags and then toggling always leaves it
     * selected, so clicking an already selected row keeps it selected. The listener is called only
     * after the rebind is requested.
     */
    fun selectItem(position: Int, iapItem: ProductListingData) {
        // Deselect all items
        products.forEach { it.isSelected = false }

        // Select the clicked item
        iapItem.isSelected = !iapItem.isSelected

        // Notify the adapter of the change
        notifyDataSetChanged()
        selectionListener.onProductSelected(iapItem) // Notify the selected item
    }

    /**
     * Because selectItem clears the others, at most one flag is normally set; lastOrNull returns
     * null when none is.
     */
    fun getSelectedItem(): ProductListingData? {
        // Iterate through the products to find the last selected item
        return products.lastOrNull { it.isSelected }
    }

    // Nested class for the listener interface
    interface ProductSelectionListener {
        fun onProductSelected(productListingData: ProductListingData)
    }

    /**
     * Each child view is looked up once when the holder is created and reused on every bind.
     */
    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: ConstraintLayout = view.findViewById(R.id.c)
        val radioButton: RadioButton = view.findViewById(R.id.n)
        val nameView: TextView = view.findViewById(R.id.w)
        val trialView: TextView = view.findViewById(R.id.D)
        val badgeView: TextView = view.findViewById(R.id.y)
        val perUnitView: TextView = view.findViewById(R.id.x)
        val priceView: TextView = view.findViewById(R.id.z)
        val buttonView: TextView = view.findViewById(R.id.t)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        bindHolder(holder, position)
    }
}
