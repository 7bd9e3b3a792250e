package com.ralrivio.cdg_comfortconnect.data.model.booking.detail

import com.squareup.moshi.JsonClass as bg5

/**
 * Declares no properties, so instances carry no state and compare by identity.
 */
@bg5(generateAdapter = true)
class Coupon
