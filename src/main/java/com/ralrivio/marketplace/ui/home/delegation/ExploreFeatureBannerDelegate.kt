/*
 * Exposes feature banners as a read-only StateFlow of UiResource, plus a suspending fetch whose
 * ForType defaults to TakeAway when callers omit it.
 */
package com.ralrivio.marketplace.ui.home.delegation

import com.ralrivio.core.marketplace.data.model.ForType
import com.ralrivio.core.marketplace.data.model.feature.Feature
import kotlinx.coroutines.flow.StateFlow
import com.ralrivio.marketplace.util.UiResource

interface ExploreFeatureBannerDelegate {
    val featureBannerStateFlow: StateFlow<UiResource<List<Feature>>>

    suspend fun fetchFeatureBanners(selectedForType: ForType = ForType.TakeAway)
}
