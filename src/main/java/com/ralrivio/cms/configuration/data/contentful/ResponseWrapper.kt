package com.ralrivio.cms.configuration.data.contentful

import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.RideDetailAdsEntity

/**
 * The defaults describe an empty last page with timestamp 0 and hasNextPage false, so paging
 * stops.
 */
data class ResponseWrapper(
    val lastUpdateTimeStamp: Long = 0,
    val uiDataList: List<BaseItem> = ArrayList<BaseItem>(),
    val containerList: List<ContainerItem.ServicesList> = ArrayList<ContainerItem.ServicesList>(),
    val rideDetailAds: RideDetailAdsEntity? = null,
    val hasNextPage: Boolean = false
)
