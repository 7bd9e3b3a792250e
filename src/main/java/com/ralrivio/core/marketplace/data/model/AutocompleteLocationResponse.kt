/*
 * Wraps the predictions list; if the key is absent it defaults to an empty list.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutocompleteLocationResponse(
    val predictions: List<AutoCompleteLocation>? = mutableListOf(),
)
