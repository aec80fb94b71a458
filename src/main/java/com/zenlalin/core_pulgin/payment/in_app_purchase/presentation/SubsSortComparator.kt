/*
 * Orders subscription listings ascending by sortSequence with compareValues; the subs branch uses
 * it before publishing.
 */
package com.zenlalin.core_pulgin.payment.in_app_purchase.presentation

import com.zenlalin.core_pulgin.payment.in_app_purchase.data.model.ProductListingData

class SubsSortComparator : Comparator<ProductListingData> {
    override fun compare(o1: ProductListingData, o2: ProductListingData): Int {
        return compareValues(o1.sortSequence, o2.sortSequence)
    }
}
