package com.ralrivio.marketplace_data.provider

import androidx.paging.Pager
import com.ralrivio.core.marketplace.data.model.feature.Feature

/** The marketplace's pagers: the feature showcases (our picks), page by page. */
interface PagerProvider {
    fun featurePager(): Pager<Int, Feature>
}
