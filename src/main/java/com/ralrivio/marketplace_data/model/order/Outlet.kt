/*
 * Holds an outlet's integer id; OutletJsonAdapter reads and writes it.
 */
package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Outlet(
    val id: Int
)
