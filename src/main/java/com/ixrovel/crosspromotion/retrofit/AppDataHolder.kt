package com.ixrovel.crosspromotion.retrofit

/**
 * The cross-promotion apps left after the installed ones are filtered out. RetrofitUtils.getAppItem
 * walks this list and flags each app it hands out as shown.
 */
object AppDataHolder {
    @Volatile
    @get:JvmName("appDataList")
    @set:JvmName("appDataList")
    var appDataList: ArrayList<AppDataResponse.AppInfoData>? = null

    fun getAppDataList(): ArrayList<AppDataResponse.AppInfoData>? = appDataList

    fun setAppDataList(list: ArrayList<AppDataResponse.AppInfoData>?) {
        appDataList = list
    }
}
