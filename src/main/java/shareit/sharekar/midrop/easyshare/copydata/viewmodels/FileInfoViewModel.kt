/*
 * Keeps a LiveData list of chosen files for observers. clearAll, add and remove each launch on the
 * main dispatcher and publish a fresh list, so changes are applied in call order on the main
 * thread and may land after the call has returned.
 */
package shareit.sharekar.midrop.easyshare.copydata.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import shareit.sharekar.midrop.easyshare.copydata.dataclass.FileMetaData

class FileInfoViewModel(application: Application) : AndroidViewModel(application) {
    val files = MutableLiveData<List<FileMetaData>>()
    fun clearAll() {
        viewModelScope.launch(Dispatchers.Main) {
            files?.value = ArrayList()
        }
    }

    fun add(item: FileMetaData) {
        viewModelScope.launch(Dispatchers.Main) {
            var list: ArrayList<FileMetaData> = ArrayList<FileMetaData>()
            if (files.value != null) {
                // A copy of the current value is changed, so observers never see it mutated in
                // place.
                list = ArrayList(files.value!!)
            }
            if (!list.isNullOrEmpty()) {
                // Duplicates are judged by data-class equality over all five fields, so an item
                // that differs in any field, the icon included, is added as a new entry.
                if (!list.contains(item)) {
                    list.add(item)
                }
            } else {
                list.add(item)
            }
            // setValue is used because this runs on the main thread.
            files.value = list
        }
    }

    fun remove(item: FileMetaData) {
        viewModelScope.launch(Dispatchers.Main) {
            if (files.value != null) {
                val list: ArrayList<FileMetaData> =
                    ArrayList(files.value!!)
                if (list.contains(item)) {
                    list.remove(item)
                }
                // The list is republished even when nothing was removed, so observers still get a
                // callback.
                files.value = list
            }
        }
    }
}
