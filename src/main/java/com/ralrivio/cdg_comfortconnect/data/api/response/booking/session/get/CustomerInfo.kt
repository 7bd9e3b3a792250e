package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.get

import unnamed.bg5
import unnamed.xf5

/**
 * A missing UserId and an explicit null both read as null.
 */
@bg5(generateAdapter = true)
data class CustomerInfo(
    @xf5(name = "UserId")
    val userId: Int?
)
