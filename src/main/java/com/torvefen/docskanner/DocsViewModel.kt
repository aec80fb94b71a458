/*
 * Holds the list of found documents for the screens that share this view model. fetchDocs starts a
 * ScanDocPdfFetcher, which reports back through onFetchDataComplete and posts the list into docs;
 * distinctDocs is the same data, filtered.
 */
package com.torvefen.docskanner

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.torvefen.docskanner.ui.views.docs.DocModel

internal class DocsViewModel(application: Application) : AndroidViewModel(application),
    ScanDocPdfFetcher.FetchDataAsyncCompleteListener {


    private val fetchedDocs: MutableLiveData<ArrayList<DocModel>> by lazy { createDocsLiveData() }
    val docs: MutableLiveData<ArrayList<DocModel>>
        get() = fetchedDocs

    val distinctDocs: LiveData<ArrayList<DocModel>> by lazy { createDistinctDocs(this) }

    private fun createDocsLiveData() = MutableLiveData<ArrayList<DocModel>>()

    /**
     * postValue can be called from any thread and hands the value to the main thread. A null
     * result is posted as it is.
     */
    override fun onFetchDataComplete(result: ArrayList<DocModel>?) {
        docs.postValue(result)
    }

    private fun createDistinctDocs(viewModel: DocsViewModel): LiveData<ArrayList<DocModel>> {
        return viewModel.docs.distinctUntilChanged()
    }

    fun fetchDocs(context: Activity) {
        ScanDocPdfFetcher(context,this).execute()
    }
}
