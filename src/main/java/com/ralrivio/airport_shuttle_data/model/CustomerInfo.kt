package com.ralrivio.airport_shuttle_data.model

import unnamed.JsonClass
import unnamed.Json

/**
 * userId is a non-null Int, so the payload must always include "UserId".
 */
@JsonClass(generateAdapter = true)
data class CustomerInfo(
    @Json(name = "UserId") 
    val userId: Int,

):CommonData()
