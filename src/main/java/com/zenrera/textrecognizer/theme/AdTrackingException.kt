/*
 * Declares an exception type whose only data is the message passed to Exception.
 */
package com.zenrera.textrecognizer.theme

class AdTrackingException(s:String): Exception(s)
