package com.ralrivio.cms.configuration.data.contentful

import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew

interface CMSNetworkDataSource {
    /**
     * pageNumber starts at zero. The implementation returns null when the request fails.
     */
    suspend fun loadSFCMSData(pageNumber: Int, countryCode: String): ResponseWrapper?
    suspend fun loadWhatsNew(appVersion: String): WhatsNew?
    suspend fun checkIfShouldLoadWholeSet(cachedLastUpdatedTimeStamp: Long): Boolean
}
