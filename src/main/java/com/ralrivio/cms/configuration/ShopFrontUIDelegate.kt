package com.ralrivio.cms.configuration

import kotlinx.coroutines.flow.StateFlow

interface ShopFrontUIDelegate {
    /**
     * These three flows may hold null. seasonalTile and cmsFeatureFlagData always hold a result,
     * though seasonalTile's component may be null.
     */
    val homeUIData: StateFlow<ShopFrontUIResult<HomeUIComponents>?>
    val genericData: StateFlow<ShopFrontUIResult<List<UIComponent>>?>
    val seasonalTile: StateFlow<ShopFrontUIResult<UIComponent?>>
    val cmsFeatureFlagData: StateFlow<ShopFrontUIResult<CmsFeatureFlag>>
    val moreServicesList: StateFlow<ShopFrontUIResult<List<GroupedService>>?>

    fun loadHomeScreen()

    suspend fun getPromptPanel(key: String): ShopFrontUIResult<UIComponent.PromptPanel>

    suspend fun getSettingsMenu(): ShopFrontUIResult<List<UIComponent>>

    suspend fun loadMoreServices(groupKey: String): ShopFrontUIResult<List<UIComponent>>

    fun checkIfNeedShowLocationPrompt(): Boolean

    fun updateLastDismissedLocationPromptTime(timestamp: Long)
}
