/*
 * Lets any fragment read and write the host activity's declined location and notification
 * permission bubble flags through DisclosureFlagProvider.
 */
package com.ralrivio.core.extensions.accessor

import androidx.fragment.app.Fragment

import com.ralrivio.core.provider.DisclosureFlagProvider

/**
 * The cast throws if the fragment is detached or its activity does not implement
 * DisclosureFlagProvider.
 */
var Fragment.hasDeclinedLocationPermissionBubble: Boolean
    get() = (activity as DisclosureFlagProvider).hasDeclinedLocationPermissionBubble
    set(value) {
        (activity as DisclosureFlagProvider).hasDeclinedLocationPermissionBubble = value
    }

var Fragment.hasDeclinedNotificationPermissionBubble: Boolean
    get() = (activity as DisclosureFlagProvider).hasDeclinedNotificationPermissionBubble
    set(value) {
        (activity as DisclosureFlagProvider).hasDeclinedNotificationPermissionBubble = value
    }
