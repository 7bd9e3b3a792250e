package com.ralrivio.analytics.searching

/**
 * Contract for NTA config analytics events.
 * Covers the NTA change-prompt dialog lifecycle: shown, retry, and change.
 */
interface NTAConfigAnalytics {

    /**
     * Tracks that the NTA change prompt was shown to the user.
     * Fired on: rider_event_nta_change_prompt
     *
     * @param existingRideType The label of the ride type currently selected
     */
    fun trackNtaChangePromptShown(existingRideType: String)

    /**
     * Tracks that the user tapped "Retry" in the NTA change prompt.
     * Fired on: rider_click_retry_nta_change_prompt
     *
     * @param existingRideType The label of the ride type currently selected
     */
    fun trackNtaChangePromptRetry(existingRideType: String)

    /**
     * Tracks that the user tapped "Change" in the NTA change prompt.
     * Fired on: rider_click_change_nta_change_prompt
     *
     * @param existingRideType The label of the ride type currently selected
     */
    fun trackNtaChangePromptChange(existingRideType: String)
}
