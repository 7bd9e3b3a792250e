/*
 * Holds one integer user id, carried in JSON under the key UserId.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CustomerInfo(
    @Json(name = "UserId")
    val userId: Int
) : CommonData()
