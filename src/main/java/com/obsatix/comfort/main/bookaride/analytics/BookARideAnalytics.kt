/*
 * Contract for recording an app-launch analytics event; implementations choose the payload.
 */
package com.obsatix.comfort.main.bookaride.analytics

import com.ralrivio.analytics.taxi.GoogleBookARideAppLaunchEvent

interface BookARideAnalytics {
    fun trackAppLaunch(event: GoogleBookARideAppLaunchEvent)
}
