/*
 * Holds one in-app product's listing and purchase data; every field is mutable except productId,
 * which callers read only through getProductId.
 */
package app.billing

data class InAppProductData(
    var appId: String,
    private var productId: String,
    var productType: String,
    var productName: String,
    var active: String,
    var isPurchased: Boolean,

    var sortSequence: Int,
    var startDate: Long,
    var endDate: Long
) {
    fun getProductId(): String {
        return productId
    }
}
