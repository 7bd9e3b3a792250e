/*
 * Decides whether a security reminder is due for a feature and records when it was shown. Each
 * feature maps to its own last-shown pref and to a SecurityPromptKey whose config supplies
 * `enabled` and `remindIntervalDays`. A reminder shows only when its config is enabled and the
 * stored time is negative or falls outside the interval. Callers are expected to call
 * markFeatureReminderShown after showing it, so the interval restarts.
 */
package com.obsatix.comfort.delegate

import com.ralrivio.core.delegate.FeatureReminderDelegate
import com.ralrivio.core.delegate.FeatureReminderDelegate.Feature
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.datetime.DateTimeUtils
import com.ralrivio.ngp.common_data.domain.SecurityPromptConfig
import com.ralrivio.ngp.common_data.domain.SecurityPromptKey
import com.ralrivio.ngp.common_data.use_case.GetSecurityPromptConfigUseCase

import timber.log.Timber

class FeatureReminderDelegateImpl(
    private val prefs: Prefs,
    private val getSecurityPromptConfigUseCase: GetSecurityPromptConfigUseCase
) : FeatureReminderDelegate {

    override suspend fun shouldShowFeatureReminder(feature: Feature): Boolean {
        val lastShownTime = getLastShownTime(feature)
        // A negative stored time counts as never shown, so the reminder shows at once, provided
        // the config is enabled.
        if (lastShownTime < 0) return fetchSecurityPromptConfig(feature).enabled

        // The config is loaded on each call. Nothing here caches it.
        val config = fetchSecurityPromptConfig(feature)
        // This is computed before the enabled check, so the debug log records the interval result
        // even for a disabled prompt.
        val shouldShow = !DateTimeUtils.isWithinInDays(lastShownTime, config.remindIntervalDays)

        Timber.d("shouldShowFeatureReminder($feature): shouldShow=$shouldShow, config=$config")

        // A disabled config hides the reminder whatever the stored time is.
        if (!config.enabled) return false

        return shouldShow
    }

    /**
     * Recording the current time means shouldShowFeatureReminder returns false until the interval
     * has passed, assuming the config stays unchanged.
     */
    override fun markFeatureReminderShown(feature: Feature) {
        Timber.d("markFeatureReminderShown($feature): $currentTimeMillis")
        saveLastShownTime(feature, currentTimeMillis)
    }

    private fun getLastShownTime(feature: Feature): Long = when (feature) {
        Feature.VerifyEmail -> prefs.lastShownVerifyEmailDialogTime
        Feature.TrustThisDevice -> prefs.lastShownTrustDeviceDialogTime
        // PaymentsTrustThisDevice reads and writes lastSkippedTrustDevicePaymentBanner, so that
        // pref acts as its last-shown time.
        Feature.PaymentsTrustThisDevice -> prefs.lastSkippedTrustDevicePaymentBanner
    }

    private fun saveLastShownTime(feature: Feature, time: Long) {
        when (feature) {
            Feature.VerifyEmail -> prefs.lastShownVerifyEmailDialogTime = time
            Feature.TrustThisDevice -> prefs.lastShownTrustDeviceDialogTime = time
            Feature.PaymentsTrustThisDevice -> prefs.lastSkippedTrustDevicePaymentBanner = time
        }
    }

    /**
     * Maps each reminder feature to its prompt key. The use case always receives `false` as its
     * second argument.
     */
    private suspend fun fetchSecurityPromptConfig(feature: Feature): SecurityPromptConfig {
        val key = when (feature) {
            Feature.VerifyEmail -> SecurityPromptKey.VerifyEmail
            Feature.TrustThisDevice -> SecurityPromptKey.TrustThisDevice
            Feature.PaymentsTrustThisDevice -> SecurityPromptKey.PaymentSecurityBanner
        }
        return getSecurityPromptConfigUseCase(key, false)
    }

    /**
     * The getter reads the clock on every access; the value is not cached.
     */
    private val currentTimeMillis: Long
        get() = System.currentTimeMillis()
}
