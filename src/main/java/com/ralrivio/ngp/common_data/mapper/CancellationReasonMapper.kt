/*
 * Maps a cancellation reason response to its domain model.
 */
package com.ralrivio.ngp.common_data.mapper

import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.common_data.data_source.remote.response.CancellationReasonResponse
import com.ralrivio.ngp.common_data.domain.CancellationReason

/**
 * Null content or surveyType become empty strings; answerId goes through orZero.
 */
fun CancellationReasonResponse.toDomain(): CancellationReason = CancellationReason(
    answerId = answerId.orZero(),
    content = content ?: "",
    surveyType = surveyType ?: ""
)
