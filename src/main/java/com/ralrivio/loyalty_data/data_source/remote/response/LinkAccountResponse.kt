/*
 * Holds a user id and a connection status read from the JSON key connectionStatus.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.Json

data class LinkAccountResponse(
    @Json(name = "userId")
    val userId: String? = null,

    @Json(name = "connectionStatus")
    val status: String? = null
)
