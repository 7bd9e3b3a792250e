/*
 * Logs the invalid-token event's message, then sends the activity back to the landing screen.
 */
package com.obsatix.comfort.main

import unnamed.AppLogger
import unnamed.InvalidTokenEvent

internal fun handleInvalidTokenEvent(event: InvalidTokenEvent, activity: MainActivity) {
    AppLogger.instance.log("InvalidTokenExceptionEvent : ${event.message()}")
    activity.navigateLanding()
}
