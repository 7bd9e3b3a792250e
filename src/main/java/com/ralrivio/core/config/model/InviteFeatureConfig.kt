/*
 * Invite feature entry in which every field has a default, so each JSON key is optional.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InviteFeatureConfig(
    val id: String = "",
    val tag: String = "",
    val priority: Int = 0,
    val allowedUsers: List<String> = emptyList()
)
