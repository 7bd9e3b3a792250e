package com.ralrivio.analytics.searching

/**
 * Event for when the user taps "Change" in the NTA change prompt.
 * Event Name: rider_click_change_nta_change_prompt
 * Attributes: existing_ride_type
 */
class EventRiderClickChangeNtaChangePrompt(
    private val map: Map<String, Any?>
) : SearchingAnalyticsEvent(
    eventName = "rider_click_change_nta_change_prompt",
    parameters = map
)
