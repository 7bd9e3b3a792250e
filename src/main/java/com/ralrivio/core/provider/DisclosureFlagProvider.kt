/*
 * Contract holding whether location and notification permission bubbles were declined.
 */
package com.ralrivio.core.provider

interface DisclosureFlagProvider {
    var hasDeclinedLocationPermissionBubble: Boolean
    var hasDeclinedNotificationPermissionBubble: Boolean
}
