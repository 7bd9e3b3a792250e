/*
 * Holds one page of shop-front CMS data for the repository's paged loader.
 */
package com.ralrivio.cms.configuration.data.contentful

import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.RideDetailAdsEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIDataEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIGroupDataEntity

/**
 * The defaults give an empty page with timestamp zero, no ads and hasNextPage false, so a default
 * instance ends paging.
 */
data class ResponseWrapper(
    val lastUpdateTimeStamp: Long = 0,
    val uiDataList: List<UIDataEntity> = ArrayList<UIDataEntity>(),
    val containerList: List<UIGroupDataEntity> = ArrayList<UIGroupDataEntity>(),
    val rideDetailAds: RideDetailAdsEntity? = null,
    val hasNextPage: Boolean = false
)
