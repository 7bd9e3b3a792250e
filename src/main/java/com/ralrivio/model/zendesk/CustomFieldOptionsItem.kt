/*
 * Holds one option of a custom field read from JSON; every property is nullable and falls back to
 * null when its key is absent.
 */
package com.ralrivio.model.zendesk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomFieldOptionsItem(@Json(name = "default") val jsonMemberDefault: Boolean? = null,
                                  @Json(name = "raw_name") val rawName: String? = null,
                                  @Json(name = "name") val name: String? = null,
                                  @Json(name = "id") val id: Long? = null,
                                  @Json(name = "value") val value: String? = null)
