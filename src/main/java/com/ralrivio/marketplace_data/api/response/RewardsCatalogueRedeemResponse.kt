/*
 * Redemption reply carrying only an optional error, null by default.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardsCatalogueRedeemResponse(
    val error: ErrorResponse? = null
)
