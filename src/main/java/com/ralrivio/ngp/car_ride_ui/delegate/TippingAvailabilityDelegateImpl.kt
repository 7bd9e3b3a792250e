package com.ralrivio.ngp.car_ride_ui.delegate

import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.util.datetime.DateTimeUtils
import com.ralrivio.ngp.common_data.domain.Setting
import com.ralrivio.ngp.common_data.domain.getMinimumRatingForTipping
import com.ralrivio.ngp.common_data.domain.getTippingWindowLowerBoundInMin
import com.ralrivio.ngp.common_data.domain.getTippingWindowUpperBoundInMin

class TippingAvailabilityDelegateImpl(
    private val appConfigDelegate: AppConfigDelegate,
    private val settingDelegate: SettingDelegate,
) : TippingAvailabilityDelegate {

    // Cached setting data, loaded once on first use
    private var cachedSetting: Setting? = null
    /**
     * A separate flag lets a null result be cached too, so a missing setting is not fetched again
     * for the life of this instance.
     */
    private var hasLoadedSetting = false

    /**
     * Returns cached setting data or fetches it if not loaded yet.
     *
     * Valid responses:
     * - null: no setting available (tipping not available)
     * - Setting: cached setting with tipsConfigList (may be empty)
     */
    private suspend fun getSettingData(): Setting? {
        if (!hasLoadedSetting) {
            cachedSetting = settingDelegate.getSetting(forceRefresh = false)
            hasLoadedSetting = true
        }

        return cachedSetting
    }

    /**
     * Check if rating is valid for tipping.
     * - Rating is null (no rating yet) → valid
     * - Rating is 0 → valid
     * - Rating >= minimumRatingForTipping → valid
     */
    private fun isRatingValidForTipping(rating: Int?, minimumRating: Int): Boolean {
        // Zero counts like null, as no rating given yet; only a rating from 1 up to just below the
        // minimum blocks tipping (e.g. minimum 4: ratings 1–3 block, 0 and 4–5 allow).
        return rating == null || rating == 0 || rating >= minimumRating
    }

    /**
     * Check if current time is within the tipping window from trip start time.
     */
    private fun isWithinTippingWindow(
        startTime: String?,
        lowerBoundInMin: Int,
        upperBoundInMin: Int,
        serverTime: String?,
    ): Boolean {
        // Without a start time the window cannot be measured, so tipping is denied.
        if (startTime == null) return false
        return DateTimeUtils.isTimeInRange(startTime, lowerBoundInMin, upperBoundInMin, serverTime)
    }

    override suspend fun isTippingAvailable(params: TippingAvailabilityParams): Boolean {
        // 1. Check if driver tipping is enabled at the app level
        if (appConfigDelegate.getDriverTippingConfig()?.driverTippingEnabled != true) {
            // Returning here skips the setting fetch when tipping is disabled app-wide.
            return false
        }

        // 2. Get setting (cached after the first load)
        val setting = getSettingData() ?: return false

        // A null tipFlag blocks tipping, the same as false.
        if (
            params.tipFlag != true ||
            setting.tipsConfigList.isEmpty() ||
            !BookingStatus.afterPaxOnBoard(params.status) ||
            // Ensure min-rating requirement is satisfied
            !isRatingValidForTipping(params.rating, setting.getMinimumRatingForTipping()) ||
            !isWithinTippingWindow(
                params.startTime,
                setting.getTippingWindowLowerBoundInMin(),
                setting.getTippingWindowUpperBoundInMin(),
                params.serverTime,
            )
        ) {
            return false
        }

        return true
    }
}
