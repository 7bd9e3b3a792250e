/*
 * Models the reply to a reward redemption, whose only field is an optional error that defaults to
 * null.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.ralrivio.core.data.network.ErrorResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardsCatalogueRedeemResponse(
    val error: ErrorResponse? = null
)
