/*
 * Lets code in adconfig use player.PlayerController under its short name.
 */
package adconfig

typealias PlayerController = player.PlayerController
