/*
 * Moshi model for a survey category; JSON missing categoryId or surveyType fails to parse, since
 * neither has a default.
 */
package com.ralrivio.ngp.common_data.data_source.remote.response

import com.squareup.moshi.JsonClass

/**
 * answerFrom and answerTo fall back to -1 when the JSON omits them.
 */
@JsonClass(generateAdapter = true)
data class SurveyCategoryResponse(
    val categoryId: String,
    val answerFrom: Int = -1,
    val answerTo: Int = -1,
    val category: String? = null,
    val surveyType: String,
    val iconUrl: String? = null
)
