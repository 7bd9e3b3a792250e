package com.ralrivio.analytics.searching

/**
 * Event for when the user taps "Retry" in the NTA change prompt.
 * Event Name: rider_click_retry_nta_change_prompt
 * Attributes: existing_ride_type
 */
class EventRiderClickRetryNtaChangePrompt(
    private val map: Map<String, Any?>
) : SearchingAnalyticsEvent(
    eventName = "rider_click_retry_nta_change_prompt",
    parameters = map
)
