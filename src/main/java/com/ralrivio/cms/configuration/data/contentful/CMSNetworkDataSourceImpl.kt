/*
 * Fetches CMS content from Contentful through CmsAPIService. Tags come from the config repository
 * and fall back to ContentFul.DEFAULT_TAGS when blank. loadSFCMSData stores the tags it used in
 * CMSPrefs, and checkIfShouldLoadWholeSet later compares that stored string with the current tags
 * and the server's update time to decide whether a full reload is needed. Most calls log failures
 * and return null or 0 instead of throwing.
 */
package com.ralrivio.cms.configuration.data.contentful

import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontSeasonalTile
import com.ralrivio.cms.configuration.domain.contentful.shopfront.response.toDomain
import com.ralrivio.cms.configuration.data.cache.CMSPrefs
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.RideDetailAds
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.SFContentfulResponseMapper
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.dataItemToDomain
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.domainToEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.parseTimestampToMillis
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.toWhatsNew
import com.ralrivio.cms.configuration.service.CmsAPIService
import com.ralrivio.core.base.ContentFul
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.extensions.equalsIgnoreCase
import timber.log.Timber

class CMSNetworkDataSourceImpl(
    private val cmsAPIService: CmsAPIService,
    private val cmsPrefs: CMSPrefs,
    private val configRepository: ConfigDataContract.Repository,
    private val mapper: SFContentfulResponseMapper,
) : CMSNetworkDataSource {

    /**
     * Checks tags first and only then asks the server for its timestamp, so a missing or changed
     * tag string forces a reload without any network call.
     */
    override suspend fun checkIfShouldLoadWholeSet(cachedLastUpdatedTimeStamp: Long): Boolean {
        val cachedTags = cmsPrefs.getLastFetchedCMSTags()
        val newTags: String = configRepository.getContentfulTagNames()
            .ifBlank { ContentFul.DEFAULT_TAGS }
        // Step 1 - Tag check
        if (cachedTags == null) {
            Timber.tag("ContentfulDataTag").d("No cached tags found. Reloading CMS data.")
            return true
        }
        // This is an exact string comparison (allowing the appended "my" country tag), so even
        // reordered tags count as changed.
        if (cachedTags != newTags &&
            !(cachedTags.startsWith("$newTags,") && cachedTags.removePrefix("$newTags,").equalsIgnoreCase("my"))
        ) {
            // Reached when, for example, cached is "a,c" and new is "a,b". A cached "a,b,MY" with
            // new "a,b" skips this branch, because the part after "a,b," is "MY", which matches
            // "my" in any case.
            Timber.tag("ContentfulDataTag")
                .d("CMS tags changed. cached=$cachedTags new=$newTags")
            return true
        }

        // Step 2 - Timestamp check
        val serverLastUpdatedTimeStamp = getSFLastUpdatedTimeStampFromServer()

        // we must fetch, because there is no reference
        val shouldReloadContentfulData =
            cachedLastUpdatedTimeStamp == 0L || serverLastUpdatedTimeStamp != cachedLastUpdatedTimeStamp
        // A failed server lookup yields 0, so a nonzero cache such as 1000 gives 0 != 1000 and a
        // reload. The only case with no reload is a nonzero cached value equal to the server's.
        Timber.tag("SF_CMS")
            .d("Timestamp check → tags=$cachedTags | cached=$cachedLastUpdatedTimeStamp | server=$serverLastUpdatedTimeStamp")

        if (shouldReloadContentfulData) {
            Timber.tag("ContentfulDataTag")
                .d("Reload contentful data serverLastUpdatedTimeStamp $serverLastUpdatedTimeStamp, cachedLastUpdatedTimeStamp $cachedLastUpdatedTimeStamp")
        }
        return shouldReloadContentfulData
    }

    /**
     * Fetches the updatedAt timestamp of the first shop front entry from Contentful, or 0 when it is unavailable.
     */
    private suspend fun getSFLastUpdatedTimeStampFromServer(): Long {
        // Uses the tags without any country suffix. It reads updatedAt of the first entry as the
        // service returns it, and falls back to 0 for an exception, a null response, no entries or
        // a missing updatedAt.
        try {
            val tags = configRepository.getContentfulTagNames()
                .ifBlank { ContentFul.DEFAULT_TAGS }
            val contentfulResponse = cmsAPIService
                .getLastUpdatedShopFrontContent(tags)
            return contentfulResponse?.data?.firstOrNull()?.updatedAt?.let {
                parseTimestampToMillis(it)
            } ?: 0L
        } catch (e: Exception) {
            Timber.e(e)
        }
        return 0L
    }

    /**
     * Returns null when the call throws or the response has no entries. Otherwise only the first
     * entry is converted.
     */
    override suspend fun loadWhatsNew(appVersion: String): WhatsNew? =
        try {
            val tags = configRepository.getContentfulTagNames()
                .ifBlank { ContentFul.DEFAULT_TAGS }
            cmsAPIService.getWhatsNewContent(
                tags,
                contentType = "whatsNew",
                contentTypeAlias = "whatsNew",
                targetAppVersion = appVersion,
            )
                ?.data
                ?.firstOrNull()
                ?.toWhatsNew()
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

    /**
     * Same 0 fallback as the shop front timestamp, so callers cannot tell a failure apart from a
     * missing entry.
     */
    override suspend fun getSeasonalTileLastUpdatedTime(): Long =
        try {
            val tags = configRepository.getContentfulTagNames().ifBlank { ContentFul.DEFAULT_TAGS }
            cmsAPIService.getSeasonalTileLastUpdated(tags)
                ?.data?.firstOrNull()?.updatedAt?.let { parseTimestampToMillis(it) } ?: 0L
        } catch (e: Exception) {
            Timber.e(e)
            0L
        }

    /**
     * Has no try/catch, so exceptions from the service reach the caller. A null response or an
     * empty list gives null.
     */
    override suspend fun loadSeasonalTile(): ShopFrontSeasonalTile? {
        val tags = configRepository.getContentfulTagNames().ifBlank { ContentFul.DEFAULT_TAGS }
        return cmsAPIService.getSeasonalTileContent(tags)?.data?.firstOrNull()?.toDomain()
    }

    override suspend fun loadSFCMSData(
        pageNumber: Int,
        countryCode: String,
    ): ResponseWrapper? {
        var rideDetailAd: RideDetailAds? = null
        Timber.d("SF_CMS Loading SFCMS :: page $pageNumber, country=$countryCode")
        var responseWrapper = ResponseWrapper()

        try {
            // 🔹 1️⃣ — Load or retrieve contentful tags
            val tagsFromContentful = configRepository.getContentfulTagNames()
            val tags = tagsFromContentful.ifBlank { ContentFul.DEFAULT_TAGS }
            // Compares the country case-insensitively and appends it as given. Tags "a,b" with
            // country "MY" give "a,b,MY", which the tag check in checkIfShouldLoadWholeSet accepts
            // as unchanged.
            val finalTags = if (countryCode.equalsIgnoreCase("my")) {
                "$tags,$countryCode"
            } else {
                tags
            }
            // Stored before the request, so even a request that throws leaves these tags as the
            // last fetched ones.
            cmsPrefs.setLastFetchedCMSTags(finalTags)

            // Page size is 40: page 0 skips 0 and page 2 skips 80. The zero branch gives the same
            // result as the multiplication.
            val skip = if (pageNumber == 0) 0 else pageNumber * 40

            // 🔹 3️⃣ — Call Contentful API
            val contentfulResponse = cmsAPIService.getContentfulDataForShopFront(
                tagAll = finalTags,
                skip = skip,
                limit = 40,
            )

            // The typename filter also drops null items, since their typename is null. The first
            // matching ad is kept and any others are ignored.
            rideDetailAd = contentfulResponse.data
                ?.filter { it?.typename == "adRideDetail" }
                ?.map { it?.let { item -> item.dataItemToDomain() } }
                ?.firstOrNull()

            // 🔹 5️⃣ — Map fresh data
            contentfulResponse.data?.filterNotNull()?.let { list ->
                val hasNextPage = (contentfulResponse.total ?: 0) > (pageNumber + 1) * 40

                // ✅ Extract before building the wrapper
                val (timeStamp, containerList, itemList) = mapper.mapAll(list)

                // Filled only when the response has data. With total 95, page 1 has a next page
                // (95 > 80) and page 2 does not (95 > 120 is false).
                responseWrapper = responseWrapper.copy(
                    hasNextPage = hasNextPage,
                    lastUpdateTimeStamp = timeStamp,
                    containerList = containerList,
                    uiDataList = itemList,
                )
            }
            // Returned even when data was null. In that case the wrapper keeps its defaults and
            // carries only the ad, if any.
            return responseWrapper.copy(
                rideDetailAds = rideDetailAd?.domainToEntity(),
            )
        } catch (exception: Exception) {
            Timber.e(exception)
        }
        // Null is reached only after an exception, so a null result means the page failed rather
        // than that it was empty.
        return null
    }
}
