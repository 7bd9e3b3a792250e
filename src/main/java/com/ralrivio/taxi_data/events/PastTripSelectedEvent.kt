/*
 * Data class pairing a HistoryDomain with month and year strings, compared field by field.
 */
package com.ralrivio.taxi_data.events

import com.ralrivio.core.model.taxi.HistoryDomain

data class PastTripSelectedEvent(
    val historyDomain: HistoryDomain,
    val month: String,
    val year: String
)
