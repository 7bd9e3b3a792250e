/*
 * Wraps one optional value of any JSON type, null by default.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Custom(
    val any: Any? = null
)
