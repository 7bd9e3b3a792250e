/*
 * Serves CMS-driven screen content from a local database and preferences, and falls back to a
 * bundled JSON asset whenever a database query returns nothing. Read methods fetch entities
 * through the DAOs and convert them with the injected mappers. The home screen and more-services
 * lists are wrapped in a flow that emits once. Building the home screen also folds service-tile
 * and CTA enabled values into a feature-flag cache held by the instance, which
 * observeRideDetailAds later exposes. Save methods replace or merge stored rows, and the stored
 * last-updated timestamp only moves forward.
 */
package com.ralrivio.cms.configuration.data.contentful

import android.content.Context
import com.ralrivio.cms.configuration.data.cache.CMSFeatureFlagCache
import com.ralrivio.cms.configuration.data.cache.CMSPrefs
import com.ralrivio.cms.configuration.data.utils.placeholderRegex
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ContentfulUIDB
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.RideDetailAdsEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIDataEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIGroupDataEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIGroupWithItemsEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.NavigationMenuGroup
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.NavigationMenuItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontSeasonalTile
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIGroupItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.SFContentfulResponseMapper
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.ShopFrontUIDataItemMapper
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.ShopFrontUIGroupItemMapper
import com.ralrivio.cms.configuration.domain.contentful.shopfront.response.ShopFrontContentfulResponse
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.analytics.base.FullStoryCustomEvent
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.utils.moshi
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber
import kotlin.math.max

/**
 * Local implementation of CMSLocalDataSource. Because each instance owns its own featureFlags
 * cache, flags are visible only through the same instance that ran loadHomeScreen.
 */
class CMSLocalDataSourceImpl(
    private val context: Context,
    private val cmsPrefs: CMSPrefs,
    private val contentfulDB: ContentfulUIDB,
    private val sfUIDataItemMapper: ShopFrontUIDataItemMapper,
    private val sfUIGroupDataItemMapper: ShopFrontUIGroupItemMapper,
    private val sfContentfulResponseMapper: SFContentfulResponseMapper,
    private val analytics: RalriVioAnalytics,
    private val configRepository: ConfigDataContract.Repository,
    private val dispatcherProvider: CoroutineDispatcherProvider
) : CMSLocalDataSource {

    /**
     * handleFeatureFlags replaces this cache with a copy and never mutates it in place; it holds
     * the default cache until a home screen load runs.
     */
    private var featureFlags: CMSFeatureFlagCache = CMSFeatureFlagCache()

    /**
     * Returns null when no seasonal-tile JSON is stored. Otherwise the JSON is parsed with the
     * shared moshi instance, and a parse failure is not caught here, so it reaches the caller.
     */
    override suspend fun getWhatsNew(): ShopFrontSeasonalTile? {
        val data = cmsPrefs.getSeasonalTileJsonData()
        return if (data != null) {
            Timber.d("FromJson : $data")
            moshi.adapter(ShopFrontSeasonalTile::class.java).fromJson(data)
        } else {
            null
        }
    }

    override suspend fun saveShopFrontComponents(data: List<UIDataEntity>) {
        contentfulDB.getUIDataEntityDao().insertAll(data)
    }

    override suspend fun loadHomeScreen(): Flow<List<ShopFrontUIGroupItem>> {
        // Only an empty result triggers the asset read; a non-empty but partial set of stored
        // tiles is used as it is.
        var serviceTileEntities = contentfulDB.getUIDataEntityDao().getByTypeName("serviceTile")
        if (serviceTileEntities.isEmpty()) {
            // Fall back to the bundled default content when nothing is stored yet
            serviceTileEntities = getCacheContentResponseWrapper().uiDataList
                .filter { it.typeName == "serviceTile" }
            Timber.tag("ContentfulDataTag").w("load Home Screen service tiles empty, using cached fallback")
            analytics.trackEvent(FullStoryCustomEvent("contentful_service_tile_cache_fallback"))
        }
        val serviceTiles = serviceTileEntities
            .filter { it.typeName == "serviceTile" }
            .map { sfUIDataItemMapper.toDomain(it) }
        val ctaButtons = loadCtaButtons()
        val ads = getAdStorefrontItems()
        val genericItems = getAllUIDataItems()
        val emptyGroup = ShopFrontUIGroupItem.empty()
        Timber.tag("SF_CMS").d("homeGridDataEntityList :: ${serviceTiles.size}")
        Timber.tag("SF_CMS").d("ads :: ${ads.size}")
        // Tiles are applied in list order, so when two tiles share a key the last one's enabled
        // wins. CTA buttons are applied after service tiles and can override them.
        serviceTiles.forEach { handleFeatureFlags(it) }
        ctaButtons.forEach { handleFeatureFlags(it) }
        // Sorting happens here, after flags were applied in unsorted order, so flag precedence
        // follows DAO or asset order, not index.
        val serviceTileGroup = emptyGroup.copy(
            typeName = "serviceTile",
            items = serviceTiles.toMutableList().sortedBy { it.index }
        )
        // The four groups are always returned in this fixed order, even when a list is empty. CTA
        // buttons get layoutType 2 and span two columns by one row, whatever the CMS stored.
        return flowOf(
            listOf(
                serviceTileGroup,
                emptyGroup.copy(
                    typeName = "ctaBadge",
                    items = ctaButtons.map { it.copy(layoutType = 2, rowSpan = 1, columnSpan = 2) }
                ),
                emptyGroup.copy(typeName = "adStorefrontContainer", items = ads),
                emptyGroup.copy(typeName = "genericGroupContainer", items = genericItems)
            )
        )
    }

    /**
     * Wipes both the preferences and every database table, including ride detail ads.
     * clearAllUIData, by contrast, deletes only UI item and group rows.
     */
    override fun clearAll() {
        cmsPrefs.clearAll()
        contentfulDB.clearAllTables()
    }

    /**
     * Cold flow: the query and any asset fallback run again on each collection, and exactly one
     * sorted list is emitted.
     */
    override fun getSafetyCenterItems() = flow {
        var safetyCenterEntities = contentfulDB.getUIDataEntityDao().getByTypeName("safetyCenter")
        if (safetyCenterEntities.isEmpty()) {
            safetyCenterEntities = getCacheContentResponseWrapper().uiDataList
                .filter { it.typeName == "safetyCenter" }
        }
        val serviceTiles = safetyCenterEntities
            .map { sfUIDataItemMapper.toDomain(it) }
            .sortedBy { it.index }
        emit(serviceTiles)
    }

    /**
     * flowOf captures the featureFlags value at call time, so the flow emits that single snapshot
     * and does not follow later changes made by loadHomeScreen.
     */
    override fun observeRideDetailAds() = flowOf(featureFlags)

    /**
     * Keeps a CTA item if its title contains either placeholder name, replacing placeholderRegex
     * matches with "xxx"; any other item is kept only while airport rides are enabled. Example:
     * titles "numberOfPromos offers" and "Book airport" with airport rides off yield only the
     * first, rewritten.
     */
    private fun loadCtaButtons() : List<ShopFrontUIDataItem> {
        val serviceTiles = contentfulDB.getUIDataEntityDao().getByTypeName("ctaBadge")
            .map { sfUIDataItemMapper.toDomain(it) }
        return serviceTiles.mapNotNull { item ->
            if (item.title.contains("numberOfPromos")) {
                item.copy(title = placeholderRegex.replace(item.title, "xxx"))
            } else {
                if (item.title.contains("numberOfZigPoints")) {
                    item.copy(title = placeholderRegex.replace(item.title, "xxx"))
                } else if(configRepository.isAirportRideEnabled()) {
                    item
                } else {
                    return@mapNotNull null
                }
            }
        }.sortedBy { it.index }
    }

    /**
     * Maps the tile key to one of three flags and overwrites that flag with the tile's enabled
     * value. Keys that match none of the three only produce a verbose log and leave the cache
     * unchanged.
     */
    private fun handleFeatureFlags(tile: ShopFrontUIDataItem) {
        when (tile.key.findServiceTile()) {
            ContentFulServiceTiles.Taxi -> {
                featureFlags = featureFlags.copy(
                    taxiEnabled = tile.enabled
                )
            }

            ContentFulServiceTiles.AirportShuttle -> {
                featureFlags = featureFlags.copy(
                    airportShuttleEnabled = tile.enabled
                )
            }

            ContentFulServiceTiles.PromoCodes -> {
                featureFlags = featureFlags.copy(
                    promoEnabled = tile.enabled
                )
            }

            else -> Timber.v("handleFeatureFlags is not handling this ${tile.key}. PLEASE CHECK THIS")
        }
    }

    /**
     * Returns null when no group has the key. Otherwise it returns the mapped group with its child
     * items in DAO order, replacing whatever items the group mapper produced. There is no asset
     * fallback here.
     */
    override suspend fun getPromptPanelByKey(key: String): ShopFrontUIGroupItem? = withContext(Dispatchers.IO) {
        val group = contentfulDB.getUIDataGroupEntityDao().getByKey(key)
        val itemEntities = if (group == null) {
            emptyList<ShopFrontUIDataItem>()
        } else {
            contentfulDB.getUIDataEntityDao().getByParentId(group.id).map { sfUIDataItemMapper.toDomain(it) }
        }
        group?.let { sfUIGroupDataItemMapper.toDomain(it) }?.copy(items = itemEntities)
    }

    override suspend fun getRideDetailAds() = contentfulDB.getRideDetailAdsDao().get()

    /**
     * Deleting everything before inserting leaves the given entity as the only row. The reads
     * before and after exist only to feed the verbose logs.
     */
    override suspend fun saveRideDetailAds(data: RideDetailAdsEntity) {
        val dao = contentfulDB.getRideDetailAdsDao()
        val itemsBeforeSave = dao.getAll()
        Timber.tag("RideDetailAds").v(
            "Before Save: ${itemsBeforeSave.size}, ${itemsBeforeSave.joinToString(",") { it.title }}"
        )
        dao.deleteAll()
        dao.insert(data)
        val itemsAfterSave = dao.getAll()
        Timber.tag("RideDetailAds").v(
            "After Save: ${itemsAfterSave.size}, ${itemsAfterSave.joinToString(",") { it.title }}"
        )
    }

    override fun getLastUpdatedTime() = cmsPrefs.getShopFrontComponentsLastUpdatedTime()

    /**
     * Example: with 1700 stored, an incoming 1500 stores max(1500, 1700) = 1700, while an incoming
     * 1800 stores 1800.
     */
    override suspend fun saveLastUpdatedTime(timeStamp: Long) {
        // If there is no timestamp, do nothing
        if (timeStamp == 0L) return
        // Else always update only if the latest timestamp is greater than stored timestamp
        val storedTimeStamp = cmsPrefs.getShopFrontComponentsLastUpdatedTime()
        cmsPrefs.setShopFrontComponentsLastUpdatedTime(
            max(timeStamp, storedTimeStamp)
        )
    }

    override suspend fun addContainerDataList(data: List<UIGroupDataEntity>) {
        val dao = contentfulDB.getUIDataGroupEntityDao()
        // Keep the stored parent key when the incoming group has a blank one.
        val existingById = dao.deleteByIds(data.map(UIGroupDataEntity::id)).associateBy(UIGroupDataEntity::id)
        val mergedData = data.map { server ->
            val existing = existingById[server.id]
            // Example: if the stored parentKey is "home" and the incoming one is blank, the group
            // is inserted with "home". An incoming "more" stays "more", and a new id with a blank
            // key stays blank.
            if (server.parentKey.isBlank() && existing != null && existing.parentKey.isNotBlank()) {
                server.copy(parentKey = existing.parentKey)
            } else {
                server
            }
        }
        dao.insertAll(mergedData)
    }

    /**
     * Runs on the provider's IO dispatcher. It reads service tiles first only to log their count
     * and ids, then deletes item rows before group rows. Ride detail ads and preferences are left
     * intact.
     */
    override suspend fun clearAllUIData(): Unit = withContext(dispatcherProvider.io) {
        val dao = contentfulDB.getUIDataEntityDao()
        val serviceTileEntities = dao.getByTypeName("serviceTile")
        Timber.tag("ContentfulDataTag").d(
            "clearUIData start: serviceTiles=${serviceTileEntities.size}, " +
                    "ids=${serviceTileEntities.joinToString(",") { it.id }}"
        )
        contentfulDB.getUIDataEntityDao().deleteAll()
        contentfulDB.getUIDataGroupEntityDao().deleteAll()
    }

    /**
     * Fallback applies at two levels. Groups come from the asset when none are stored for this
     * parent key, and each group's items fall back separately when no stored item has its id as
     * parent, so stored groups can be paired with asset items. Each per-group fallback rereads and
     * reparses the asset.
     */
    override suspend fun loadMoreServices(groupKey: String) : Flow<List<ShopFrontUIGroupItem>> {
        var groupEntities = contentfulDB.getUIDataGroupEntityDao()
            .getByTypeAndParentKey("serviceContainer", groupKey).toList()
        if (groupEntities.isEmpty()) {
            groupEntities = getCacheContentResponseWrapper().containerList
                .filter { it.typeName == "serviceContainer" && it.parentKey == groupKey }
        }
        val groups = groupEntities.map { sfUIGroupDataItemMapper.toDomain(it) }
        Timber.tag("MoreServices").d("Loaded ${groups.size}")
        val result = mutableListOf<ShopFrontUIGroupItem>(
        )
        groups.forEachIndexed { index, group ->
            var itemEntities = contentfulDB.getUIDataEntityDao().getByParentId(group.id)
            if (itemEntities.isEmpty()) {
                itemEntities = getCacheContentResponseWrapper().uiDataList
                    .filter { it.parentID == group.id }
            }
            val serviceITems = itemEntities
                .map { sfUIDataItemMapper.toDomain(it) }
            Timber.tag("MoreServices").d("{$index} Loaded ${serviceITems.size}")
            result.add(group.copy(items = serviceITems))
        }
        return flowOf(result)
    }

    /**
     * Stored groups arrive already joined with their items; the asset fallback rebuilds the same
     * pairing by matching each item's parentID to the group id.
     */
    override suspend fun getSettingsMenu(): List<NavigationMenuGroup> = withContext(dispatcherProvider.io) {
        var groups = contentfulDB.getUIDataGroupEntityDao().getByTypeAndPage(
            typeName = "navigationMenuContainer",
            page = "settings"
        )
        if (groups.isEmpty()) {
            val response = getCacheContentResponseWrapper()
            groups = response.containerList
                .filter { it.typeName == "navigationMenuContainer" && it.page == "settings" }
                .map { groupEntity ->
                    UIGroupWithItemsEntity(
                        groupEntity,
                        response.uiDataList.filter { it.parentID == groupEntity.id }
                    )
                }
        }
        // Items are sorted by index within each group, but the groups keep the order in which the
        // DAO or the asset returned them.
        groups.map { navGroupEntity ->
            val group = navGroupEntity.group
            val items = navGroupEntity.items.sortedBy { it.index }.map {
                NavigationMenuItem(
                    it.key,
                    it.title,
                    it.enabled,
                    it.index,
                    it.action,
                    it.hasNewBadge,
                    it.analyticsEventName
                )
            }
            NavigationMenuGroup(
                group.key,
                group.title,
                group.index,
                items = items
            )
        }
    }

    /**
     * Uses only the first adStorefrontContainer group, and returns an empty list when there is
     * none. Ads keep DAO order and are not sorted.
     */
    fun getAdStorefrontItems(): List<ShopFrontUIDataItem> {
        val adStorefrontContainerEntities = contentfulDB.getUIDataGroupEntityDao()
            .getByTypeName("adStorefrontContainer").toList()
        val container = adStorefrontContainerEntities
            .map { sfUIGroupDataItemMapper.toDomain(it) }
            .firstOrNull() ?: return emptyList()

        val adEntities = contentfulDB.getUIDataEntityDao().getByParentId(container.id)

        // Filter the carousel items based on start and end date
        val carouselItems = adEntities.mapNotNull { adEntity ->
            val currentTimeMillis = System.currentTimeMillis()
            // A zero startDate skips the date check, so the ad always passes. Otherwise the ad
            // must satisfy startDate <= now <= endDate. Example: with start 100 and end 200, now
            // 150 keeps it and now 250 drops it.
            if (adEntity.startDate != 0L) {
                if (currentTimeMillis > adEntity.endDate || adEntity.startDate > currentTimeMillis) {
                    return@mapNotNull null
                }
            }
            val item = sfUIDataItemMapper.toDomain(adEntity)

            item
        }

        return carouselItems
    }

    /**
     * Maps every item the DAO returns for this parent id, without any date filter, sorting or
     * asset fallback.
     */
    fun getAllUIDataItems() =
        contentfulDB.getUIDataEntityDao().getByParentId("").map {
            sfUIDataItemMapper.toDomain(it)
        }

    /**
     * Reads and parses the bundled asset on each call with a new lenient Moshi instance. Parse
     * errors are logged and become empty lists, but a missing asset still throws from open. Of the
     * mapper's triple, second holds containers and third holds UI items; first is not used here.
     */
    private suspend fun getCacheContentResponseWrapper(): ResponseWrapper = withContext(Dispatchers.IO) {
        val defaultDataFromJson = context.assets.open("contentful_default_data.json")
            .bufferedReader().use { it.readText() }
        val moshi = Moshi.Builder().build()
        val json = try {
            val adapter = moshi.adapter(ShopFrontContentfulResponse::class.java).lenient()
            adapter.fromJson(defaultDataFromJson)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
        val data = json?.data
        val r = sfContentfulResponseMapper.mapAll(data?.toList() ?: emptyList())
        ResponseWrapper(uiDataList = r.third, containerList = r.second)
    }
}
