// Stand-in for Firebase core (not available here): the receiver of the Kotlin extension properties.
package com.google.firebase

object Firebase
