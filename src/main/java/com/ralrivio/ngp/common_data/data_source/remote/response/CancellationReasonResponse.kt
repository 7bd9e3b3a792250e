/*
 * Carries one cancellation survey answer that Moshi's generated adapter decodes; every field may
 * be null.
 */
package com.ralrivio.ngp.common_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancellationReasonResponse(
    val answerId: Long? = null,
    val content: String? = null,
    val surveyType: String? = null
)
