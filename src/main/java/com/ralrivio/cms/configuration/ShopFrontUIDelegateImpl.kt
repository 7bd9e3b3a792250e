/*
 * Keeps the shop-front screen state in StateFlows filled from CmsRepository, and exposes each one
 * through an overridden property. loadHomeScreen fills the home groups, the feature-flag cache and
 * the seasonal tile. genericData is derived from the home groups, and loadMoreServices fills the
 * services list. Each load that can repeat cancels its previous Job before launching in the shared
 * scope. The location-prompt check compares the current time against a timestamp held only in
 * memory.
 */
package com.ralrivio.cms.configuration

import com.ralrivio.cms.configuration.data.cache.CMSFeatureFlagCache
import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.cms.configuration.data.mapper.ShopfrontMapper
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIGroupItem
import com.ralrivio.cms.configuration.domain.contentful.ServiceGroup
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontSeasonalTile
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.findGroupItemByTypeName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class ShopFrontUIDelegateImpl(
    private val repository: CmsRepository,
    private val scope: CoroutineScope
) : ShopFrontUIDelegate {
    /**
     * Starting at 0 makes checkIfNeedShowLocationPrompt return true until a dismissal time is
     * recorded.
     */
    private var lastDismissedLocationPromptTime: Long = 0
    private val homeUIMutableData = MutableStateFlow<List<ShopFrontUIGroupItem>>(listOf())
    override val homeUIData = homeUIMutableData
    /**
     * Null until a home list arrives that contains a genericGroupContainer group; Lazily starts
     * collecting at the first subscriber and then keeps running for the life of scope.
     */
    override val genericData = homeUIData.map { data ->
        data.findGroupItemByTypeName("genericGroupContainer")?.items
    }.stateIn(scope, SharingStarted.Lazily, null)

    private val moreServicesMutableList = MutableStateFlow<List<ServiceGroup>>(listOf())
    /**
     * These handles let a repeated load cancel its earlier collector, so only one collector of
     * each kind writes to its state.
     */
    private var moreServicesJob: Job? = null
    private var homeScreenJob: Job? = null
    private var cmsFeatureFlagJob: Job? = null
    override val moreServicesList = moreServicesMutableList

    private val cmsFeatureFlagMutableData = MutableStateFlow(null as CMSFeatureFlagCache?)
    override val cmsFeatureFlagData = cmsFeatureFlagMutableData

    private val seasonalTileMutableData = MutableStateFlow<ShopFrontSeasonalTile?>(null)
    override val seasonalTile = seasonalTileMutableData

    // Prompt again once more than a week has passed since the last dismissal
    override fun checkIfNeedShowLocationPrompt(): Boolean =
        System.currentTimeMillis() - lastDismissedLocationPromptTime > 7 * 24 * 60 * 60 * 1000

    /**
     * The panel type string is passed straight through as the repository lookup key.
     */
    override suspend fun getPromptPanel(promptPanelType: String): ShopFrontUIGroupItem? =
        repository.getStringByKey(promptPanelType)

    override suspend fun getSettingsMenu() = repository.getSettingsMenu()

    override fun loadHomeScreen() {
        Timber.tag("SF_CMS").d("loadHomeScreen got called")
        // A newer load replaces the one in progress, so an older read never lands after it.
        homeScreenJob?.cancel()
        homeScreenJob = scope.launch {
            // collectLatest cancels unfinished handling of an emission when a newer list arrives.
            repository.getShopFrontComponents().collectLatest {
                Timber.tag("SF_CMS").d("loadHomeScreen collected")
                // Logs only; each item's id, title, type and sizes are written out for debugging.
                it.forEach { data ->
                    data.items.forEach { item ->
                        val message = item.id + " " + item.title + " " + item.typeName + "x" +
                                item.width + "x" + item.height + "x" + item.weight
                        Timber.tag("SF_CMS").d(message)
                    }
                }
                // Runs on every emission of the components flow, replacing the previous
                // feature-flag collector each time.
                loadCmsFeatureFlagToggles()
                homeUIMutableData.value = it
            }
        }
        // One-shot read that is never cancelled, so two quick loads can both write the seasonal
        // tile.
        scope.launch {
            seasonalTileMutableData.value = repository.getWhatsNew()
        }
    }

    /**
     * Returns as soon as the collector is launched, without waiting for any data.
     */
    override suspend fun loadMoreServices(input: String) {
        moreServicesJob?.cancel()
        moreServicesJob = scope.launch {
            repository.loadMoreServices(input).collectLatest {
                // The lambda's input shadows the function parameter and refers to each emitted
                // repository item.
                moreServicesMutableList.value = it.map { input ->
                    ShopfrontMapper.toServiceGroup(input)
                }
            }
        }
    }

    /**
     * Expects epoch milliseconds, so with a dismissal at time t the prompt returns once the
     * current time exceeds t + 604,800,000.
     */
    override fun updateLastDismissedLocationPromptTime(time: Long) {
        lastDismissedLocationPromptTime = time
    }

    private fun loadCmsFeatureFlagToggles() {
        cmsFeatureFlagJob?.cancel()
        cmsFeatureFlagJob = scope.launch {
            // Each ride-detail-ads emission is stored as the CMS feature-flag cache.
            repository.observeRideDetailAds().collectLatest {
                Timber.tag("CMS_FEATUREFLAG").d("cms feature flags $it")
                cmsFeatureFlagMutableData.value = it
            }
        }
    }
}
