/*
 * Defines an exception subclass with no message, cause or members.
 */
package com.example.resources

class AdTrackingException : Exception()
