/*
 * Turns a map of raw feedback-type lists, keyed by feature string, into a FeedbackTypesConfig.
 * Each key goes through toSourceFeature and each response becomes a FeedbackType.
 */
package com.ralrivio.ngp.common_data.mapper

import com.ralrivio.core.config.model.toSourceFeature
import com.ralrivio.ngp.common_data.data_source.remote.response.FeedbackTypeResponse
import com.ralrivio.ngp.common_data.domain.FeedbackCategory
import com.ralrivio.ngp.common_data.domain.FeedbackType
import com.ralrivio.ngp.common_data.domain.FeedbackTypesConfig

/**
 * A null label or key becomes an empty string, and a null code becomes -1. A category string that
 * matches no FeedbackCategory falls back to Other.
 */
private fun FeedbackTypeResponse.toDomain(): FeedbackType {
    return FeedbackType(
        label = label.orEmpty(),
        code = code ?: -1,
        testIdTag = key.orEmpty(),
        categoryList = category.orEmpty().map { category ->
            category.toCategory() ?: FeedbackCategory.Other
        }.toList(),
    )
}

fun Map<String, List<FeedbackTypeResponse>>.toDomain(): FeedbackTypesConfig {
    return FeedbackTypesConfig(
        feedbackTypesByFeatureSource = this.map { (key, value) ->
            key.toSourceFeature() to value.map { it.toDomain() }
        }.toMap(),
    )
}

/**
 * Matching ignores case and tests whether the entry name contains this string, so the first
 * matching entry in declaration order wins.
 */
private fun String.toCategory() =
    FeedbackCategory.entries.firstOrNull { it.name.lowercase().contains(this.lowercase()) }
