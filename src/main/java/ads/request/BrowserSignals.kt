/*
 * Wraps one optional flag telling whether the default browser supports custom tabs, under a Gson
 * key, with equality and hash over that flag alone.
 */
package ads.request

import com.google.gson.annotations.SerializedName

class BrowserSignals(
    @SerializedName("is_browser_custom_tabs_capable")
    var isDefaultBrowserCustomTabsCapable: Boolean? = null
) {

    override fun equals(o: Any?): Boolean {
        if (this === o)
            return true
        if (o !is BrowserSignals)
            return false

        return isDefaultBrowserCustomTabsCapable == o.isDefaultBrowserCustomTabsCapable
    }

    override fun hashCode(): Int {
        // The three states hash apart: null to 0, true to 1231 and false to 1237.
        return isDefaultBrowserCustomTabsCapable?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BrowserSignals(isDefaultBrowserCustomTabsCapable=$isDefaultBrowserCustomTabsCapable)"
    }

}
