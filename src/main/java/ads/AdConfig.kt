/*
 * Lets code in ads refer to app.core.AdConfig as AdConfig.
 */
package ads

typealias AdConfig = app.core.AdConfig
