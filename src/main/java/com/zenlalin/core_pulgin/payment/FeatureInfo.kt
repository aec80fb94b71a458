package com.zenlalin.core_pulgin.payment

/**
 * A benefit that premium brings, as listed on the premium screen.
 */
data class FeatureInfo(val key: String, val title: String) {
    companion object {
        private val commonFeatures = listOf(
            FeatureInfo("ad_free", "No ads"),
            FeatureInfo("unlimited_tools", "Unlimited access to every tool"),
            FeatureInfo("premium_themes", "Premium themes and backgrounds"),
            FeatureInfo("priority_support", "Priority support")
        )

        /**
         * The features of the given app package; every package of this app has the same list.
         */
        @JvmStatic
        fun getFeatures(packageName: String?): List<FeatureInfo> = commonFeatures
    }
}
