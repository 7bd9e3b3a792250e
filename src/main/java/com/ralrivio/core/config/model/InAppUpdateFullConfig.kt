/*
 * Wraps the Android in-app update settings, nested under an android key.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppUpdateFullConfig(val android: InAppUpdateConfig)
