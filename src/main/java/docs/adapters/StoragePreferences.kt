/*
 * Holds a fixed list of possible removable storage mount paths and small helpers that read and
 * write shared preferences. Each helper first initializes HiderUtils with the given context and
 * then uses the SharedPreferences it returns, so any call works without earlier setup. The getters
 * check whether the key exists before reading, which fixes the value each one returns when the key
 * is missing.
 */
package docs.adapters

import android.content.Context
import android.content.SharedPreferences
import com.beldarex.hiderx.HiderUtils

object StoragePreferences {

    /**
     * Known mount locations for external SD cards and USB disks, kept in the order they are added.
     */
    val sdCardPaths = ArrayList<String>().apply {

        add("/storage/sdcard1")
        add("/storage/extsdcard")
        add("/storage/sdcard0/external_sdcard")
        add("/mnt/extsdcard")
        add("/mnt/sdcard/external_sd")
        add("/mnt/external_sd")
        add("/mnt/media_rw/sdcard1")
        add("/removable/microsd")
        add("/mnt/emmc")
        add("/storage/external_SD")
        add("/storage/ext_sd")
        add("/storage/removable/sdcard1")
        add("/data/sdext")
        add("/data/sdext2")
        add("/data/sdext3")
        add("/data/sdext4")
        add("/sdcard1")
        add("/sdcard2")
        add("/storage/usbdisk0")
        add("/storage/usbdisk1")
        add("/storage/usbdisk2")
    }

    fun putInt(ctx: Context, name: String?, value: Int) {
        HiderUtils.initPreferences(ctx)
        val pref: SharedPreferences = HiderUtils.getPreferences()!!
        val edit = pref.edit()
        edit.putInt(name, value)
        // apply makes the value visible to later reads at once, but writes it to disk in the
        // background.
        edit.apply()
    }

    fun getInt(ctx: Context,name: String?): Int {
        HiderUtils.initPreferences(ctx)
        val pref: SharedPreferences = HiderUtils.getPreferences()!!
        // A missing key reads as 0, so it cannot be told apart from a stored 0. getIntOrMinusOne
        // returns -1 instead for a missing key.
        return if (pref.contains(name)) pref.getInt(name, 0) else 0
    }

    fun getIntOrMinusOne(ctx: Context,name: String?): Int {
        HiderUtils.initPreferences(ctx)
        val pref: SharedPreferences = HiderUtils.getPreferences()!!
        return if (pref.contains(name)) pref.getInt(name, -1) else -1
    }

    fun getBoolean(ctx: Context,name: String?): Boolean {
        HiderUtils.initPreferences(ctx)
        val pref: SharedPreferences = HiderUtils.getPreferences()!!
        // A missing key reads as false.
        return if (pref.contains(name)) pref.getBoolean(name, false) else false
    }

    fun getString(ctx: Context,name: String?): String? {
        HiderUtils.initPreferences(ctx)
        val pref: SharedPreferences = HiderUtils.getPreferences()!!
        // Unlike the numeric getters, a missing key returns null, so a missing value stays
        // distinct from a stored empty string.
        return if(pref.contains(name)) pref.getString(name, "") else null
    }


}
