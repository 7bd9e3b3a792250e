package com.ralrivio.airport_transfer_data.model

import com.squareup.moshi.Json as xf5

/**
 * A single flag saying whether the cancellation is refundable.
 */
data class BookingCancelled(
    @xf5(name = "isRefundable") val isRefundable: Boolean
) : CommonData()
