/*
 * Sets typefaces read from the app's assets on TextViews, and keeps each loaded typeface for
 * reuse.
 */
package com.zenlalin.core_pulgin.core.utils

import android.graphics.Typeface
import android.widget.TextView
import java.util.concurrent.ConcurrentHashMap

/**
 * Sets typefaces loaded from the app's assets, loading each file once.
 */
object FontHelper {
    private val cache = ConcurrentHashMap<String, Typeface>()

    @JvmStatic
    fun applyFont(view: TextView?, assetPath: String) {
        val target = view ?: return
        // The cache is keyed by asset path. A failed load is not cached, so it is retried on each
        // call, and the view keeps its current font.
        val typeface = cache[assetPath] ?: try {
            Typeface.createFromAsset(target.context.assets, assetPath).also { cache[assetPath] = it }
        } catch (_: Throwable) {
            null
        }
        if (typeface != null) target.typeface = typeface
    }

    /**
     * setFont, and the applyFontAsset extension below, only forward to applyFont. A null view is
     * ignored.
     */
    @JvmStatic
    fun setFont(view: TextView?, assetPath: String) = applyFont(view, assetPath)
}

fun TextView?.applyFontAsset(assetPath: String) = FontHelper.applyFont(this, assetPath)
