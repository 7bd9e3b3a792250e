package com.ralrivio.airport_transfer_data.model

import com.squareup.moshi.Json as xf5

/**
 * Both fields default to empty strings, so Kotlin also generates a no-argument constructor.
 */
data class CardDetail(
    @xf5(name = "cardSummary") val cardSummary: String = "",
    @xf5(name = "paymentMethod") val paymentMethod: String = "",
) : CommonData()
