/*
 * Contract for reporting the result of one permission request.
 */
package com.ralrivio.analytics.permission

import com.ralrivio.analytics.taxi.AnalyticsUserPermissionEvent

interface PermissionAnalytics {
    fun trackUserPermission(event: AnalyticsUserPermissionEvent)
}
