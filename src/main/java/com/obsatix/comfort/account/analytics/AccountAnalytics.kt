/*
 * Declares one contract for reporting a profile menu selection to analytics.
 */
package com.obsatix.comfort.account.analytics

import com.ralrivio.analytics.taxi.SelectProfileMenuEvent

interface AccountAnalytics {
    fun trackSelectProfileMenu(event: SelectProfileMenuEvent)
}
