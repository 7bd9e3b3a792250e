package com.ralrivio.cms.configuration.data.contentful

import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.RideDetailAdsEntity
import kotlinx.coroutines.flow.Flow

/**
 * Local cache for shop front components, services, ride detail ads and What's New data.
 */
interface CMSLocalDataSource {

    suspend fun saveShopFrontComponents(data: List<SFUIDataEntity>)

    suspend fun getShopFrontComponents(): List<SFUIDataEntity>

    suspend fun saveServices(data: List<SFContainerEntity>)

    suspend fun getServices(): List<SFContainerEntity>

    fun observeShopFrontComponents(): Flow<List<SFUIDataEntity>>
    /**
     * Non-suspending, unlike saveLastUpdatedTime, so it can be read outside a coroutine.
     */
    fun getLastUpdatedTime(): Long
    suspend fun saveLastUpdatedTime(timeStamp: Long)

    /**
     * Nullable here, while CmsRepository.loadMoreServices returns a plain Boolean.
     */
    suspend fun loadMoreServices(groupKey: String): Boolean?

    suspend fun getSettingsMenu(): List<SFContainerEntity>

    fun clearAll()

    suspend fun saveRideDetailAds(data: RideDetailAdsEntity)

    suspend fun getRideDetailAds(): RideDetailAdsEntity?

    fun observeRideDetailAds(): Flow<RideDetailAdsEntity?>

    suspend fun getStringByKey(key: String): String
    suspend fun getWhatsNew(): WhatsNewApiResponse?
}
