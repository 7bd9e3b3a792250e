/*
 * Drives the account screen's state. On creation it streams the user profile into the state and
 * loads the settings menu along with its new-feature badges. Callers can later request the
 * cancellation quota and report which menu items were selected. The menu groups are stored in
 * settingsMenu, so the badge lookup scans the same groups that are built into the state.
 */
package com.obsatix.comfort.account

import androidx.lifecycle.viewModelScope
import com.obsatix.comfort.delegate.FeatureBadgeDelegate
import com.ralrivio.auth.mapper.toUser
import com.ralrivio.cms.configuration.ShopFrontUIDelegate
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.NavigationMenuGroup
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.NavigationMenuItem
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.use_case.NgpGetProfileUseCase
import com.ralrivio.ngp.car_ride_data.use_case.GetProfileCancellationQuotaUseCase
import com.ralrivio.ngp.car_ride_ui.delegate.SettingDelegate
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class AccountViewModel(
    private val appConfigDelegate: AppConfigDelegate,
    private val shopFrontUIDelegate: ShopFrontUIDelegate,
    private val getProfileUseCase: NgpGetProfileUseCase,
    private val settingDelegate: SettingDelegate,
    private val featureBadgeDelegate: FeatureBadgeDelegate,
    private val getProfileCancellationQuotaUseCase: GetProfileCancellationQuotaUseCase,
) : BaseViewModel<AccountViewState, Unit>(), ShopFrontUIDelegate by shopFrontUIDelegate,
    FeatureBadgeDelegate by featureBadgeDelegate,
    AppConfigDelegate by appConfigDelegate {

    /**
     * Set by checkNewBadges before resolveCmsBadgeKeysToShow reads it. Until then it is empty, and
     * the badge lookup yields an empty set.
     */
    private var settingsMenu: List<NavigationMenuGroup> = emptyList()

    init {
        viewModelScope.launch {
            // Emissions whose data is null are dropped by mapNotNull, so those results leave the
            // previous user and verification flag in place.
            getProfileUseCase()
                .mapNotNull { result -> result.data }
                .collect { profile ->
                    updateState {
                        copy(
                            user = profile.toUser(isSecureModeEnabled),
                            isEmailVerified = profile.emailVerified
                        )
                    }
                }
        }
        // Runs alongside the profile collector, because each of them launches its own coroutine in
        // viewModelScope.
        checkNewBadges()
    }

    override fun initState(): AccountViewState = AccountViewState()

    fun checkNewBadges() {
        viewModelScope.launch {
            // The setting request starts before getSettingsMenu so the two loads overlap. Awaiting
            // it afterwards makes the wait roughly as long as the slower of the two.
            val settingDef = async {
                settingDelegate.getSetting()
            }

            settingsMenu = getSettingsMenu()
            val settingMenu = settingDef.await()

            // Must come after the assignment to settingsMenu, because the badge lookup reads that
            // field.
            val newBadgeKey = resolveCmsBadgeKeysToShow()
            updateState {
                copy(
                    setting = settingMenu,
                    groups = buildAccountGroups(settingsMenu, newBadgeKey),
                    isGroupsLoading = false,
                )
            }
        }
    }

    /** Checks every menu item flagged with a new badge in parallel and keeps the keys whose badge is still shown. */
    private suspend fun resolveCmsBadgeKeysToShow(): Set<String> = coroutineScope {
        // Example: of three menu items, two have hasNewBadge and one of those still has a CMS
        // badge, so the result is a set holding that one key. Each check runs in its own child
        // coroutine.
        settingsMenu
            .flatMap(NavigationMenuGroup::items)
            .filter(NavigationMenuItem::hasNewBadge)
            .map { item ->
                async { item.key.takeIf { isMenuItemBadgeShown(item) } }
            }
            .awaitAll()
            .filterNotNull()
            .toSet()
    }

    private suspend fun isMenuItemBadgeShown(item: NavigationMenuItem): Boolean =
        hasCmsBadge(item.key)

    fun fetchCancellationQuota() {
        // When the feature is off, no request is made and the quota section is hidden at once.
        if (!isCancellationFeatureEnabled) {
            updateState { withCancellationQuotaHidden() }
        } else viewModelScope.launch {
            updateState { copy(cancellationQuotaState = CancellationQuotaState.Loading) }
            val cancellationQuotaResult = getProfileCancellationQuotaUseCase()

            if (cancellationQuotaResult is Result.Success) {
                val quota = cancellationQuotaResult.data
                // A successful result with a disabled quota hides the section instead of showing a
                // count.
                if (quota.isEnabled) {
                    updateState { copy(cancellationQuotaState = CancellationQuotaState.Success(quota.quotaLeft)) }
                } else {
                    updateState { copy(cancellationQuotaState = CancellationQuotaState.Hide) }
                }
            }

            // A result carrying an exception moves the quota state from Loading to Error.
            if (cancellationQuotaResult.exceptionOrNull() != null) {
                updateState { copy(cancellationQuotaState = CancellationQuotaState.Error) }
            }
        }
    }

    private fun AccountViewState.withCancellationQuotaHidden(): AccountViewState {
        return copy(cancellationQuotaState = CancellationQuotaState.Hide)
    }

    fun onCmsItemSelected(cmsItemKey: String) {
        // Dismisses the badge through the delegate and also records the key in the state, so the
        // screen updates without re-running checkNewBadges.
        dismissCmsBadge(cmsItemKey)
        markBadgeKeySeen(cmsItemKey)
    }

    private fun markBadgeKeySeen(cmsItemKey: String) {
        updateState {
            withSeenBadgeKey(cmsItemKey)
        }
    }

    private fun AccountViewState.withSeenBadgeKey(key: String): AccountViewState {
        // Adds the key to the previously dismissed keys, so earlier selections are kept.
        return copy(dismissedBadgeKeys = dismissedBadgeKeys + key)
    }
}
