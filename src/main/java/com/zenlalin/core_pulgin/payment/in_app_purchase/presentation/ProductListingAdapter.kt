/*
 * Shows in-app purchase products as a single-choice RecyclerView list. Each bind runs four steps
 * on the row's holder: price and trial text, then the price label and row visibility, then the
 * checked state and background, then a click listener. A click goes through selectItem, which
 * clears isSelected on every item, marks the clicked one, redraws the whole list and passes the
 * item to the ItemSelectionListener. getSelectedItem reads the same flag back, so the items'
 * isSelected field is the selection state that both the rows and callers use.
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
import com.zenlalin.core_pulgin.R
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.core_pulgin.payment.in_app_purchase.data.model.ProductListingData
import com.zenlalin.core_pulgin.core.utils.FontHelper

internal class ProductListingAdapter(
    private val context: Context,
    private var dataList: List<ProductListingData>,
    private var itemCallbackListener: ItemSelectionListener
) : RecyclerView.Adapter<ProductListingAdapter.ProductViewHolder>() {

    private var selectedIndex = -1


    private var priceLabels: Map<String, String> = emptyMap()

    /**
     * Replaces the stored labels with a new map holding each value's toString() text.
     */
    fun setPriceLabels(labels: Map<String, Any>) {
        priceLabels = labels.mapValues { it.value.toString() }
    }
    /**
     * Drops a trailing zero decimal part, so "9.00" becomes "9" and "10.0" becomes "10", while
     * "4.99" is returned unchanged.
     */
    private fun trimTrailingZeros(price: String): String {
        val withoutDoubleZero = if (price.endsWith(".00")) price.replace(".00", "") else price
        return if (price.endsWith(".0")) price.replace(".0", "") else withoutDoubleZero
    }
    private fun bindPriceAndTrial(holder: ProductViewHolder, data: ProductListingData, position: Int) {
        val price = data.price
        val trialText = data.trialText

        // Set price text if available
        if (price != null && price.isNotEmpty()) {
            // The shown price is set only when price is non-empty; otherwise this reused holder
            // keeps whatever text an earlier bind left in it.
            holder.showPriceText?.text = trimTrailingZeros(data.showPrice ?: "")
        }

        holder.nameText.text = AppUtils.getLocalizedPlanName(holder.itemView.context,data.packName ?: "").let {
          it
            }
        FontHelper.applyFont(holder.nameText,"fonts/OpenSans-SemiBold.ttf")

        // With trial text "7 days free", price "4.99" and plan name "Monthly", the line reads "7
        // days free, then", a line break, then "4.99 / monthly". With an empty price, only the
        // trial text is shown.
        if (!trialText.isNullOrEmpty()) {
            val productPrice = trimTrailingZeros(data.price ?: "")
            val suffix = if (productPrice.isNotEmpty()) {
                AppUtils.getLocalizedPlanName(holder.itemView.context,data.packName ?: "").let {
                    ", then \n$productPrice / ${(it)?.lowercase()}"
                }
            } else ""
            holder.trialText.text = "$trialText$suffix"
            holder.trialText.visibility = View.VISIBLE
        } else {
            holder.trialText.visibility = View.GONE
        }
        FontHelper.applyFont(holder.priceText,"fonts/OpenSans-SemiBold.ttf")
        FontHelper.applyFont(holder.showPriceText,"fonts/OpenSans-SemiBold.ttf")
        FontHelper.applyFont(holder.badgeText,"fonts/OpenSans-Regular.ttf")

        // Handle positional stuff
        if (position == 0) {
            holder.badgeText.visibility = View.VISIBLE
            holder.trialText.visibility = View.GONE
            holder.actionText.text = context.getString(R.string.g)
        } else {
            holder.badgeText.visibility = View.GONE
            holder.actionText.text = context.getString(R.string.j)
        }
    }

    private fun bindPriceLabel(holder: ProductViewHolder, data: ProductListingData) {
        if (dataList != null) {

            // A row that lacks either product id keeps its space in the layout but hides its price
            // label.
            if (data.productIdPrice.isNullOrEmpty() || data.productIdPurchase.isNullOrEmpty()) {
                holder.priceText.visibility = View.INVISIBLE
            } else {
                // Regular product
                try {
                    // Plan names that contain "life" in any case get the price followed by a
                    // space. All others get a trailing slash, so "4.99" becomes "4.99/".
                    if ((data.packName ?: "").contains("life", ignoreCase = true)) {
                        // Lifetime price layout
                        holder.priceText.text =
                            "${trimTrailingZeros(data.price ?: "")} "
                    } else {
                        // Subscription layout
                        holder.priceText.text =
                            "${trimTrailingZeros(data.price ?: "")}/"

                    }
                    holder.priceText.visibility = View.VISIBLE
                } catch (e: Exception) {
                    holder.priceText.visibility = View.INVISIBLE
                }
            }
        }

        val productPrice = data.price
        // A null or empty price hides the whole row, whatever the id checks above decided.
        if (productPrice.isNullOrEmpty()) {
            holder.itemView.visibility = View.GONE
        } else {
            // Show the item if price is available
            holder.itemView.visibility = View.VISIBLE
        }


    }

    fun getSelectedItem(): ProductListingData? {
        // Returns the last item flagged as selected, or null when no item is.
        return dataList.lastOrNull { it.isSelected } // Find the selected item
    }

    interface ItemSelectionListener {
        fun onItemSelected(item: ProductListingData) // Call to notify of item selection
    }

    // ViewHolder to hold views for each item
    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once, when the holder is created, and are reused for every row the
         * holder later binds.
         */
        val container: ConstraintLayout = view.findViewById(R.id.c)
        val radioButton: RadioButton = view.findViewById(R.id.n)
        val nameText: TextView = view.findViewById(R.id.w)
        val trialText: TextView = view.findViewById(R.id.D)
        val badgeText: TextView = view.findViewById(R.id.y)
        val priceText: TextView = view.findViewById(R.id.x)
        val showPriceText: TextView = view.findViewById(R.id.z)
        val actionText: TextView = view.findViewById(R.id.t)
    }

    private fun bindItem(holder: ProductViewHolder, position: Int) {
        val data = dataList[position]

        bindPriceAndTrial(holder,data, position)
        bindPriceLabel(holder,data)
        updateSelectionState(holder,data,position)
        setItemClickListener(holder,data,position)
    }

    // Inflate the layout for each item in the list
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.iap_product_item, parent, false)
        return ProductViewHolder(view)
    }


    // Return the total number of items
    override fun getItemCount(): Int = dataList.size

    // Bind data to the views
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        bindItem(holder,position)
    }

    // Handle item selection and trigger the interface method
    fun selectItem(position: Int, iapItem: ProductListingData) {
        for (item in dataList){
            item.isSelected = false
        }

        // Every item in dataList was just cleared, and rows bound here pass their own list item,
        // so this toggle always leaves the clicked item selected.
        iapItem.isSelected = !iapItem.isSelected
        // Rebinds every row, so the previously selected row also loses its check and background.
        notifyDataSetChanged() // Refresh the list to update UI

        // Notify the interface with the selected item
        itemCallbackListener.onItemSelected(iapItem)
    }

    // Update the background and radio button for selected state
    private fun updateSelectionState(holder: ProductViewHolder, data: ProductListingData, position: Int) {
        if (data.isSelected) {
            holder.container.setBackgroundResource(R.drawable.c)
            holder.radioButton.isChecked = true
        } else {
            holder.container.setBackgroundResource(R.drawable.d)
            holder.radioButton.isChecked = false
        }
    }

    // Set the click listener for the item
    private fun setItemClickListener(holder: ProductViewHolder, data: ProductListingData, position: Int) {
        // The lambda captures position and data from this bind. Because selectItem rebinds all
        // rows, each listener is replaced with current values after every click.
        holder.itemView.setOnClickListener {
            selectItem(position, data)
        }
    }


}
