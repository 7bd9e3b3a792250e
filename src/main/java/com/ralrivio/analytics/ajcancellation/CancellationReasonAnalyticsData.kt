package com.ralrivio.analytics.ajcancellation

/** What the cancellation reason events report about the booking: job type, arrival status, vehicle type. */
data class CancellationReasonAnalyticsData(
    val jobType: String,
    val arrivalStatus: String,
    val vehicleType: String,
)
