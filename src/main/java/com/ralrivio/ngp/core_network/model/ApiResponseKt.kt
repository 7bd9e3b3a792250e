/*
 * Converts an ApiResponse to ApiGenericResult, with success only when responseCode equals 0. The
 * mapper runs only on non-null data, and the default mapper yields null.
 */
package com.ralrivio.ngp.core_network.model

import com.ralrivio.core.util.or
import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.core_network.domain.ApiGenericResult

fun <N : Any?, D> ApiResponse<N>.toDomain(
    mapper: (N?) -> D? = { null }
): ApiGenericResult<D> = ApiGenericResult(
    message = message.orEmpty(),
    isSuccess = responseCode == 0,
    responseCode = responseCode.or(-1),
    data = data?.let { mapper(data) }
)
