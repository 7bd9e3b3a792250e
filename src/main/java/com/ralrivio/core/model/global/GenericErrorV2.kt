/*
 * Holds an optional error message and code, plus an optional data payload of caller-chosen type.
 */
package com.ralrivio.core.model.global

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericErrorV2<T>(

    @Json(name = "message")
    val message: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "data")
    val data: T? = null,

    )
