/*
 * Lets code in app.ads refer to ads.AdManager under its own package.
 */
package app.ads

typealias AdManager = ads.AdManager
