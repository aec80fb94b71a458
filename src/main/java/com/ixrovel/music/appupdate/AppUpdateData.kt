/*
 * Holds an app update notice: a version number and name, headings and four extra lines, all
 * nullable with empty defaults.
 */
package com.ixrovel.music.appupdate

import androidx.annotation.Keep

@Keep
data class AppUpdateData(
    var app_version: Long? = 0L,
    var app_version_name: String? = "",
    var main_heading: String? = "",
    var sub_heading: String? = "",
    var sub_head1: String? = "",
    var sub_head2: String? = "",
    var sub_head3: String? = "",
    var sub_head4: String? = "",
)
