package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.ralrivio.zig_around_data.model.CommonData
import unnamed.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CreateBookingResponse(
  @param:Json(name = "Meta")
  public val meta: MetaResponse,
  public val response: CommonData?
) : BaseResponse<CommonData>(meta)
