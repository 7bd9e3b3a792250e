package com.obsatix.comfort.rewards.myrewards

import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import com.ralrivio.core.domain.Reward
import com.ralrivio.core.domain.RewardStatus
import com.google.accompanist.pager.PagerScope

/**
 * items, items1 and items2 back the VALID, USED and EXPIRED pages, in that order.
 */
class PageComposable(
    private val tabs: List<Pair<RewardStatus, String>>,
    private val fragment: MyRewardsFragment,
    private val items: LazyPagingItems<Reward>,
    private val items1: LazyPagingItems<Reward>,
    private val items2: LazyPagingItems<Reward>,
) : @Composable PagerScope.(Int) -> Unit {

    @Composable
    override fun invoke(p1: PagerScope, p2: Int) {
        composePage(p1, p2)
    }

    @Composable
    fun composePage(pager: PagerScope, page: Int) {
        // page indexes straight into tabs, so an out-of-range page throws. Statuses other than
        // these three render nothing.
        when (tabs[page].e()) { // Determines the status of the current tab
            RewardStatus.VALID -> fragment.callRewardsList(
                pagerItems = items,
                emptyState = ComposeEmptyState(fragment), // Rendered when the list of valid rewards is empty
            )

            RewardStatus.USED -> fragment.callRewardsList(
                pagerItems = items1,
                emptyState = ComposeEmptyStateUsed(fragment), // Rendered when the list of used rewards is empty
            )

            RewardStatus.EXPIRED -> fragment.callRewardsList(
                pagerItems = items2,
                emptyState = ComposeExpiredEmptyState(fragment), // Rendered when the list of expired rewards is empty
            )

            else -> Unit
        }
    }
}
