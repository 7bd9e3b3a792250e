package com.ralrivio.cms.configuration

interface ShopFrontContentfulDelegate {
    suspend fun loadShopFront(countryCode: String): Boolean
    /**
     * Same result type as loadShopFront, but takes no country code.
     */
    suspend fun loadShopFrontDefault(): Boolean
}
