/*
 * Plain data holder that pairs a permission request code with whether it was granted.
 */
package com.ralrivio.analytics.taxi

data class AnalyticsUserPermissionEvent(
    val requestCode: Int,
    val granted: Boolean
)
