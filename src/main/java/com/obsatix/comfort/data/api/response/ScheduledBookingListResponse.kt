/*
 * Groups a response code, a message and a list of scheduled bookings.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.u.c

data class ScheduledBookingListResponse(
    @c("responseCode")
    val responseCode: Int,
    @c("message")
    val message: String,
    @c("bookingSummary")
    val list: List<ScheduledBookingResponse>


)
