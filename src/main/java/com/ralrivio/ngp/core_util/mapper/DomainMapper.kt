/*
 * Copies the response code and the message unchanged into the domain success type.
 */
package com.ralrivio.ngp.core_util.mapper

import com.ralrivio.ngp.core_util.data_source.remote.response.BaseSuccessResponse
import com.ralrivio.ngp.core_util.domain.BaseSuccess

fun BaseSuccessResponse.toDomain(): BaseSuccess {
    return BaseSuccess(responseCode, message)
}
