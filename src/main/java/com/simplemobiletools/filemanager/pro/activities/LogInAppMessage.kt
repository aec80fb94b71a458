/*
 * Records an analytics event whose name is the given topic string, sending no event parameters.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.google.firebase.analytics.FirebaseAnalytics

suspend fun FileManagerMainActivity.logInAppMessage(topicName:String){
    val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    firebaseAnalytics.logEvent(topicName, null)

}
