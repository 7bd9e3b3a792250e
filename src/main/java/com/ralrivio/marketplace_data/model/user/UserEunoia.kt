/*
 * Auth token and customer id pair, both required strings.
 */
package com.ralrivio.marketplace_data.model.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserEunoia(
    val authToken: String,
    val customerId: String
)
