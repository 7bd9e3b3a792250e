/*
 * Moshi-serialisable value pairing a required FeatureType with an optional ForType, using a
 * generated adapter.
 */
package com.ralrivio.core.marketplace.data.store

import com.ralrivio.core.marketplace.data.model.ForType
import com.ralrivio.core.marketplace.data.model.feature.FeatureType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerStoreType(
    val featureType: FeatureType,
    val forType: ForType?
)
