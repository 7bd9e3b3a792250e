/*
 * Request payload carrying a single reference id under the JSON key ReferenceId.
 */
package com.ralrivio.on_demand_data.datasources.remote.request

import com.squareup.moshi.Json

data class Data(
    @Json(name = "ReferenceId")
    val referenceId: String,
)
