package com.ralrivio.marketplace_data.repository.feature

import androidx.paging.PagingData
import com.ralrivio.core.marketplace.data.model.ForType
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.Flow

/** The marketplace's features: the showcases page by page, the explore banners and showcases of a tab, one feature. */
interface FeatureRepository {
    fun getFeatures(): Flow<PagingData<Feature>>
    fun getExploreFeatureBanners(forType: ForType): Flow<Result<List<Feature>>>
    suspend fun getFeature(id: String): Feature
    fun getExploreFeatureShowcases(forType: ForType): Flow<Result<List<Feature>>>
}
