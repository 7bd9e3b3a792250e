/*
 * Contract that suspends to decide whether a given feature's reminder should show and records when
 * it has been shown.
 */
package com.ralrivio.core.delegate

import androidx.annotation.Keep

@Keep
interface FeatureReminderDelegate {
    suspend fun shouldShowFeatureReminder(feature: Feature): Boolean
    fun markFeatureReminderShown(feature: Feature)

    enum class Feature {
        VerifyEmail,
        TrustThisDevice,
        PaymentsTrustThisDevice,
    }
}
