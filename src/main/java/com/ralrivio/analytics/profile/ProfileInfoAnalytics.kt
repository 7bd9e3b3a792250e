/*
 * Contract for reporting a completed birth month entry and a completed email verification.
 */
package com.ralrivio.analytics.profile

import com.ralrivio.analytics.taxi.EmailVerificationEvent
import com.ralrivio.core.analytics.BirthMonthEvent

interface ProfileInfoAnalytics {
    fun trackBirthMonth(event: BirthMonthEvent)

    fun trackEmailVerification(event: EmailVerificationEvent)
}
