/*
 * Gives the media screens their own names for the shared hidden-file and item types.
 */
package com.beldarex.hiderx

import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.dataclass.SimpleDataClass

typealias AudioModel = HiddenFiles
typealias ImageModel = SimpleDataClass
typealias VideoModel = SimpleDataClass
