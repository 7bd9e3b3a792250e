/*
 * Moshi model for one survey answer; answerId has no default, so JSON lacking it fails to parse.
 */
package com.ralrivio.ngp.common_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyAnswerResponse(
    val answerId: Int,
    val content: String? = null,
    val surveyType: String? = null
)
