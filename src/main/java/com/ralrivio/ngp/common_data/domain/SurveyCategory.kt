package com.ralrivio.ngp.common_data.domain

/**
 * Only iconUrl may be null; every other field is required by its type.
 */
data class SurveyCategory(
    // must
    val categoryId: String,
    // must
    val answerFrom: Int,
    // must
    val answerTo: Int,
    // must
    val category: String,
    // nullable
    val iconUrl: String?,
    // must
    val surveyType: String
)
