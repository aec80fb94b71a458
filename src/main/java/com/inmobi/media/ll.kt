/*
 * Pairs a click-through URL with its click-tracker list, both fixed at construction.
 */
package com.inmobi.media

import java.util.ArrayList

class ll {
    @JvmField
    val a: String
    /**
     * Stored by reference, so later changes the caller makes to the list show here.
     */
    @JvmField
    val b: ArrayList<Any>

    constructor(clickThroughUrl: String, vastClickTrackers: ArrayList<Any>) {
        this.a = clickThroughUrl
        this.b = vastClickTrackers
    }
}
