/*
 * Holds the document being edited and the live list of all saved documents, both stored through a
 * database repository. On creation it opens the database on the IO dispatcher and collects the
 * repository's flow into uiState, setting isLoading and recording any error message. The editing
 * methods set fields on the shared mutable textEntry and upsert it in a background coroutine, so
 * createNewEntry or updateFromId decides which document those writes reach. The photo URI and
 * bitmap are kept in plain fields for other code to read back.
 */
package com.zenrera.textrecognizer.database

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zenrera.textrecognizer.ListItem
import com.zenrera.textrecognizer.theme.getPathFromUri
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class TextDataViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts with isLoading true, so the UI shows loading before the first database emission
     * arrives.
     */
    private val _uiState = MutableStateFlow(TextDataUiState(isLoading = true))
    val uiState: StateFlow<TextDataUiState> = _uiState.asStateFlow()

    var photoUri: Uri? = null
    var bimap: Bitmap? = null
    /**
     * Null until the coroutine in observeTextData assigns it; any repository?. call made before
     * then does nothing.
     */
    private var repository: TextDataRepository? = null
    /**
     * Shared mutable entry that every update method writes through; createNewEntry and
     * updateFromId replace it.
     */
    private var textEntry = TextDataRecEntry()

    init{
        observeTextData()
    }

    private fun observeTextData() {
        viewModelScope.launch(Dispatchers.IO) {
            val dao =
                DatabaseProvider.getDatabase(getApplication<Application>()).textDataRecDao()
            repository = TextDataRepository(dao)

            // catch handles only upstream failures: isLoading is cleared and the message stored,
            // while the previous textList is kept. collect suspends for as long as viewModelScope
            // lives.
            repository?.allTextFlow
                ?.onStart { _uiState.value = _uiState.value.copy(isLoading = true) }
                ?.catch { e ->
                    _uiState.value =
                        _uiState.value.copy(isLoading = false, error = e.message)
                }
                ?.flowOn(Dispatchers.IO)
                ?.collect { list ->
                    _uiState.value =
                        _uiState.value.copy(isLoading = false, textList = list)
                }
        }
    }

    /**
     * Sorts newest first and groups by day, so the result alternates headers and documents. For
     * example, two entries from one day and one from an earlier day give header, doc, doc, header,
     * doc. groupBy keeps first-appearance order, so the headers also run newest first.
     */
    suspend fun buildListItems(entries: List<TextDataRecEntry>): List<ListItem> =
        withContext(Dispatchers.IO) {
            // Both formatters are local to each call, so no SimpleDateFormat instance is shared
            // between concurrent calls.
            val dateFormatter =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val timeFormatter =
                SimpleDateFormat("h:mm a", Locale.getDefault())

            // Sort newest first
            val sorted = entries.sortedByDescending { it.lastModifyData }

            // Group by formatted date string
            val grouped = sorted.groupBy { entry ->
                dateFormatter.format(Date(entry.lastModifyData))
            }

            // Build flat list with headers + documents
            grouped.flatMap { (date, documentsForDate) ->
                listOf(
                    ListItem.DateHeader(date)
                ) + documentsForDate.map { document ->
                    ListItem.Document(
                        id = document.id,
                        title = document.nameOfDocument,
                        content = document.text,
                        fileName = document.text
                            .take(30).replace("\n", ""),
                        time = timeFormatter.format(Date(document.lastModifyData))
                    )
                }
            }
        }

    /**
     * The id is built from the current millis, so 1700000000000 gives "DOC:-ID:-1700000000000".
     * Nothing is stored here; the entry reaches the database only through a later upsert.
     */
    suspend fun createNewEntry(text: String): TextDataRecEntry {
        // Start from a fresh entry
       textEntry = TextDataRecEntry()
        val currentTime: Long = System.currentTimeMillis()
        textEntry.id = "DOC:-ID:-$currentTime"
        textEntry.text = text
        //Get the saved image file path URI here
        val filePath: String? =
            getPathFromUri(getApplication<Application>(), textUri)
        // An unresolvable or null textUri gives an empty imagePath rather than null.
        textEntry.imagePath = filePath ?: ""
        textEntry.lastModifyData = currentTime
        textEntry.timestamp = currentTime
        return textEntry
    }

    /**
     * A failure only sets uiState.error; on success the collected flow delivers the updated list.
     */
    fun deleteText(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                repository?.delete(id)
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = e.message)
            }
        }
    }

    /**
     * Read-only view of bimap; setTextBimap is the matching writer.
     */
    val textBimap: Bitmap?
        get() = bimap

    fun setTextBimap(bitmap: Bitmap?) {
        bimap = bitmap
    }

    /**
     * Proxy over photoUri, so textUri and photoUri always hold the same value.
     */
    var textUri: Uri?
        get() = photoUri
        set(value) { photoUri = value }

    /**
     * The JvmName is needed because the textUri setter already compiles to setTextUri(Uri), which
     * would clash with this function.
     */
    @JvmName("changeTextUri")
    fun setTextUri(uri: Uri?) {
        photoUri = uri
    }

    val textEntryData: TextDataRecEntry get() = this.textEntry

    /**
     * The flag is set synchronously on the caller's thread and applies even when repository is
     * null; only the write runs in the background.
     */
    fun updateBold(value: Boolean) {
        val item = textEntry
        item.textStyleTypeBold = value
        viewModelScope.launch(Dispatchers.IO){
            try{
                repository?.upsert(item)
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = e.message)
            }
        }
    }

    fun updateFromId(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val db =  DatabaseProvider.getDatabase(getApplication<Application>()).textDataRecDao()
            // If no row matches the id, the current entry is kept. The swap happens
            // asynchronously, so textEntry may still be the old entry right after this returns.
            textEntry = db.getById(id) ?: textEntry
        }
    }

    /**
     * Unlike updateBold, the field is set inside the coroutine and only when repository is
     * non-null, so without a repository the value is dropped.
     */
    fun updateItalic(value: Boolean) {
        viewModelScope.launch(Dispatchers.IO){
            try{
                repository?.let { repo ->
                    textEntry.textStyleTypeItalic = value
                    repo.upsert(textEntry)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = e.message)
            }
        }
    }

    fun updateSize(value: Float) {
        viewModelScope.launch(Dispatchers.IO){
            try{
                repository?.let { repo ->
                    textEntry.textSize = value
                    repo.upsert(textEntry)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = e.message)
            }
        }
    }

    fun updateUnderLine(value: Boolean) {
        viewModelScope.launch(Dispatchers.IO){
            try{
                repository?.let { repo ->
                    textEntry.textStyleTypeUnderLine = value
                    repo.upsert(textEntry)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = e.message)
            }
        }
    }

    fun updateUnderStrike(value: Boolean) {
        viewModelScope.launch(Dispatchers.IO){
            try{
                repository?.let { repo ->
                    textEntry.textStyleTypeStrick = value
                    repo.upsert(textEntry)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = e.message)
            }
        }
    }

    fun updateUnderTypeFace(value: String) {
        viewModelScope.launch(Dispatchers.IO){
            try{
                repository?.let { repo ->
                    textEntry.fontPath = value
                    repo.upsert(textEntry)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = e.message)
            }
        }
    }

    /**
     * Writes textEntry exactly as it stands, for example after createNewEntry.
     */
    fun upsertData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                repository?.upsert(textEntry)
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = e.message)
            }
        }
    }

    fun upsertLanguage(value: String) {
        viewModelScope.launch(Dispatchers.IO){
            try{
                repository?.let { repo ->
                    textEntry.translatedLanguage = value
                    repo.upsert(textEntry)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = e.message)
            }
        }
    }

    fun upsertText(value: String) {
        val item = textEntry
        item.text = value
        // Launched in a fresh scope rather than viewModelScope, so this write is not cancelled
        // when the view model is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                repository?.upsert(item)
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = e.message)
            }
        }
    }

}
