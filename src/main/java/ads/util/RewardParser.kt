package ads.util

import dramerex.RewardItemData
import dramerex.optInt
import dramerex.optString
import com.google.gson.JsonElement

/** A utility class for parsing [JsonElement] into [RewardItemData]. */
object RewardParser {
  /**
   * Parses a [JsonElement] into a [RewardItemData].
   *
   * @param jsonElement The JSON element to parse.
   * @return A [RewardItemData] if the JSON element is valid, otherwise null.
   */
  fun parseRewardItem(jsonElement: JsonElement): RewardItemData? {
    // A non-array, an empty array or a non-object first element all give null. Only the first
    // element is read.
    if (!jsonElement.isJsonArray) {
      return null
    }
    val jsonArray = jsonElement.asJsonArray
    if (jsonArray.isEmpty) {
      return null
    }
    val rewardItemJsonElement = jsonArray[0]
    if (!rewardItemJsonElement.isJsonObject) {
      return null
    }
    val rewardItemJsonObject = rewardItemJsonElement.asJsonObject
    val rewardItemTypeKey = "rb_type"
    // A missing rb_type gives an empty type rather than null.
    val rewardItemTypeDefaultValue = ""
    val rewardItemType =
      rewardItemJsonObject.optString(
        rewardItemTypeKey,
        rewardItemTypeDefaultValue
      )
    val rewardItemAmountKey = "rb_amount"
    // A missing rb_amount counts as 1, not 0.
    val rewardItemAmountDefaultValue = 1
    val rewardItemAmount =
      rewardItemJsonObject.optInt(
        rewardItemAmountKey,
        rewardItemAmountDefaultValue
      )
    return RewardItemData(rewardItemType, rewardItemAmount)
  }
}
