/*
 * Response envelope holding a required "Meta" block and a BookingSummary under "Response". meta is
 * also passed up to the BaseResponse constructor.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.ralrivio.zig_around_data.model.BookingSummary
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BookingSummaryResponse(
  @param:Json(name = "Meta")
  override public val meta: MetaResponse,
  @param:Json(name = "Response")
  override public val response: BookingSummary
) : BaseResponse<BookingSummary>(meta)
