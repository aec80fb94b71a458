/*
 * Builds the seven filter entries with titles, thumbnails and one of two row heights, then applies
 * the cached free-HDR config. From that config it marks which entries are free and works out how
 * much trial time remains. It returns null when no config is cached. Otherwise it returns the
 * entries, the remaining trial time in milliseconds and the config's showDialog flag.
 */
package app.filter

import android.content.Context
import appcontext.AppContext
import com.example.common_player.R
import com.velvodor.fenster.VideoFilter
import com.velvodor.fenster.cromecast.ChromeCastUtils
import com.ixrovel.themelibrary.AdConfigCache
import com.ixrovel.themelibrary.AppContextHolder
import com.ixrovel.themelibrary.AppPreferences
import com.ixrovel.themelibrary.R as ThemeR

 class FilterConfigLoader{

    fun loadFilters(): Triple<List<FilterDataClass>, Long, Boolean?>?
    {
        val applicationContext :Context = AppContextHolder.getAppContext()!!

        // Rows of 120 dp and 160 dp are passed through dpToPx and truncated to whole pixels.
        val smallHeight = ChromeCastUtils.dpToPx(120f, AppContext.getContext()!!).toInt()
        val largeHeight = ChromeCastUtils.dpToPx(160f, AppContext.getContext()!!).toInt()

        // Default filters - mark NONE as free
        val defaultFilters = mutableListOf(
            FilterDataClass(VideoFilter.NONE, applicationContext.getString(R.string.j), R.drawable.e, false, true, smallHeight),
            FilterDataClass(VideoFilter.HDR, applicationContext.getString(R.string.i), R.drawable.g, false, false, largeHeight),
            FilterDataClass(VideoFilter.CLEAR, applicationContext.getString(ThemeR.string.p), R.drawable.d, false, false, largeHeight),
            FilterDataClass(VideoFilter.ULTRA_CLEAR, applicationContext.getString(ThemeR.string.m0), R.drawable.n, false, false, smallHeight),
            FilterDataClass(VideoFilter.ARCTIC_BLUE, applicationContext.getString(ThemeR.string.n), R.drawable.a, false, false, smallHeight),
            FilterDataClass(VideoFilter.WARM_GLOW, applicationContext.getString(R.string.p), R.drawable.o, false, false, largeHeight),
            FilterDataClass(VideoFilter.CINEMATIC, applicationContext.getString(R.string.f), R.drawable.c, false, false, largeHeight)
        )

        // Apply config if available
        val configData = AdConfigCache.getFreeHdrFilterConfig()
        if (configData != null) {
            val freeFilterIndices = configData.freeFilterIndices
            // The loop starts at 1, so NONE keeps the isFree value of true it was built with.
            // Every other entry is free only if its index is listed, and a null list leaves all of
            // them paid. For example, indices [2, 5] make CLEAR and WARM_GLOW free.
            for (i in 1 until defaultFilters.size) {
                // Mark indices (excluding NONE) as free
                defaultFilters[i].isFree = freeFilterIndices?.contains(i) == true
            }
            var trialRemaining : Long
            val trialStart = AppPreferences.getHdrTrialStartTime()
            // A start time above 0 means a trial has already begun, so the remaining time is the
            // total minus the elapsed time, floored at 0. For example, 30 minutes is 1,800,000 ms,
            // and 600,000 ms elapsed leaves 1,200,000 ms.
            if (trialStart > 0) {
                // Resume: get remaining time
                val elapsed = System.currentTimeMillis() - trialStart
                val total = configData.trialTimeInMinutes.toLong() * 60 * 1000
                 trialRemaining = if (elapsed < total) total - elapsed else 0L

            }else {
                // With no trial started, the full length is returned. A zero or negative
                // configured length gives 0.
                val total = configData.trialTimeInMinutes.toLong() * 60 * 1000
                trialRemaining = if (total > 0) total else 0L
            }

            return Triple(defaultFilters, trialRemaining, configData.showDialog)

        }
        return null
    }
}
