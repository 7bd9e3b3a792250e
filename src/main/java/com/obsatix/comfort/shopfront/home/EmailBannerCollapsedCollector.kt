/*
 * Turns each profile state into one Boolean that is true when the email-verified banner shows and
 * the fragment is collapsed, and emits it downstream.
 */
package com.obsatix.comfort.shopfront.home

import com.obsatix.comfort.shopfront.home.state.UserProfileUiState
import kotlinx.coroutines.flow.FlowCollector

internal class EmailBannerCollapsedCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val fragment: ShopfrontFragment,
) : FlowCollector<T> {
    /**
     * isCollapsed is read again at each emission rather than captured once.
     */
    override suspend fun emit(value: T) =
        collector.emit((value as UserProfileUiState).showEmailVerifiedBanner && fragment.isCollapsed)
}
