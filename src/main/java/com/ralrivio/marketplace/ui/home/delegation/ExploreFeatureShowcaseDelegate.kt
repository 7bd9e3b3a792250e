/*
 * Declares two ways to get feature showcases: a paged StateFlow filled by
 * fetchFeatureShowcasesPaging, and a UiResource StateFlow filled for one ForType at a time.
 */
package com.ralrivio.marketplace.ui.home.delegation

import androidx.paging.PagingData
import com.ralrivio.core.marketplace.data.model.ForType
import com.ralrivio.core.marketplace.data.model.feature.Feature
import kotlinx.coroutines.flow.StateFlow
import com.ralrivio.marketplace.util.UiResource

interface ExploreFeatureShowcaseDelegate {
    val featureShowcasePagingStateFlow: StateFlow<PagingData<Feature>>

    val featureShowcaseStateFlow: StateFlow<UiResource<List<Feature>>>

    suspend fun fetchFeatureShowcasesPaging()

    suspend fun fetchFeatureShowcases(forType: ForType)
}
