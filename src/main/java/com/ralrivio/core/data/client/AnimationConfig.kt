/*
 * Animation settings read from and written to JSON by Moshi, defaulting to off at speed 1.0.
 */
package com.ralrivio.core.data.client

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnimationConfig(
    val isEnabled : Boolean = false,
    val speed : Double = 1.0
)
