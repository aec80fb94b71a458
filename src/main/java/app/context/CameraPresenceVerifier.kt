/*
 * Gives verifiers.CameraPresenceVerifier a second name in the app.context package.
 */
package app.context

typealias CameraPresenceVerifier = verifiers.CameraPresenceVerifier
