package com.ralrivio.ngp.core_network.client.error_handling

import com.ralrivio.core.ngp.network.model.DataError
import com.squareup.moshi.JsonClass

/**
 * Only data has a default, so code and message must be present in the JSON.
 */
@JsonClass(generateAdapter = true)
data class NGPErrorResponse(
    val code: String,
    val message: String,
    /**
     * Any metadata or payload associated with the error
     */
    val data: DataError? = null,
)
