package com.ralrivio.analytics.searching

/**
 * Event for when the NTA change prompt is shown.
 * Event Name: rider_event_nta_change_prompt
 * Attributes: existing_ride_type
 */
class EventRiderEventNtaChangePrompt(
    private val map: Map<String, Any?>
) : SearchingAnalyticsEvent(
    eventName = "rider_event_nta_change_prompt",
    parameters = map
)
