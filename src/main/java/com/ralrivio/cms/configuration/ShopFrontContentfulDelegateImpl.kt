package com.ralrivio.cms.configuration

import com.ralrivio.cms.configuration.data.contentful.CmsRepository

class ShopFrontContentfulDelegateImpl(private val cmsRepository: CmsRepository) : ShopFrontContentfulDelegate {
    override suspend fun loadShopFront(countryCode: String): Boolean {
        return cmsRepository.loadShopFrontComponents(countryCode)
    }

    /**
     * The default comes from getServices rather than loadShopFrontComponents with some fixed
     * country code.
     */
    override suspend fun loadShopFrontDefault(): Boolean {
        return cmsRepository.getServices()
    }
}
