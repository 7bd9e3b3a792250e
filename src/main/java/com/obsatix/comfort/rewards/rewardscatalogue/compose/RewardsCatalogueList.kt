/*
 * Shows a paged list of rewards as a lazy column of point cards, adding a shimmer card while a
 * page loads and an empty box once the source has finished with no rewards. RewardsCatalogueList
 * reads the LazyPagingItems load states on every recomposition, picks at most one error message
 * and hands it to onError through an effect keyed on that text. Each loaded reward is drawn by
 * RewardsCatalogueListItem, whose tap passes the reward's id and base type up to onItemClick.
 */
package com.obsatix.comfort.rewards.rewardscatalogue.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgPointCard
import com.ralrivio.accompanist.designsystem.component.PointCardType
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.domain.Reward
import com.ralrivio.core.domain.RewardBaseType

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import coil.compose.rememberAsyncImagePainter
import timber.log.Timber
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
/**
 * Even when onItemClick is null, each card still gets a non-null onClick lambda, so cards stay
 * clickable and a tap simply does nothing.
 */
@Composable
fun RewardsCatalogueList(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    rewardList: LazyPagingItems<Reward>,
    onItemClick: ((id: String, type: RewardBaseType) -> Unit)? = null,
    onError: (message: String) -> Unit,
) {
    when {
        // All three conditions must hold, e.g. a first load that returns zero rewards with no
        // further pages; while a refresh is running or more pages may follow, the list branch is
        // used instead.
        rewardList.loadState.source.refresh is LoadState.NotLoading && rewardList.loadState.append.endOfPaginationReached && rewardList.itemCount < 1 -> {
            Box(contentAlignment = Alignment.Center) {
            }
        }

        else -> {
            // Starts empty on each recomposition, so a message exists only while an error load
            // state is still present.
            var listError = ""
            // An error is only captured once neither refresh nor append is loading. An append error
            // takes priority over a refresh error, and only one message is captured per pass.
            if (rewardList.loadState.refresh !is LoadState.Loading && rewardList.loadState.append !is LoadState.Loading) {
                when {
                    rewardList.loadState.append is LoadState.Error -> {
                        val e = rewardList.loadState.append as LoadState.Error
                        Timber.d("RewardsCatalogueList Error: " + e.error.message)
                        // When the error has no localized message, a fixed fallback text is used,
                        // so any seen error leaves listError non-empty.
                        listError = e.error.localizedMessage ?: "Station List Error"
                    }

                    rewardList.loadState.refresh is LoadState.Error -> {
                        val e = rewardList.loadState.refresh as LoadState.Error
                        Timber.d("RewardsCatalogueList Error: " + e.error.message)
                        listError = e.error.localizedMessage ?: "RewardsCatalogueList Error: "
                    }
                }
            }
            LazyColumn(
                modifier = modifier,
                state = state,
                contentPadding = PaddingValues(CdgTheme.getSpacing().listContentPadding),
                verticalArrangement = Arrangement.spacedBy(CdgTheme.getSpacing().listItemSpacing),
            ) {
                items(rewardList.itemCount) { index ->
                    val reward = rewardList[index] ?: return@items
                    RewardsCatalogueListItem(
                        reward = reward,
                        onClick = {
                            val id = reward.id
                            onItemClick?.invoke(id, reward.baseType)
                        },
                    )
                }
                // Footer for loading state
                when {
                    // Refresh is checked before append, so at most one shimmer card is added after
                    // the items even when both are loading.
                    rewardList.loadState.refresh is LoadState.Loading -> {
                        item {
                            ShimmerRewardsCatalogueCard()
                        }
                    }

                    rewardList.loadState.append is LoadState.Loading -> {
                        item {
                            ShimmerRewardsCatalogueCard()
                        }
                    }

                }
            }

            // Keyed on the message text, the effect reruns only when it changes: the same error
            // kept across recompositions reaches onError once, and it fires again only after the
            // text clears and an error returns.
            LaunchedEffect(listError) {
                if (listError.isNotEmpty()) {
                    Timber.d("")
                    onError(listError)
                }
            }
        }
    }
}

/**
 * Draws one reward as a catalogue point card: a 60 dp cropped image loaded from imageUrl, with the
 * app logo shown while loading and on failure, the reward name as label and the formatted points
 * needed in the points colour. The click is disabled when onClick is null.
 */
@Composable
fun RewardsCatalogueListItem(
    reward: Reward,
    onClick: (() -> Unit)? = null
) {
    CdgPointCard(
        modifier = Modifier.clickable(
            enabled = onClick != null,
            role = Role.Button,
            onClick = { onClick?.invoke() }
        ),
        type = PointCardType.REWARD_CATALOGUE,
        icon = {
            Image(
                painter = rememberAsyncImagePainter(
                    model = reward.imageUrl,
                    placeholder = painterResource(R.drawable.ic_cdg_zig_logo),
                    error = painterResource(R.drawable.ic_cdg_zig_logo),
                    contentScale = ContentScale.Crop
                ),
                contentDescription = "reward icon",
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .testIdTag(idTag = stringResource(id = R.string.test_id_img_reward_thumbnail)),
                contentScale = ContentScale.Crop
            )
        },
        pointIcon = { Image(painter = painterResource(id = R.drawable.ic_coin), contentDescription = "icon coin") },
        transactionLabel = reward.name,
        subtitle = null,
        pointTitle = stringResource(R.string.reward_catalogue_points_needed),
        pointValue = reward.formattedPointsNeeded,
        pointValueColor = AppColors.pointsColor
    )
}
