/*
 * Holds the title and link of a page that was visited.
 */
package com.velvatra.videodownloader.datamodel

class VisitedPage {
    var title: String? = null
    var link: String? = null
}
