// Stand-in for com.github.dhaval2404:colorpicker (served by JitPack, not by the registry): the shape of the swatches.
package com.github.dhaval2404.colorpicker.model

enum class ColorShape {
    CIRCLE, SQAURE
}
