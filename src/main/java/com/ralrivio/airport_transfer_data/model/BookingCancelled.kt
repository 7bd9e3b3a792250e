/*
 * Holds the result of a cancellation: whether the booking is refundable, read from JSON.
 */
package com.ralrivio.airport_transfer_data.model

import com.squareup.moshi.Json

data class BookingCancelled(
    @Json(name = "isRefundable") val isRefundable: Boolean
) : CommonData()
