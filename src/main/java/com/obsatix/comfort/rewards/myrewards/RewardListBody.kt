/*
 * Renders a paged reward list in a LazyColumn, turning each reward's status into a date caption
 * and redeem or details actions. renderList builds the column through buildList, which adds an
 * empty-state footer, one row per loaded item, and a loading placeholder or error message
 * depending on the load states. buildList writes errors into the shared holder, and renderList
 * logs and forwards them.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.obsatix.comfort.R
import com.ralrivio.core.domain.Reward
import com.ralrivio.core.domain.RewardStatus
import kotlin.jvm.internal.Ref
import unnamed.GlobalNavigator
import unnamed.Logger
import unnamed.RewardListPlaceholders
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
/**
 * The error holder is mutable, so once it is set, every later renderList call reports it again
 * until its element is replaced.
 */
class RewardListBody(
    private val rewards: LazyPagingItems<Reward>,
    private val listState: LazyListState,
    private val error: Ref.ObjectRef<String>,
    private val onError: (String) -> Unit,
    private val loadState: CombinedLoadStates,
    private val footer: @Composable () -> Unit,
    private val spacing: SpacingTokens,
    private val fragment: MyRewardsFragment,
) {
    @Composable
    fun renderList() {
        // Loaded items without placeholders; the row builder takes its count and keys from these
        // indices.
        val rewardItems = rewards.itemSnapshotList.items

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ) {
            buildList(
                loadState = loadState,
                rewards = rewards,
                rewardItems = rewardItems,
                error = error,
                footer = footer,
                spacing = spacing,
                fragment = fragment,
            )
        }

        // A non-empty message, whether new or left from an earlier pass, is logged and forwarded;
        // null and empty are ignored.
        if (error.element.isNullOrEmpty().not()) {
            Logger.applicationScope.log("My RewardList Error: ${error.element}")
            onError(error.element)
        }

    }

    private fun LazyListScope.buildList(
        loadState: CombinedLoadStates,
        rewards: LazyPagingItems<Reward>,
        rewardItems: List<Reward>,
        error: Ref.ObjectRef<String>,
        footer: @Composable () -> Unit,
        spacing: SpacingTokens,
        fragment: MyRewardsFragment,
    ) {
        // Show the footer once paging has finished without any rewards.
        if (loadState.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && rewards.itemCount == 0) {
            item {
                Box(modifier = Modifier.fillParentMaxWidth()) {
                    footer()
                }
            }
        }

        // Rows are keyed by reward id, so ids must be unique, since LazyColumn rejects repeated
        // keys; a null contentType puts all rows in one reuse group.
        items(
            count = rewardItems.size,
            key = { index -> rewardItems[index].id },
            contentType = { null }
        ) { index ->
            val reward = rewards[rewards.itemSnapshotList.placeholdersBefore + index] ?: rewardItems[index]

            // EXPIRED and VALID give an empty caption when their date is missing, USED always
            // appends friendlyUsedOn, and any other status gets no caption.
            val expiryText = when {
                reward.status == RewardStatus.EXPIRED.value -> {
                    if (reward.friendlyExpiryDateTime.isNullOrEmpty()) ""
                    else stringResource(R.string.reward_details_expire_on) + ": " + reward.friendlyExpiryDateTime
                }

                reward.status == RewardStatus.USED.value -> {
                    stringResource(R.string.reward_details_used_on) + ": " + reward.friendlyUsedOn
                }

                reward.status == RewardStatus.VALID.value -> {
                    if (reward.friendlyExpiryDate.isNullOrEmpty()) ""
                    else stringResource(R.string.reward_details_validity) + ": " + reward.friendlyExpiryDate
                }
                else -> ""
            }

            // Only VALID rewards act: redeem sends a Redeem event and details opens the reward by
            // id and base type; every other status gets a no-op redeem, no details action and
            // isUnavailable set.
            MyRewardsFragment.callRewardItem(
                fragment = fragment,
                padding = PaddingValues(spacing.horizontalPadding(), 5.dp),
                name = reward.name,
                expiryDate = expiryText,
                imageUrl = reward.imageUrl,
                onRedeem = {
                    if (reward.status == RewardStatus.VALID.value) MyRewardsFragment.accessRewardsViewModel(fragment).send(
                        RewardsEvent.Redeem(reward)
                    )
                },
                onDetails = if (reward.status == RewardStatus.VALID.value) {
                    {
                        GlobalNavigator.navigateToRewardDetail(
                            navigator = MyRewardsFragment.accessNavigator(fragment),
                            rewardId = reward.id,
                            baseType = reward.baseType.desc
                        )
                    }
                } else null,

                isUnavailable = reward.status != RewardStatus.VALID.value,
                isExpired = reward.status == RewardStatus.EXPIRED.value
            )
        }

        when {
            // At most one branch runs; while a refresh loads, the full placeholder appears only
            // with no items, and the append and error branches are skipped even when items exist.
            loadState.refresh is LoadState.Loading -> when {
                rewardItems.isEmpty() -> item { RewardListPlaceholders.Loading() }
            }

            loadState.append is LoadState.Loading -> item { RewardListPlaceholders.AppendLoading() }

            // An append error is checked before a refresh error; a null localizedMessage falls
            // back to fixed text before it is stored.
            loadState.append is LoadState.Error -> {
                Logger.applicationScope.log("MyRewardList Error: ${(loadState.append as LoadState.Error).error.message}")
                error.element =
                    (loadState.append as LoadState.Error).error.localizedMessage ?: "Station List Error"
            }

            loadState.refresh is LoadState.Error -> {
                Logger.applicationScope.log("My RewardList Error: ${(loadState.refresh as LoadState.Error).error.message}")
                error.element =
                    (loadState.refresh as LoadState.Error).error.localizedMessage ?: "MyRewardList Error: "
            }
        }
    }
}
