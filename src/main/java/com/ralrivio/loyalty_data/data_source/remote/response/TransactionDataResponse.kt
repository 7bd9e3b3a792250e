/*
 * Moshi-serialized shape of one points transaction; dateTime, points and total are required, the
 * rest optional.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionDataResponse(
    val dateTime: String,
    val desc: String?,
    val points: Int,
    val pointsAmt: Double?,
    val store: String?,
    val subType: String?,
    val type: String?,
    val total: Int,
)
