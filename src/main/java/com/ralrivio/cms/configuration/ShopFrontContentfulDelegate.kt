package com.ralrivio.cms.configuration

interface ShopFrontContentfulDelegate {
    suspend fun loadShopFront(countryCode: String): Boolean
    /**
     * Same result type as loadShopFront, but takes no country code.
     */
    suspend fun loadShopFrontDefault(): Boolean

    /** Whether the stored shop front set is outdated (changed tags or a newer server update). */
    suspend fun shouldLoadWholeSet(): Boolean

    /** Loads and stores the whole shop front set for the last country loaded. */
    suspend fun loadWholeSet(): Boolean

    suspend fun isZigVersionDataNeeded(): Boolean

    suspend fun fetchZigVersionCms(): Boolean

    /** Whether the stored seasonal tile is missing or older than the server's. */
    suspend fun isSeasonalTileDataNeeded(): Boolean

    suspend fun fetchSeasonalTiles(): Boolean

    /** Refreshes the stored loyalty (rewards) data. */
    suspend fun loadLoyaltyData(): Boolean
}
