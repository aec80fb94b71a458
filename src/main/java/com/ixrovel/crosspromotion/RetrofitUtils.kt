package com.ixrovel.crosspromotion

import com.ixrovel.crosspromotion.retrofit.AppDataHolder
import com.ixrovel.crosspromotion.retrofit.AppDataResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class RetrofitUtils {

    companion object {
        // Returns the first app not shown yet and marks it as shown; once the last app has been
        // shown, returns the first app, marks it as shown and clears every other shown flag.
        suspend fun getAppItem(): AppDataResponse.AppInfoData? = withContext(Dispatchers.IO) {
            var returnAppItem: AppDataResponse.AppInfoData? = null
            val appInfoList = AppDataHolder.appDataList
            // A null or empty list returns null.
            if (appInfoList != null && appInfoList.size>0) {
                val len = appInfoList.size
                // Example with apps A, B, C: calls return A, B, then C. The next call returns A
                // and clears every other flag.
                if (appInfoList[appInfoList.size - 1].isShown) {
                    returnAppItem = appInfoList[0]
                    for (i in 0 until len) {
                        val list = AppDataHolder.appDataList
                        list!![i].isShown = i == 0
                    }
                } else {
                    for (i in 0 until len) {
                        if (!appInfoList[i].isShown) {
                            returnAppItem = appInfoList[i]
                            val list = AppDataHolder.appDataList
                            list!![i].isShown = true
                            break
                        }
                    }
                }
            }
            returnAppItem
        }
    }
}
