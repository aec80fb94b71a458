/*
 * Loads a catalogue of background categories and their images, parses it with Gson and publishes
 * the outcome as a state flow for the UI. parseJsonString drives the whole path. It emits Loading,
 * then reads a JSON string from remote config on the IO dispatcher. If that read yields an empty
 * string, it substitutes a built-in JSON literal, and it then deserializes the text into
 * CategoryData. A failure or null result ends in an Error state; otherwise the categories are
 * ordered by categoryIndex and the result is emitted as Success. The only state is the private
 * mutable flow, which is written only from coroutines launched in viewModelScope and exposed
 * read-only.
 */
package notesapp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import config.RemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Nothing here starts loading by itself: there is no init block, so a caller must invoke
 * parseJsonString to move the state off its initial Loading value.
 */
class CategoryViewModel : ViewModel() {

    /**
     * Starts as Loading so collectors see a loading state before the first parse finishes; being
     * private, only this class can change it.
     */
    private val _uiState = MutableStateFlow<UiState<CategoryData>>(UiState.Loading)
    /**
     * Read-only view of the same flow; as a StateFlow it hands the latest value to each new
     * collector and skips values equal to the current one.
     */
    val uiState: StateFlow<UiState<CategoryData>> = _uiState

    /**
     * Each call launches a separate coroutine and earlier ones are not cancelled, so overlapping
     * calls run side by side and whichever finishes last sets the final state. All of them are
     * tied to viewModelScope and stop when the ViewModel is cleared.
     */
    fun parseJsonString() {
        viewModelScope.launch {
            // Reset on every call, so a reload after an earlier Success or Error shows Loading
            // again until the new result is set.
            _uiState.value = UiState.Loading
            // Reading the config and parsing run on the IO dispatcher so the calling thread is not
            // blocked; the block yields either a CategoryData or null.
            val parsedData = withContext(Dispatchers.IO) {
                // The try wraps the config read, the fallback choice and the Gson call. Catching
                // Throwable turns any failure, such as text Gson rejects with an exception, into
                // null instead of ending the coroutine with an exception.
                try {
                    // Falls back to the bundled JSON when the remote value is missing or empty
                    val jsonString = runCatching {
                        // runCatching converts any exception from the config lookup into an empty
                        // string, which then selects the bundled JSON below.
                        RemoteConfig.getInstance().getString("notes_bg_data_key")
                    }.getOrElse { "" }
                    // ifEmpty runs its lambda only for a zero-length string. A remote value made
                    // of spaces or of malformed text therefore skips the bundled JSON and goes
                    // straight to Gson, where an exception or a null result leads to the Error
                    // state. The bundled text lists six categories whose categoryIndex values, in
                    // source order, are 3, 1, 0, 5, 6 and 2.
                    val jsonStringTemp =
                        jsonString.ifEmpty {
                            """
    {
  "imageBaseUrl": "https://img.app.example/img/notes/",
  "categories": [
    {
      "categoryIndex": 3,
      "categoryID": "cat001",
      "categoryName": "Dark",
      "icon": "",
      "isPremium": false,
      "adType": "none",
      "isNew": false,
      "images": [
        {
          "itemIndex": 0,
          "id": "bg001",
          "name": "1",
          "url": "Dark/1.png",
          "thumbnail": "Dark/Thumbnails/T1.png",
          "isPremium": false,
          "adType": "none",
          "isNew": false,
          "isDark": true
        },
        {
          "itemIndex": 1,
          "id": "bg002",
          "name": "2",
          "url": "Dark/2.png",
          "thumbnail": "Dark/Thumbnails/T2.png",
          "isPremium": true,
          "adType": "none",
          "isNew": false,
          "isDark": true
        },
        {
          "itemIndex": 2,
          "id": "bg003",
          "name": "3",
          "url": "Dark/3.png",
          "thumbnail": "Dark/Thumbnails/T3.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": false,
          "isDark": true
        },
        {
          "itemIndex": 3,
          "id": "bg004",
          "name": "4",
          "url": "Dark/4.png",
          "thumbnail": "Dark/Thumbnails/T4.png",
          "isPremium": false,
          "adType": "none",
          "isNew": false,
          "isDark": true
        },
        {
          "itemIndex": 4,
          "id": "bg005",
          "name": "5",
          "url": "Dark/5.png",
          "thumbnail": "Dark/Thumbnails/T5.png",
          "isPremium": false,
          "adType": "rewarded",
          "isNew": false,
          "isDark": true
        },
        {
          "itemIndex": 5,
          "id": "bg006",
          "name": "6",
          "url": "Dark/6.png",
          "thumbnail": "Dark/Thumbnails/T6.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": false,
          "isDark": true
        }
      ]
    },
    {
      "categoryIndex": 1,
      "categoryID": "cat002",
      "categoryName": "Gradients",
      "icon": "",
      "isPremium": false,
      "adType": "rewarded",
      "isNew": true,
      "images": [
        {
          "itemIndex": 0,
          "id": "bg007",
          "name": "1",
          "url": "Gradients/1.png",
          "thumbnail": "Gradients/Thumbnails/T1.png",
          "isPremium": false,
          "adType": "rewarded",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 1,
          "id": "bg008",
          "name": "2",
          "url": "Gradients/2.png",
          "thumbnail": "Gradients/Thumbnails/T2.png",
          "isPremium": true,
          "adType": "none",
          "isNew": false,
          "isDark": false
        },
        {
          "itemIndex": 2,
          "id": "bg009",
          "name": "3",
          "url": "Gradients/3.png",
          "thumbnail": "Gradients/Thumbnails/T3.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 3,
          "id": "bg0010",
          "name": "4",
          "url": "Gradients/4.png",
          "thumbnail": "Gradients/Thumbnails/T4.png",
          "isPremium": false,
          "adType": "none",
          "isNew": false,
          "isDark": false
        },
        {
          "itemIndex": 4,
          "id": "bg011",
          "name": "5",
          "url": "Gradients/5.png",
          "thumbnail": "Gradients/Thumbnails/T5.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": false,
          "isDark": false
        }
      ]
    },
    {
      "categoryIndex": 0,
      "categoryID": "cat003",
      "categoryName": "Grid",
      "icon": "",
      "isPremium": false,
      "adType": "interstitial",
      "isNew": true,
      "images": [
        {
          "itemIndex": 0,
          "id": "bg012",
          "name": "1",
          "url": "Grid/1.png",
          "thumbnail": "Grid/Thumbnails/T1.png",
          "isPremium": false,
          "adType": "interstitial",
          "isNew": false,
          "isDark": false
        },
        {
          "itemIndex": 1,
          "id": "bg013",
          "name": "2",
          "url": "Grid/2.png",
          "thumbnail": "Grid/Thumbnails/T2.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 2,
          "id": "bg014",
          "name": "3",
          "url": "Grid/3.png",
          "thumbnail": "Grid/Thumbnails/T3.png",
          "isPremium": false,
          "adType": "interstitial",
          "isNew": false,
          "isDark": false
        },
        {
          "itemIndex": 3,
          "id": "bg015",
          "name": "4",
          "url": "Grid/4.png",
          "thumbnail": "Grid/Thumbnails/T4.png",
          "isPremium": false,
          "adType": "none",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 4,
          "id": "bg016",
          "name": "5",
          "url": "Grid/5.png",
          "thumbnail": "Grid/Thumbnails/T5.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": false,
          "isDark": false
        },
        {
          "itemIndex": 4,
          "id": "bg017",
          "name": "6",
          "url": "Grid/6.png",
          "thumbnail": "Grid/Thumbnails/T6.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": false,
          "isDark": false
        }
      ]
    },
    {
      "categoryIndex": 5,
      "categoryID": "cat004",
      "categoryName": "Life",
      "icon": "",
      "isPremium": false,
      "adType": "none",
      "isNew": true,
      "images": [
        {
          "itemIndex": 0,
          "id": "bg018",
          "name": "1",
          "url": "life/1.png",
          "thumbnail": "life/Thumbnails/T1.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 1,
          "id": "bg019",
          "name": "2",
          "url": "life/2.png",
          "thumbnail": "life/Thumbnails/T2.png",
          "isPremium": false,
          "adType": "none",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 2,
          "id": "bg020",
          "name": "3",
          "url": "life/3.png",
          "thumbnail": "life/Thumbnails/T3.png",
          "isPremium": false,
          "adType": "none",
          "isNew": false,
          "isDark": false
        },
        {
          "itemIndex": 3,
          "id": "bg021",
          "name": "4",
          "url": "life/4.png",
          "thumbnail": "life/Thumbnails/T4.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": false,
          "isDark": false
        },
        {
          "itemIndex": 4,
          "id": "bg022",
          "name": "5",
          "url": "life/5.png",
          "thumbnail": "life/Thumbnails/T5.png",
          "isPremium": true,
          "adType": "none",
          "isNew": true,
          "isDark": false
        }
      ]
    },
    {
      "categoryIndex": 6,
      "categoryID": "cat005",
      "categoryName": "Nature",
      "icon": "",
      "isPremium": false,
      "adType": "none",
      "isNew": true,
      "images": [
        {
          "itemIndex": 0,
          "id": "bg023",
          "name": "1",
          "url": "nature/1.png",
          "thumbnail": "nature/Thumbnails/T1.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": true,
          "isDark": true
        },
        {
          "itemIndex": 1,
          "id": "bg024",
          "name": "2",
          "url": "nature/2.png",
          "thumbnail": "nature/Thumbnails/T2.png",
          "isPremium": false,
          "adType": "none",
          "isNew": true,
          "isDark": true
        },
        {
          "itemIndex": 2,
          "id": "bg025",
          "name": "3",
          "url": "nature/3.png",
          "thumbnail": "nature/Thumbnails/T3.png",
          "isPremium": false,
          "adType": "none",
          "isNew": false,
          "isDark": true
        },
        {
          "itemIndex": 3,
          "id": "bg026",
          "name": "4",
          "url": "nature/4.png",
          "thumbnail": "nature/Thumbnails/T4.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": false,
          "isDark": false
        },
        {
          "itemIndex": 4,
          "id": "bg027",
          "name": "5",
          "url": "nature/5.png",
          "thumbnail": "nature/Thumbnails/T5.png",
          "isPremium": false,
          "adType": "none",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 5,
          "id": "bg028",
          "name": "6",
          "url": "nature/6.png",
          "thumbnail": "nature/Thumbnails/T6.png",
           "isPremium": true,
          "adType": "none",
          "isNew": true,
          "isDark": true
        },
        {
          "itemIndex": 6,
          "id": "bg029",
          "name": "7",
          "url": "nature/7.png",
          "thumbnail": "nature/Thumbnails/T7.png",
          "isPremium": false,
          "adType": "none",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 7,
          "id": "bg030",
          "name": "8",
          "url": "nature/8.png",
          "thumbnail": "nature/Thumbnails/T8.png",
          "isPremium": true,
          "adType": "none",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 8,
          "id": "bg031",
          "name": "9",
          "url": "nature/9.png",
          "thumbnail": "nature/Thumbnails/T9.png",
          "isPremium": true,
          "adType": "none",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 9,
          "id": "bg032",
          "name": "10",
          "url": "nature/10.png",
          "thumbnail": "nature/Thumbnails/T10.png",
          "isPremium": false,
          "adType": "none",
          "isNew": true,
          "isDark": true
        },
        {
          "itemIndex": 10,
          "id": "bg033",
          "name": "11",
          "url": "nature/11.png",
          "thumbnail": "nature/Thumbnails/T11.png",
          "isPremium": true,
          "adType": "none",
          "isNew": true,
          "isDark": true
        },
        {
          "itemIndex": 11,
          "id": "bg034",
          "name": "12",
          "url": "nature/12.png",
          "thumbnail": "nature/Thumbnails/T12.png",
          "isPremium": false,
          "adType": "none",
          "isNew": true,
          "isDark": true
        }
      ]
    },
    {
      "categoryIndex": 2,
      "categoryID": "cat006",
      "categoryName": "Patterns",
      "icon": "",
      "isPremium": false,
      "adType": "none",
      "isNew": true,
      "images": [
        {
          "itemIndex": 0,
          "id": "bg035",
          "name": "1",
          "url": "patterns/1.png",
          "thumbnail": "patterns/Thumbnails/T1.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": true,
          "isDark": false
        },
        {
          "itemIndex": 1,
          "id": "bg036",
          "name": "2",
          "url": "patterns/2.png",
          "thumbnail": "patterns/Thumbnails/T2.png",
          "isPremium": false,
          "adType": "none",
          "isNew": true,
         "isDark": false
        },
        {
          "itemIndex": 2,
          "id": "bg037",
          "name": "3",
          "url": "patterns/3.png",
          "thumbnail": "patterns/Thumbnails/T3.png",
          "isPremium": false,
          "adType": "none",
          "isNew": false,
           "isDark": false
        },
        {
          "itemIndex": 3,
          "id": "bg038",
          "name": "4",
          "url": "patterns/4.png",
          "thumbnail": "patterns/Thumbnails/T4.png",
          "isPremium": true,
          "adType": "rewarded",
          "isNew": false,
          "isDark": false
        },
        {
          "itemIndex": 4,
          "id": "bg039",
          "name": "5",
          "url": "patterns/5.png",
          "thumbnail": "patterns/Thumbnails/T5.png",
          "isPremium": true,
          "adType": "none",
          "isNew": true,
          "isDark": true
        }
      ]
    }
  ]
}

"""
                        }

                    // Gson maps JSON keys onto CategoryData fields by name and ignores keys that
                    // have no matching field; the null-safe call further down allows for a
                    // categories list that comes out null.
                    Gson().fromJson(jsonStringTemp, CategoryData::class.java)
                } catch (_: Throwable) {
                    // Null is the only failure signal passed to the elvis branch below; the
                    // exception itself is discarded, so the Error state never carries its cause.
                    null
                }
            } ?: run {
                // Reached when the IO block yields null, either from the catch above or from
                // fromJson itself returning null; the message is the same fixed text in both
                // cases.
                _uiState.value = UiState.Error("Failed to parse JSON")
                // Ends the coroutine here, so neither sorting nor Success follows a failure; it
                // also lets parsedData be treated as non-null in the lines below.
                return@launch
            }


            // Sorting also runs on the IO dispatcher; the result is null when the parsed object
            // has no categories list.
            val sortedData = withContext(Dispatchers.IO) {
                // sortedBy builds a new ascending list and is stable, so categories with equal
                // categoryIndex keep their JSON order. With the bundled data, indexes 3, 1, 0, 5,
                // 6, 2 come out as Grid (0), Gradients (1), Patterns (2), Dark (3), Life (5),
                // Nature (6). Images inside each category are not reordered.
                parsedData.categories?.sortedBy { it.categoryIndex }
            }

            // Replaces the list on the freshly parsed object before it is published, so collectors
            // only ever see the sorted order. Each call parses its own object, so no earlier
            // Success value is altered.
            parsedData.categories = sortedData

            // Runs back on the coroutine's own dispatcher after withContext returns. The Success
            // value carries the parsed object, whose categories are sorted, or stay null if none
            // were present.
            _uiState.value = UiState.Success(parsedData)
        }
    }
}
