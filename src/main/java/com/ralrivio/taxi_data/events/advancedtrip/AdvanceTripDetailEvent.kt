package com.ralrivio.taxi_data.events.advancedtrip

/**
 * Advanced Trip Detail Event
 *
 * @property referenceId the booking reference id
 */
data class AdvanceTripDetailEvent(val referenceId: String)
