/*
 * Lists seven filter choices, with NONE as the first constant.
 */
package com.velvodor.fenster

enum class VideoFilter {
    NONE, HDR, CLEAR, ULTRA_CLEAR, ARCTIC_BLUE, WARM_GLOW, CINEMATIC
}
