/*
 * Declares an exception type that carries no message, cause or extra data.
 */
package com.ixrovel.addownplayer

class CustomAddOwnPlayerException:Exception()
