package com.beldarex.hiderx

/**
 * Posts the caller's custom folder list unchanged as the documents folders.
 */
internal fun getMyDocumentsFoldersStep(viewModel: DataViewModel, customFolders: ArrayList<String>){
    viewModel.postMyDocumentsFolders(customFolders)
}
