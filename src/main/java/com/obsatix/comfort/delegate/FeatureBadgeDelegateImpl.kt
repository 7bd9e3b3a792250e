/*
 * Decides whether a "new" badge should show for a fixed feature or for a CMS item, using a
 * first-seen timestamp kept in Prefs. A stored -1 is treated as never seen: the current time is
 * recorded and the badge shows. A stored 0 means dismissed, so the badge stays hidden. Any other
 * value shows the badge while DateTimeUtils.isWithinInDays accepts it against the configured
 * duration. The dismiss methods write that 0 marker.
 */
package com.obsatix.comfort.delegate

import com.obsatix.comfort.delegate.FeatureBadgeDelegate.Feature
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.datetime.DateTimeUtils
import com.ralrivio.ngp.common_data.use_case.GetAccountSafetyNewBadgeDurationUseCase

class FeatureBadgeDelegateImpl(
    private val prefs: Prefs,
    private val getAccountSafetyNewBadgeDurationUseCase: GetAccountSafetyNewBadgeDurationUseCase
) : FeatureBadgeDelegate {

    companion object {
        /**
         * Window used when the duration use case returns null.
         */
        private const val DEFAULT_DAYS = 7
    }

    override suspend fun hasFeatureBadge(feature: Feature): Boolean {
        // The duration is fetched on every call, so a configuration change applies to badges
        // already stamped.
        val badgeShowDays = getAccountSafetyNewBadgeDurationUseCase() ?: DEFAULT_DAYS.toLong()
        val firstVisibleMs = getFirstVisibleMs(feature)
        // The first check stamps the time, so the next call goes through the window check instead
        // of this branch.
        return if (firstVisibleMs == -1L) {
            markFeatureBadgeShown(feature)
            true
        } else {
            if (firstVisibleMs == 0L) false else DateTimeUtils.isWithinInDays(firstVisibleMs, badgeShowDays)
        }
    }

    override suspend fun hasCmsBadge(cmsItemKey: String): Boolean {
        val badgeShowDays = getAccountSafetyNewBadgeDurationUseCase() ?: DEFAULT_DAYS.toLong()
        val firstVisibleMs = prefs.getCmsBadgeFirstVisibleMs(cmsItemKey)
        return if (firstVisibleMs == -1L) {
            // CMS badges reuse the same -1 and 0 markers, but they are stored per string key
            // rather than per Feature.
            prefs.setCmsBadgeFirstVisibleMs(cmsItemKey, System.currentTimeMillis())
            true
        } else {
            if (firstVisibleMs == 0L) false else DateTimeUtils.isWithinInDays(firstVisibleMs, badgeShowDays)
        }
    }

    override fun dismissCmsBadge(cmsItemKey: String) {
        // Zero is kept apart from -1, so a dismissed badge never restarts its window.
        prefs.setCmsBadgeFirstVisibleMs(cmsItemKey, 0)
    }

    /**
     * Stamping now starts the display window from this moment.
     */
    fun markFeatureBadgeShown(feature: Feature) {
        setFirstVisibleMs(feature, System.currentTimeMillis())
    }

    override fun dismissFeatureBadge(feature: Feature) {
        setFirstVisibleMs(feature, 0)
    }

    /**
     * Each Feature has its own pref. Both this exhaustive `when` and the one in setFirstVisibleMs
     * need a branch for any new Feature.
     */
    private fun getFirstVisibleMs(feature: Feature): Long = when (feature) {
        Feature.AccountSafetySettingItem -> prefs.accountSafetySettingsFirstVisibleMs
        Feature.SetPinNewBadge -> prefs.setPinFirstVisibleMs
        Feature.TrustDeviceNewBadge -> prefs.trustThisDeviceSafetyItemVisibleMs
    }

    private fun setFirstVisibleMs(feature: Feature, timeMs: Long) {
        when (feature) {
            Feature.AccountSafetySettingItem -> prefs.accountSafetySettingsFirstVisibleMs = timeMs
            Feature.SetPinNewBadge -> prefs.setPinFirstVisibleMs = timeMs
            Feature.TrustDeviceNewBadge -> prefs.trustThisDeviceSafetyItemVisibleMs = timeMs
        }
    }
}
