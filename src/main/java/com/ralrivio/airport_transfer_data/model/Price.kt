/*
 * Holds an amount as a Double, paired with its currency code.
 */
package com.ralrivio.airport_transfer_data.model

import com.squareup.moshi.Json

data class Price(
    @Json(name = "currencyCode") val currencyCode: String,
    @Json(name = "amount") val amount: Double,
) : CommonData()
