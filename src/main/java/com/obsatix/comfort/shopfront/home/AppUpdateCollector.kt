/*
 * Collects in-app update configs from the shopfront view model and shows the update prompt, with
 * one callback opening the store listing and the other snoozing the optional update.
 */
package com.obsatix.comfort.shopfront.home

import com.ralrivio.core.provider.NavigationProvider
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectAppUpdate(fragment: ShopfrontFragment) {
    fragment.viewModelFor.inAppUpdate.collectLatest { appUpdateConfig ->
        val context = fragment.context ?: return@collectLatest
        // A null config shows no prompt.
        appUpdateConfig ?: return@collectLatest
        fragment.inAppUpdateViewHelper.show(
            context,
            fragment.childFragmentManager,
            appUpdateConfig,
            {
                (fragment.activity as? NavigationProvider)?.openPlayStore("com.obsatix.comfort")
            },
            {
                fragment.viewModelFor.snoozeOptionalUpdate()
            })
    }
}
