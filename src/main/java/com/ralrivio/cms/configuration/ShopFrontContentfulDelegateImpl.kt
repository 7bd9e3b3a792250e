/*
 * Implements the shop front content delegate by forwarding calls to CmsRepository,
 * CMSNetworkDataSource, CMSPrefs and a lazily resolved LoyaltyRepository. loadShopFront remembers
 * its country code so that loadWholeSet and fetchZigVersionCms can later reload the same country,
 * and the Zig version methods reuse the whole-set methods. Seasonal tiles are compared against,
 * and cached in, CMSPrefs as JSON together with their update time.
 */
package com.ralrivio.cms.configuration

import com.ralrivio.cms.configuration.data.cache.CMSPrefs
import com.ralrivio.cms.configuration.data.contentful.CMSNetworkDataSource
import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontSeasonalTile
import com.ralrivio.core.utils.moshi
import com.ralrivio.loyalty_data.repository.LoyaltyRepository
import kotlinx.coroutines.flow.first

class ShopFrontContentfulDelegateImpl(
    private val cmsRepository: CmsRepository,
    private val networkDataSource: CMSNetworkDataSource,
    private val cmsPrefs: CMSPrefs,
    loyaltyRepository: Lazy<LoyaltyRepository>,
) : ShopFrontContentfulDelegate {

    /**
     * Resolved on first access, and only loadLoyaltyData accesses it.
     */
    private val loyaltyRepository by loyaltyRepository

    /** The country of the last shop front load; the background loads reuse it. */
    private var lastCountryCode = DEFAULT_COUNTRY_CODE

    override suspend fun loadShopFront(countryCode: String): Boolean {
        lastCountryCode = countryCode
        return cmsRepository.loadShopFrontComponents(countryCode)
    }

    override suspend fun loadShopFrontDefault(): Boolean {
        return cmsRepository.getServices()
    }

    override suspend fun shouldLoadWholeSet(): Boolean = cmsRepository.getServices()

    /**
     * Falls back to "sg" when loadShopFront has not run yet.
     */
    override suspend fun loadWholeSet(): Boolean = cmsRepository.loadShopFrontComponents(lastCountryCode)

    override suspend fun isZigVersionDataNeeded(): Boolean = shouldLoadWholeSet()

    override suspend fun fetchZigVersionCms(): Boolean = loadWholeSet()

    override suspend fun isSeasonalTileDataNeeded(): Boolean {
        val serverUpdatedAt = networkDataSource.getSeasonalTileLastUpdatedTime()
        // Any difference in update time triggers a fetch, not only a newer server time, and a
        // missing cached JSON triggers one even when the times match.
        return cmsPrefs.getSeasonalTileJsonData() == null ||
            serverUpdatedAt != cmsPrefs.getSeasonalTileLastUpdatedTime()
    }

    override suspend fun fetchSeasonalTiles(): Boolean {
        // A null tile leaves the cache untouched and reports failure.
        val tile = networkDataSource.loadSeasonalTile() ?: return false
        cmsPrefs.setSeasonalTileJsonData(moshi.adapter(ShopFrontSeasonalTile::class.java).toJson(tile))
        cmsPrefs.setSeasonalTileLastUpdatedTime(tile.updatedAt)
        return true
    }

    override suspend fun loadLoyaltyData(): Boolean =
        loyaltyRepository.getRewardsInfo(true).first() != null

    private companion object {
        const val DEFAULT_COUNTRY_CODE = "sg"
    }
}
