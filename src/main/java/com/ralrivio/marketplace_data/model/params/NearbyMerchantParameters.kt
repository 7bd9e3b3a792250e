/*
 * Holds nearby merchant search parameters and is Java-serializable. Only filters lacks a default,
 * and the secondary constructors wrap one category into a single-item filter list.
 */
package com.ralrivio.marketplace_data.model.params

import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.marketplace_data.model.Location
import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NearbyMerchantParameters(
    val query: String? = null,
    val location: Location? = null,
    val filters: List<MarketplaceCategory>,
    val maxDistance: Int? = null,
    val forType: String? = null
) : Serializable {
    constructor(filter: MarketplaceCategory) : this(
        filters = listOf(filter)
    )

    /**
     * Leaves query and maxDistance null, and location stays null unless given.
     */
    constructor(filter: MarketplaceCategory, forType: String?, location: Location? = null) : this(
        location = location,
        filters = listOf(filter),
        forType = forType
    )
}
