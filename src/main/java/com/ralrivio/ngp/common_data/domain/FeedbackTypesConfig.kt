package com.ralrivio.ngp.common_data.domain

import com.ralrivio.core.base.Feature

data class FeedbackTypesConfig(
    private val feedbackTypesByFeatureSource: Map<Feature, List<FeedbackType>>
) {
    // Falls back to the Others feature's types, then to an empty list
    fun getFeedbackTypes(feature: Feature) =
        feedbackTypesByFeatureSource[feature]
            ?: feedbackTypesByFeatureSource[Feature.Others]
            ?: emptyList()
}
