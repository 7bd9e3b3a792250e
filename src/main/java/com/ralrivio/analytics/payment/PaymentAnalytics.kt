/*
 * Contract for sending one manage-payment analytics event per call.
 */
package com.ralrivio.analytics.payment

import com.ralrivio.analytics.events.AnalyticsManagePaymentEvent

interface PaymentAnalytics {
    fun trackManagePayment(event: AnalyticsManagePaymentEvent)
}
