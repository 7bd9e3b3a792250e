package com.ralrivio.cdg_comfortconnect.domain.model

/** Booking limits: how far ahead a charter may be booked and how late the last booking may be made. */
data class ConfigDetail(
    val advanceBookingValue: Int,
    val advanceBookingUnit: String,
    val lastMinBookingValue: Int,
    val lastMinBookingUnit: String,
)
