package transform

import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * Scales the image to fill the requested size and crops the overflow evenly on both sides.
 */
class CenterCropTransform : CenterCrop()
