/*
 * Declares Coupon, an empty class with no properties, for Moshi adapter generation.
 */
package com.ralrivio.cdg_comfortconnect.data.model.booking.detail

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Coupon
