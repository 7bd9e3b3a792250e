package com.ralrivio.airport_transfer_data.model

import com.squareup.moshi.Json as xf5

/**
 * amount is a Double, so sums of fractional values can pick up floating-point rounding.
 */
data class Price(
    @xf5(name = "currencyCode") val currencyCode: String,
    @xf5(name = "amount") val amount: Double,
) : CommonData()
