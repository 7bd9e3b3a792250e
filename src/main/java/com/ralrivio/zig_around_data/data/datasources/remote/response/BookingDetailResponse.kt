package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.ralrivio.zig_around_data.model.BookingDetail
import unnamed.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Neither property has a default, so the JSON must supply both "Meta" and "Response".
 */
@JsonClass(generateAdapter = true)
public data class BookingDetailResponse(
  @param:Json(name = "Meta")
  public val meta: MetaResponse,
  @param:Json(name = "Response")
  public val response: BookingDetail
) : BaseResponse<BookingDetail>(meta)
