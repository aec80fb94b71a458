/*
 * Pushes the business saved-status count into the model through postValue.
 */
package com.simplemobiletools.filemanager.pro.helpers

import android.annotation.SuppressLint

@SuppressLint("NullSafeMutableLiveData")
internal fun postBusinessSavedStatusCount(model:DataViewModel, count: Int){
    model.business_saved_status.postValue(count)
}
