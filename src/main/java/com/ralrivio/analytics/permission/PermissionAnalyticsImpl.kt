/*
 * Reports a permission result twice. First it sends a legacy event with category "permissions",
 * the action allow or disallow, and a label taken from the request code. Then it sends an
 * AppFlyers event whose name combines the same two facts. Each send uses its own map from the
 * helper, and nothing is added to either map.
 */
package com.ralrivio.analytics.permission

import com.ralrivio.analytics.AnalyticsHelper
import com.ralrivio.analytics.common.BaseAppFlyersLegacyEvent
import com.ralrivio.analytics.common.BaseLegacyEvent
import com.ralrivio.analytics.taxi.AnalyticsUserPermissionEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import timber.log.Timber

class PermissionAnalyticsImpl(
    private val tracker: RalriVioAnalytics,
    private val analyticsHelper: AnalyticsHelper
) : PermissionAnalytics {
    override fun trackUserPermission(event: AnalyticsUserPermissionEvent) {
        Timber.d("AnalyticsUserPermissionEvent")
        Timber.tag("EventTracker_Analytics_Taxi")
            .i(event.toString())

        val appEvent = analyticsHelper.createParams()
        // The action depends only on granted, so it is set even when the request code is unknown.
        val eventPermissionAction = if(event.granted) "allow" else "disallow"
        // request code 1 is location, 2 is camera
        val eventPermissionLabel = when(event.requestCode) {
            1 -> "location"
            2 -> "camera"
            else -> "unknown"
        }

        tracker.trackEvent(
            BaseLegacyEvent(
                "permissionEvent",
                "permissions",
                eventPermissionAction,
                eventPermissionLabel,
                appEvent
            )
        )

        val paramsAppFlyers = analyticsHelper.createParams(true)
        // This repeats the mapping above as one name. For example, requestCode 1 with granted true
        // gives "permissions_allow_location".
        val appFlyerEventName = when(event.requestCode) {
            1 -> {
                when{
                    event.granted -> "permissions_allow_location"
                    else -> "permissions_disallow_location"
                }
            }
            2 -> {
                when{
                    event.granted -> "permissions_allow_camera"
                    else -> "permissions_disallow_camera"
                }
            }
            else -> ""
        }

        // This is sent for any request code. An unrecognised code passes the empty name from the
        // else branch.
        tracker.trackEvent(
            BaseAppFlyersLegacyEvent(
                appFlyerEventName,
                paramsAppFlyers
            )
        )
    }
}
