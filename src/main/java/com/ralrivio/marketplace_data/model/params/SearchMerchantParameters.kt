/*
 * Carries the inputs of a merchant search. It is Java-serializable and is converted to JSON by
 * SearchMerchantParametersJsonAdapter; query and searchFrom have no defaults.
 */
package com.ralrivio.marketplace_data.model.params

import com.ralrivio.marketplace_data.model.Location
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SearchMerchantParameters(
    val location: Location? = null,
    val query: String?,
    val searchFrom: Mode,
    val type: String? = null,
    val categoryID: String? = null,
    val fetchOnlyRecent: Boolean = false,
) : Serializable
