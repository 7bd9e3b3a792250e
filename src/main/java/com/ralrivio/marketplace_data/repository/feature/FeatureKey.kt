package com.ralrivio.marketplace_data.repository.feature

import com.ralrivio.core.marketplace.data.model.ForType
import com.ralrivio.core.marketplace.data.model.feature.FeatureType

/** The key of the feature stores: which kind of feature, for which tab. */
data class FeatureKey(val type: FeatureType, val forType: ForType)
