package com.ralrivio.core.marketplace.data.store

import com.ralrivio.core.marketplace.data.model.ForType
import com.ralrivio.core.marketplace.data.model.feature.FeatureType
import com.squareup.moshi.JsonClass as bg5

/**
 * When read through its adapter, featureType is required and forType may be missing or null.
 */
@bg5(generateAdapter = true)
data class BannerStoreType(
    val featureType: FeatureType,
    val forType: ForType?
)
