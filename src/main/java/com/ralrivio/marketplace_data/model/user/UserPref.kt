/*
 * Single boolean preference flag stored as the required status field.
 */
package com.ralrivio.marketplace_data.model.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPref(
    val status: Boolean
)
