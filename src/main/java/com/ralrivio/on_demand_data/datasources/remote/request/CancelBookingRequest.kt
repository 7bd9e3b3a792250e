/*
 * Request body holding request metadata and a payload, written under the JSON keys Meta and Data,
 * and typed as CommonData.
 */
package com.ralrivio.on_demand_data.datasources.remote.request

import com.ralrivio.on_demand_data.model.CommonData

import com.squareup.moshi.Json

data class CancelBookingRequest(
    @Json(name = "Meta")
    val meta: Meta,
    @Json(name = "Data")
    val data: Data
) : CommonData()
