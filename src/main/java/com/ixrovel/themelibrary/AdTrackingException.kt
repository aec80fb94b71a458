/*
 * Declares an exception type with no message or extra state.
 */
package com.ixrovel.themelibrary

class AdTrackingException : Exception()
