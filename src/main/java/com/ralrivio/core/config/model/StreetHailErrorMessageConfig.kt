/*
 * An on/off flag with title and message text; the generated adapter relies on these defaults when
 * keys are absent.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreetHailErrorMessageConfig(val isEnabled: Boolean = false, val title: String = "", val message: String = "")
