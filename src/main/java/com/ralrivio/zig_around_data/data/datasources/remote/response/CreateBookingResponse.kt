/*
 * Envelope for the booking-creation reply. Its response may be null and carries no @Json name, so
 * it is read and written under "response".
 */
package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.ralrivio.zig_around_data.model.CommonData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CreateBookingResponse(
  @param:Json(name = "Meta")
  override public val meta: MetaResponse,
  override public val response: CommonData?
) : BaseResponse<CommonData>(meta)
