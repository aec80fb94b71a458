/*
 * Makes app.core.AdConfig available as AdUnits inside the config package.
 */
package config

typealias AdUnits = app.core.AdConfig
