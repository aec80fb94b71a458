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
        files?.postValue(ArrayList())
    }

    /**
     * An item equal to one already in the list is not added again. Equality comes from the data
     * class's fields.
     */
    fun add(item: FileMetaData) {
        viewModelScope.launch(Dispatchers.Default) {
            var list: ArrayList<FileMetaData> = ArrayList<FileMetaData>()
            if (files.value != null) {
                // This cast requires the current value to be an ArrayList. That holds while only
                // ArrayLists are posted.
                list = files.value as ArrayList<FileMetaData>
            }
            if (!list.isNullOrEmpty()) {
                if (!list.contains(item)) {
                    list.add(item)
                }
            } else {
                list.add(item)
            }
            // postValue is needed because this runs on Dispatchers.Default rather than the main
            // thread.
            files.postValue(list)
        }
    }

    fun remove(item: FileMetaData) {
        viewModelScope.launch(Dispatchers.Default) {
            // When no list has been set, nothing is removed or posted.
            if (files.value != null) {
                val list: ArrayList<FileMetaData> =
                    files.value as ArrayList<FileMetaData>
                if (list.contains(item)) {
                    list.remove(item)
                }
                files.postValue(list)
            }
        }
    }
}
