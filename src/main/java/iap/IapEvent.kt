package iap

import com.velvatra.videodownloader.search.SuggestionModel

/**
 * State of a search-suggestion request: loading, the suggestions found, or a failure.
 */
sealed class IapEvent {
    class Loading(val data: List<SuggestionModel>? = null) : IapEvent()
    class Success(val data: List<SuggestionModel>?) : IapEvent()
    class Error(val message: String?, val data: List<SuggestionModel>? = null) : IapEvent()
}
