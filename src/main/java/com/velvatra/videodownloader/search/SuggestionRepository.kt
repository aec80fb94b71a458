/*
 * Fetches raw autocomplete text through Retrofit, and the scalars converter returns the body as a
 * plain String. Calls go through one shared instance that is created on first use.
 */
package com.velvatra.videodownloader.search

import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

class SuggestionRepository {
    private val suggestionService =
        Retrofit.Builder().baseUrl(SUGGESTIONS_BASE_URL)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build().create(SuggestionService::class.java)

    /**
     * Uses execute(), so the call blocks the calling thread. It returns null when the response
     * body is null.
     */
    fun getSuggestions(query: String?): String? {
        return suggestionService.getSuggestions(
            SUGGESTIONS_CLIENT,
            SUGGESTIONS_CLIENT_RETURN_TYPE,
            SUGGESTIONS_DS,
            query
        )?.execute()?.body()
    }

    companion object {
        /**
         * These are vars. The base URL is read when the instance is built, and the other three
         * values are read on each request.
         */
        var SUGGESTIONS_BASE_URL = "https://suggestqueries.google.com/complete/"

        var SUGGESTIONS_CLIENT = "youtube"
        var SUGGESTIONS_CLIENT_RETURN_TYPE = "firefox"
        var SUGGESTIONS_DS = "yt"


        private var suggestionRepository: SuggestionRepository? = null

        /**
         * Builds the repository on the first call and returns that same object afterwards.
         */
        fun getInstance(): SuggestionRepository? {
            if (suggestionRepository == null) suggestionRepository = SuggestionRepository()
            return suggestionRepository
        }
    }
}
