/*
 * Holds three nullable string parameters that default to empty strings when omitted.
 */
package com.ralrivio.core.marketplace.data.model.params

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoCompleteLocationParams(
    val input: String? = "",
    val location: String? = "",
    val components: String? = "",
)
