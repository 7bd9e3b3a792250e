/*
 * Pairs a CreateBookingDataRequest under JSON key Data with a MetaRequest under Meta, defaulting
 * Meta to a fresh instance.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateBookingRequest(
    @Json(name = "Meta") override val metaRequest: MetaRequest = MetaRequest(),
    @Json(name = "Data") override val dataRequest: CreateBookingDataRequest
) : BaseRequest<CreateBookingDataRequest>()
