/*
 * Holds an ad slot's width, height and fluid-height flag under Gson key names, with value equality
 * over all three fields.
 */
package ads.request

import ads.util.HashCombiner
import com.google.gson.annotations.SerializedName

class AdSizeBundle(
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("is_fluid_height")
    val isFluid: Boolean
) {

    override fun equals(o: Any?): Boolean {
        if (this === o)
            return true
        if (o !is AdSizeBundle)
            return false
        if (width != o.width)
            return false
        if (height != o.height)
            return false
        return isFluid == o.isFluid
    }

    override fun hashCode(): Int {
        // The width seeds the hash times 31 before HashCombiner folds in height; for a width of
        // 320 the seed is 9920.
        var result = width.hashCode() * 31
        result = HashCombiner.combine(height, result, 31)
        // the flag contributes 1 or 0
        result += if (isFluid) 1 else 0
        return result
    }

    override fun toString(): String {
        return "AdSizeBundle(width=$width, height=$height, isFluid=$isFluid)"
    }

}
