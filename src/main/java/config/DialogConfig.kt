/*
 * Makes dialogs.DialogConfig available as DialogConfig inside the config package.
 */
package config

typealias DialogConfig = dialogs.DialogConfig
