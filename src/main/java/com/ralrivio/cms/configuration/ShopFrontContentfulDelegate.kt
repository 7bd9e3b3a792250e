package com.ralrivio.cms.configuration

interface ShopFrontContentfulDelegate {
    suspend fun loadShopFront(countryCode: String): Result<ShopFrontDto>
    /**
     * Same result type as loadShopFront, but takes no country code.
     */
    suspend fun loadShopFrontDefault(): Result<ShopFrontDto>
}
