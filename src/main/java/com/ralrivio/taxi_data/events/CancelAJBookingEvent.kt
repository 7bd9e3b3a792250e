/*
 * Carries one booking reference id; equality and hashing follow that field.
 */
package com.ralrivio.taxi_data.events

data class CancelAJBookingEvent(
   val bookingReferenceId : String
)
