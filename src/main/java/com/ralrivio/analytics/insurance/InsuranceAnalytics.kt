/*
 * Contract for reporting an InsuranceEvent; InsuranceAnalyticsImpl maps its type to a tracked
 * event name.
 */
package com.ralrivio.analytics.insurance

import com.ralrivio.analytics.taxi.InsuranceEvent

interface InsuranceAnalytics {

    fun trackInsuranceEvent(event: InsuranceEvent)
}
