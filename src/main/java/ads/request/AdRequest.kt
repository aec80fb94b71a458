/*
 * Holds every value that goes into one ad request as mutable fields on a single object. The JSON
 * key for each field comes from its Gson @SerializedName annotation, not the Kotlin property name,
 * so renaming a property leaves the wire format unchanged while editing an annotation changes it.
 * Apart from two setters for private flags and a class-wide SignalHolder, the class has no logic.
 * Callers set the @JvmField fields directly, which Java sees as plain public fields without
 * getters or setters. Nested types such as PersonalInfo, DeviceSignals, SdkEnvironment and
 * VideoOptionsSignal become nested JSON objects, and the JsonObject and JsonArray fields are
 * embedded as they are. Under Gson's default settings a null field is left out of the output, so
 * most optional values default to null and stay absent until assigned.
 */
package ads.request

import android.os.Bundle
import ads.util.SignalHolder
import app.ads.config.ParentAdConfig
import app.ads.config.ParentCommonConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class AdRequest(
    @JvmField
    @SerializedName("adid_p")
    var publisherAdId: String = "0",

    @JvmField
    @SerializedName("valid_ad_sizes")
    val validAdSizes: ArrayList<AdSizeBundle?> = ArrayList(),

    @JvmField
    @SerializedName("is_greater_than_max_allowed_banner_size")
    var greaterThanMaxBanner: Boolean = false,

    @JvmField
    @SerializedName("rafmt")
    var rafFormat: String? = null,

    @JvmField
    @SerializedName("inline_adaptive_slot")
    var inlineAdaptiveSlot: Boolean? = null,

    @JvmField
    @SerializedName("format")
    var adFormat: String? = null,

    @JvmField
    @SerializedName("fluid")
    var fluidMode: String? = null,

    @JvmField
    @SerializedName("sz")
    var adSizeSpec: String? = null,

    @JvmField
    @SerializedName("u_sd")
    var screenDensity: Float = 0f,

    @JvmField
    @SerializedName("sw")
    var screenWidth: Int = 0,

    @JvmField
    @SerializedName("sh")
    var screenHeight: Int = 0,

    @JvmField
    @SerializedName("u_w")
    var viewportWidth: Int = 0,

    @JvmField
    @SerializedName("u_h")
    var viewportHeight: Int = 0,

    @JvmField
    @SerializedName("u_so")
    var screenOrientation: String? = null,

    @JvmField
    @SerializedName("slotname")
    var slotName: String = "",

    @JvmField
    @SerializedName("rbv")
    var rewardedBannerVisible: Boolean? = null,

    @JvmField
    @SerializedName("rbi")
    var rewardedBannerIncluded: Boolean? = null,

    @JvmField
    @SerializedName("start_signals_timestamp")
    var startSignalsTimestamp: Long = 0,

    @JvmField
    @SerializedName("kw")
    var keywords: ArrayList<String?>? = null,

    @JvmField
    @SerializedName("sam_l")
    var safeAreaLeft: Int? = null,

    @JvmField
    @SerializedName("sam_t")
    var safeAreaTop: Int? = null,

    @JvmField
    @SerializedName("sam_r")
    var safeAreaRight: Int? = null,

    @JvmField
    @SerializedName("sam_b")
    var safeAreaBottom: Int? = null,

    @JvmField
    @SerializedName("rc_tl")
    var roundedCornerTopLeft: Int? = null,

    @JvmField
    @SerializedName("rc_tr")
    var roundedCornerTopRight: Int? = null,

    @JvmField
    @SerializedName("rc_bl")
    var roundedCornerBottomLeft: Int? = null,

    @JvmField
    @SerializedName("rc_br")
    var roundedCornerBottomRight: Int? = null,

    @JvmField
    @SerializedName("tag_for_child_directed_treatment")
    var childDirectedTreatment: Int = 0,

    @JvmField
    @SerializedName("tfat")
    var treatmentFlag: Int? = null,

    @JvmField
    @SerializedName("eco")
    var ecoSettings: JsonObject? = null,

    @JvmField
    @SerializedName("test_request")
    var isTestRequest: Boolean = false,

    @JvmField
    @SerializedName("d_imp_hdr")
    var impressionHeaderDebug: Boolean = false,

    @JvmField
    @SerializedName("ppid")
    var publisherProvidedId: String? = null,

    @JvmField
    @SerializedName("url")
    var requestUrl: String? = null,

    @JvmField
    @SerializedName("neighboring_content_urls")
    var neighboringContentUrls: Set<String?>? = null,

    @JvmField
    @SerializedName("custom_targeting")
    var customTargeting: Map<String?, String?>? = null,

    @JvmField
    @SerializedName("request_agent")
    var requestAgent: String? = null,

    @JvmField
    @SerializedName("tag_for_under_age_of_consent")
    var underAgeOfConsent: Int = 0,

    @JvmField
    @SerializedName("max_ad_content_rating")
    var maxAdContentRating: String? = null,

    @JvmField
    @SerializedName("arek")
    var adRequestEnvelope: String? = null,

    @JvmField
    @SerializedName("ms")
    var mediationSource: String? = "",

    @JvmField
    @SerializedName("ad_types")
    val adTypes: ArrayList<String?> = ArrayList(),

    @JvmField
    @SerializedName("installed_adapter_data")
    val installedAdapterData: MutableMap<String?, AdapterVersionData?> = LinkedHashMap(),

    @JvmField
    @SerializedName("app_switched")
    var appSwitched: Boolean? = null,

    @JvmField
    @SerializedName("android_permissions")
    val androidPermissions: ArrayList<String?> = ArrayList(),

    @JvmField
    @SerializedName("pii")
    val personalInfo: PersonalInfo = PersonalInfo(),

    @JvmField
    @SerializedName("quality_signals")
    var qualitySignals: QualitySignals? = null,

    @JvmField
    @SerializedName("am")
    var adMode: Int = 0,

    @JvmField
    @SerializedName("ma")
    var mobileAdsFlag: Boolean = false,

    @JvmField
    @SerializedName("sp")
    var splashFlag: Boolean = false,

    @JvmField
    @SerializedName("muv")
    var mobileUpdateVersion: Int = 0,

    @JvmField
    @SerializedName("muv_min")
    var mobileUpdateVersionMin: Int? = null,

    @JvmField
    @SerializedName("muv_max")
    var mobileUpdateVersionMax: Int? = null,

    @JvmField
    @SerializedName("muv_percent")
    var mobileUpdatePercent: Double? = null,

    @JvmField
    @SerializedName("rm")
    var refreshMode: Int = 0,

    @JvmField
    @SerializedName("riv")
    var refreshInterval: Int = 0,

    @JvmField
    @SerializedName("android_app_volume")
    var androidAppVolume: Float = 0f,

    @JvmField
    @SerializedName("android_app_muted")
    var androidAppMuted: Boolean = false,

    @JvmField
    @SerializedName("device")
    val deviceInfo: DeviceSignals = DeviceSignals(),

    @JvmField
    @SerializedName("cldut")
    var cldUpdateTime: Long = 0,

    @JvmField
    @SerializedName("fwd_cld")
    var forwardCld: String? = null,

    @JvmField
    @SerializedName("fwd_cld_obj")
    var forwardCldObject: JsonArray? = null,

    @JvmField
    @SerializedName("fwd_common_cld")
    var forwardCommonCld: String? = null,

    @JvmField
    @SerializedName("fwd_common_cld_obj")
    var forwardCommonCldObject: JsonObject? = null,

    @JvmField
    @SerializedName("shared_pref")
    var sharedPreferences: Bundle? = Bundle(),

    @JvmField
    @SerializedName("gct")
    var gctToken: String? = null,

    @JvmField
    @SerializedName("de")
    var debugEnvironment: String? = null,

    @JvmField
    @SerializedName("collect_response_logs")
    var collectResponseLogs: Boolean? = null,

    @JvmField
    @SerializedName("test_mode")
    var testMode: Int = 0,

    @JvmField
    @SerializedName("linked_device")
    var linkedDevice: Int = 0,

    @JvmField
    @SerializedName("inspector_extras")
    var inspectorExtras: String? = null,

    @JvmField
    @SerializedName("risd")
    var responseInterstitialDelay: Int? = null,

    @JvmField
    @SerializedName("omid_v")
    var omidVersion: String? = null,

    @JvmField
    @SerializedName("client_omid_v")
    var clientOmidVersion: String? = null,

    @JvmField
    @SerializedName("client_omid_p")
    var clientOmidPartner: String? = null,

    @JvmField
    @SerializedName("pn")
    var packageName: String? = "",

    @JvmField
    @SerializedName("vc")
    var versionCode: Int? = null,

    @JvmField
    @SerializedName("an")
    var appName: String? = null,

    @JvmField
    @SerializedName("vnm")
    var versionName: String? = null,

    @JvmField
    @SerializedName("dl")
    var deviceLocale: String? = null,

    @JvmField
    @SerializedName("request_id")
    var requestId: String? = null,

    @JvmField
    @SerializedName("rtb")
    var realTimeBidding: String? = null,

    var pendingItems: List<*>? = null,

    @JvmField
    @SerializedName("gmp_app_id")
    var gmpAppId: String? = null,

    @JvmField
    @SerializedName("fbs_aiid")
    var firebaseAppInstanceId: String? = null,

    @JvmField
    @SerializedName("fbs_aeid")
    var firebaseAppEventId: String? = null,

    @JvmField
    @SerializedName("apm_id_origin")
    var apmIdOrigin: String? = null,

    @JvmField
    @SerializedName("app_wp_code")
    var appWpCode: String? = null,

    @JvmField
    @SerializedName("app_code")
    var appCode: String? = null,

    @JvmField
    @SerializedName("js")
    var jsSource: String? = "",

    @JvmField
    @SerializedName("is_nonagon")
    val isNonagon: Boolean = false,

    @JvmField
    @SerializedName("is_decagon")
    var isDecagon: Boolean = true,

    @JvmField
    @SerializedName("extra_caps")
    var extraCaps: String? = null,

    @JvmField
    @SerializedName("target_api")
    var targetApi: Int? = null,

    @JvmField
    @SerializedName("ev")
    var experimentVariant: String? = null,

    @JvmField
    @SerializedName("sdk_env")
    val sdkEnvironment: SdkEnvironment = SdkEnvironment(),

    @JvmField
    @SerializedName("cog")
    var cogFlag: Boolean? = null,

    @JvmField
    @SerializedName("coh")
    var cohFlag: Boolean? = null,

    @JvmField
    @SerializedName("gl")
    var geoCountry: String? = null,

    @JvmField
    @SerializedName("dgl")
    var defaultGeoCountry: String? = null,

    @JvmField
    @SerializedName("simulator")
    var simulator: Boolean? = null,

    @JvmField
    @SerializedName("is_latchsky")
    var isLatchsky: Boolean = false,

    @JvmField
    @SerializedName("hl")
    var hostLanguage: String? = null,

    @JvmField
    @SerializedName("client_hl")
    var clientLanguage: String? = null,

    @JvmField
    @SerializedName("hl_list")
    val hostLanguages: ArrayList<String?> = ArrayList(),

    @JvmField
    @SerializedName("dlc")
    var deviceLanguageCode: String? = null,

    @JvmField
    @SerializedName("mv")
    var mediationVersion: String? = null,

    @JvmField
    @SerializedName("submodel")
    var subModel: String? = null,

    @JvmField
    @SerializedName("is_bstar")
    var isBstar: Boolean? = null,

    @JvmField
    @SerializedName("build_api_level")
    var buildApiLevel: Int? = null,

    @JvmField
    @SerializedName("carrier")
    var carrier: String? = null,

    @JvmField
    @SerializedName("cnt")
    var contentCount: Int? = null,

    @JvmField
    @SerializedName("gnt")
    var gntCount: Int? = null,

    @JvmField
    @SerializedName("pt")
    var presentationType: Int? = null,

    @JvmField
    @SerializedName("eid")
    var experimentId: String? = null,

    @JvmField
    @SerializedName("support_transparent_background")
    var supportsTransparentBackground: Boolean? = null,

    @JvmField
    @SerializedName("session_id")
    var sessionId: String? = null,

    @JvmField
    @SerializedName("ad_unit_quality_signals")
    var adUnitQualitySignals: AdUnitQualitySignals? = null,

    @JvmField
    @SerializedName("extras")
    var extras: Bundle? = null,

    @JvmField
    @SerializedName("native_version")
    var nativeVersion: Int? = null,

    @JvmField
    @SerializedName("native_templates")
    var nativeTemplates: List<String?>? = null,

    @JvmField
    @SerializedName("native_custom_templates")
    var nativeCustomTemplates: List<String?>? = null,

    @JvmField
    @SerializedName("enable_native_media_orientation")
    var enableNativeMediaOrientation: Boolean? = null,

    @JvmField
    @SerializedName("native_media_orientation")
    var nativeMediaOrientation: String? = null,

    @JvmField
    @SerializedName("use_custom_mute")
    var useCustomMute: Boolean? = null,

    @JvmField
    @SerializedName("ccg_on")
    var ccgOn: Boolean? = null,

    @JvmField
    @SerializedName("sccg_dir")
    var ccgDirection: Int? = null,

    @JvmField
    @SerializedName("sccg_tap")
    var ccgTapEnabled: Boolean? = null,

    @JvmField
    @SerializedName("video")
    var videoOptions: VideoOptionsSignal? = null,

    @JvmField
    @SerializedName("disable_image_loading")
    var disableImageLoading: Boolean? = null,

    @JvmField
    @SerializedName("preferred_ad_choices_position")
    var preferredAdChoicesPosition: Int? = null,

    @JvmField
    @SerializedName("nrwv")
    var nativeRewardedVideoFlag: Int? = null,

    @JvmField
    @SerializedName("ibrr")
    var inBandRetryRequest: Boolean? = null,

    @JvmField
    @SerializedName("iconad")
    var iconAd: Boolean? = null,

    @JvmField
    @SerializedName("picture_in_picture")
    var pictureInPicture: Boolean? = null,

    @JvmField
    @SerializedName("iconad_placement")
    var iconAdPlacement: Int? = null,

    @JvmField
    @SerializedName("correlation_id")
    var correlationId: String? = null,

    @JvmField
    @SerializedName("uses_media_view")
    var usesMediaView: Boolean? = null,

    @JvmField
    @SerializedName("ins_pn")
    var insertPackageName: String? = null,

    @JvmField
    @SerializedName("ini_pn")
    var initPackageName: String? = null,

    @JvmField
    @SerializedName("signal_type")
    var signalType: String? = null,

    @JvmField
    @SerializedName("scar")
    var scarEnabled: Boolean? = null,

    @JvmField
    @SerializedName("ppt_p13n")
    var pptPersonalization: Int? = null,

    @JvmField
    @SerializedName("lft")
    var lastFetchTime: Int? = null,

    @JvmField
    @SerializedName("p_signals")
    var publisherSignals: Map<String?, String?>? = null,

    @JvmField
    @SerializedName("is_sdk_preload")
    var isSdkPreload: Boolean? = null,

    @JvmField
    @SerializedName("dspct")
    var dspCoverageTarget: Int? = null,

    @JvmField
    @SerializedName("l_signals")
    var listenerSignals: JsonObject? = null,

    @JvmField
    @SerializedName("parent_ad_config")
    var parentAdConfig: ParentAdConfig? = null,

    @JvmField
    @SerializedName("m_state")
    var mediatorState: Map<String?, String?>? = null,

    @JvmField
    @SerializedName("max_num_ads")
    var maxNumAds: Int? = null,

    @JvmField
    @SerializedName("csrb_output")
    var csrbOutput: ClientRequestBuildingData? = null,

    @JvmField
    @SerializedName("parent_common_config")
    var parentCommonConfig: ParentCommonConfig? = null,

    @SerializedName("tsi")
    var trafficSourceId: Long? = null,

    @SerializedName("s2s_rr")
    private var s2sRequestRate: Int? = null,

    @SerializedName("ic")
    private var includeCreatives: Boolean? = null,

    @JvmField
    @SerializedName("isi")
    var isInterstitialAd: Boolean? = null,

    @JvmField
    @SerializedName("max_shd_s")
    var maxShdSeconds: Int? = null,

    @JvmField
    @SerializedName("max_w")
    var maxWidth: Int? = null,

    @JvmField
    @SerializedName("max_h")
    var maxHeight: Int? = null,

    @JvmField
    @SerializedName("pcr")
    var pcrFlag: Boolean? = null,

    @JvmField
    @SerializedName("cpr")
    var cprFlag: Boolean? = null
) {

    // Sets the private includeCreatives flag. Otherwise it stays null and, with Gson's default
    // null handling, is omitted from the JSON; after this call the request carries "ic" set to
    // true. Apart from the constructor argument, this is the only way to write the field. Nothing
    // here reads it back or clears it, so once enabled it stays enabled for the life of this
    // object.
    fun enableIncludeCreatives() {
        // Assigning a fixed true rather than toggling makes repeated calls harmless. Gson reads
        // the private backing field through reflection, so being private does not keep it out of
        // the output.
        includeCreatives = true
    }

    // Sets the private s2sRequestRate to 1, which Gson writes as "s2s_rr" with value 1. While the
    // field is null the key is left out under default settings. The method takes no argument, so 1
    // is the only value it can store. Outside the constructor it is the only writer, and no method
    // reads the field back or resets it.
    fun enableS2sRequestRate() {
        // A value other than 1 can only come from the constructor argument, and calling this
        // method overwrites that value with 1.
        s2sRequestRate = 1
    }

    // Members here belong to the class rather than to any one request, so every AdRequest in the
    // process shares the same signalHolder. It is not a constructor parameter, so it is never
    // reset per request.
    companion object {
        @JvmField
        val signalHolder: SignalHolder = SignalHolder()
    }
}
