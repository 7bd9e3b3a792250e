/*
 * Holds a shift list reply: the "Meta" and "Response" JSON keys map to meta and to a list of
 * ShiftDetail.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.ralrivio.zig_around_data.model.ShiftDetail
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ShiftsResponse(
    @Json(name = "Meta")
    override val meta : MetaResponse ,
    @Json(name = "Response")
    override val response : List<ShiftDetail>
): BaseListResponse<ShiftDetail>(meta)
