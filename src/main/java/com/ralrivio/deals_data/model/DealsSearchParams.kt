/*
 * Gathers a deal search's optional query, location, radius, sort, paging and category, all null by
 * default.
 */
package com.ralrivio.deals_data.model

data class DealsSearchParams(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val radius: Int? = null,
    val sort: String? = null,
    val skip: Int? = null,
    val limit: Int? = null,
    val query: String? = null,
    val categoryId: String? = null,
)
