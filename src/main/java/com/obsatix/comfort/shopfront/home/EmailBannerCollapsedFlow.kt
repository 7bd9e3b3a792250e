/*
 * Wraps a profile state flow as a Boolean flow. Each collection subscribes upstream through a
 * fresh EmailBannerCollapsedCollector, which does the mapping.
 */
package com.obsatix.comfort.shopfront.home

import com.obsatix.comfort.shopfront.home.state.UserProfileUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EmailBannerCollapsedFlow(
    private val flow: Flow<UserProfileUiState>,
    private val fragment: ShopfrontFragment,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(EmailBannerCollapsedCollector(collector, fragment))
    }
}
