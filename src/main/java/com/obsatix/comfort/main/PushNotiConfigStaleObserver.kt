/*
 * Watches the activity's push-notification config-stale flow and, when it reports true, resets it
 * to false and re-checks booking status.
 */
package com.obsatix.comfort.main

import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

suspend fun observePushNotiConfigStale(activity: MainActivity) {
    activity.pushNotiConfigStaleFlow.value.collectLatest { isPushNotiConfigStale ->
        Timber.tag("TrackingConfig")
            .i("Received config stale from Main: $isPushNotiConfigStale")

        if (isPushNotiConfigStale) {
            // The flag is reset before the check, so one stale signal leads to a single booking
            // check.
            activity.pushNotiConfigStaleFlow.emitPushNotiConfigStale(false)
            activity.mainViewModel.checkBookingStatus()
        }
    }
}
