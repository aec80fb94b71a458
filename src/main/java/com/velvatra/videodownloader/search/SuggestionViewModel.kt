/*
 * Loads suggestions for a query on the IO dispatcher and publishes the outcome in a StateFlow of
 * IapEvent, which starts as Loading(null). fetchSuggestions passes the raw repository text to
 * convertSuggestions, which turns it into SuggestionModel items numbered from 0. A null or empty
 * query, or any thrown exception, yields Error.
 */
package com.velvatra.videodownloader.search

import iap.IapEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class  SuggestionViewModel : ViewModel() {
    private val _getSuggestions = MutableStateFlow<IapEvent>(IapEvent.Loading(null))
    val getSuggestions = _getSuggestions.asStateFlow()

    // Splits the raw response into suggestions, stripping the leading part before the list and the trailing quote
    private fun convertSuggestions(response: String?): List<SuggestionModel>? {
        val list = arrayListOf<SuggestionModel>()
        if (response != null) {
            runCatching {
                // For example, ["cat",["cat toy","cat food"]] splits into ["cat",["cat toy and cat
                // food"]].
                val convertedList = response.split("\",\"".toRegex()).toTypedArray()

                if (convertedList.isNotEmpty()) {
                    // A one-suggestion response such as ["cat",["cat toy"]] has no "," separator,
                    // so Success carries null here rather than a list.
                    if (convertedList.size == 1) return null

                    // This keeps "cat toy" from the example. If ,[" is missing, the index throws,
                    // runCatching swallows the error, and an empty list is returned.
                    convertedList[0] = convertedList[0].split(",\\[\"".toRegex()).toTypedArray()[1]
                    // The last piece is cut at its first quote, which gives "cat food".
                    convertedList[convertedList.size - 1] =
                        convertedList[convertedList.size - 1].split("\"".toRegex()).toTypedArray()[0]

                    var id = 0

                    for (suggestion in convertedList) {
                        list.add(SuggestionModel(id.toString(), suggestion))
                        id++
                    }
                }
            }
        }
        return list
    }

    fun fetchSuggestions(query: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                if (query.isNullOrEmpty()) {
                    // No network call is made in this case.
                    _getSuggestions.value = IapEvent.Error("")
                    return@runCatching
                }

                // Any exception, including a failed request, is reported as Error with its
                // message.
                val suggestionRepository = SuggestionRepository.getInstance()

                val response = suggestionRepository?.getSuggestions(query = query)

                _getSuggestions.value = IapEvent.Success(convertSuggestions(response = response))
            }.onFailure {
                _getSuggestions.value = IapEvent.Error(it.message ?: "")
            }
        }
    }
}
