/*
 * Makes ui.crop.callbacks.BitmapCallback available under the same name in the cropcallback
 * package.
 */
package cropcallback

typealias BitmapCallback = ui.crop.callbacks.BitmapCallback
