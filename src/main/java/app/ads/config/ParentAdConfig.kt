/*
 * Models one ad's configuration as Gson parses it from JSON, binding each field to its
 * SerializedName key rather than its Kotlin name: the ad unit id and source, lists of tracking
 * URLs per event, two flags, and raw JSON left unparsed for request parameters and signal
 * collection.
 */
package app.ads.config

import android.os.Bundle
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * rewardsBundles is the only var, so it can be replaced after parsing, and it and the
 * signal-collection array are the only fields typed as nullable.
 */
data class ParentAdConfig(
    @SerializedName("initial_ad_unit_id")
    val innerAdUnitId: String,
    @SerializedName("ad_source_name")
    val adSourceName: String,
    @SerializedName("click_urls")
    val clickUrls: List<String>,
    @SerializedName("imp_urls")
    val impressionUrls: List<String>,
    @SerializedName("manual_tracking_urls")
    val manualTrackingUrls: List<String>,
    @SerializedName("fill_urls")
    val fillUrls: List<String>,
    @SerializedName("video_start_urls")
    val videoStartUrls: List<String>,
    @SerializedName("video_reward_urls")
    val videoRewardsUrls: List<String>,
    @SerializedName("video_complete_urls")
    val videoCompleteUrls: List<String>,
    @SerializedName("is_closable_area_disabled")
    val isClosableAreaDisabled: Boolean,
    @SerializedName("recursive_request_parameters")
    val recursiveRequestParameters: JsonObject,
    @SerializedName("is_analytics_logging_enabled")
    val isAnalyticsLoggingEnabled: Boolean,
    @SerializedName("rewards")
    var rewardsBundles: List<Bundle>?,
    @SerializedName("recursive_signal_collection")
    val recursiveSignalCollectionConfig: JsonArray?
)
