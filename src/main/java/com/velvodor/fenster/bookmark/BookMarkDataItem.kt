/*
 * Serializable bookmark entry kept per path in BookMarkData's saved map.
 */
package com.velvodor.fenster.bookmark

import java.io.Serializable

data class BookMarkDataItem(
    var pointOfTime: Long,
    var name: String,
    var extra1: String? = "",
    var extra2: String? = "",
    var extra3: String? = "",
) : Serializable
