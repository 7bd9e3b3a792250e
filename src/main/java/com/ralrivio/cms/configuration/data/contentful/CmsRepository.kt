package com.ralrivio.cms.configuration.data.contentful

import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.RideDetailAdsEntity
import kotlinx.coroutines.flow.Flow

/**
 * loadShopFrontComponents and loadMoreServices return non-null results, unlike their data-source
 * counterparts.
 */
interface CmsRepository {
    suspend fun loadWhatsNew(appVersion: String): NewVersionPopup?
    suspend fun loadShopFrontComponents(countryCode: String): ResponseWrapper
    suspend fun loadMoreServices(groupKey: String): Boolean
    suspend fun getServices(): List<SFContainerEntity>
    suspend fun getShopFrontComponents(): List<SFUIDataEntity>
    suspend fun getWhatsNew(): NewVersionPopup?
    suspend fun getSettingsMenu(): List<SFContainerEntity>

    fun observeShopFrontComponents(): Flow<List<SFUIDataEntity>>

    suspend fun getRideDetailAds(): RideDetailAdsEntity?
    fun observeRideDetailAds(): Flow<RideDetailAdsEntity?>
    /**
     * Non-suspending, like CMSLocalDataSource.clearAll.
     */
    fun clearAll()

    suspend fun getStringByKey(key: String): String
}
