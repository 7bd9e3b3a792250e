/*
 * Carries one survey answer's id, text content and survey type.
 */
package com.ralrivio.ngp.common_data.domain

data class SurveyAnswer(
    val answerId: Int,
    val content: String,
    val surveyType: String
)
