/*
 * Renders a paged, filtered history of point transactions as a month-grouped list in Jetpack
 * Compose. PointHistoryListView reads the paging load state to choose between an empty view, the
 * list and error reporting. It filters the loaded items with the caller's predicate, groups them
 * by month and year through getMonth, and draws each group under a sticky HeaderView with one
 * PointHistoryListItem per transaction. PointHistoryListItem picks a label and an icon from the
 * transaction's type, subtype and store and hands them to a shared point card. Load failures are
 * logged and passed to the caller through onError.
 */
package com.obsatix.comfort.rewards.pointshistory.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import coil.compose.rememberAsyncImagePainter

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgPointCard
import com.ralrivio.accompanist.designsystem.component.PointCardType
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.taxi_data.local.entities.TransactionStore
import com.ralrivio.taxi_data.local.entities.TransactionSubType
import com.ralrivio.taxi_data.local.entities.TransactionType

import java.time.format.TextStyle
import java.util.Locale

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import timber.log.Timber
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import com.ralrivio.taxi_data.local.entities.Transaction as PointTransaction
import java.time.OffsetDateTime

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PointHistoryListView(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    transactionList: LazyPagingItems<PointTransaction>,
    transactionTypeFilter: (PointTransaction) -> Boolean,
    emptyContent: String,
    onError: (String) -> Unit
) {
    // First empty case: the source's refresh has finished, appends have reached the end of
    // pagination and not a single item was loaded, so there is nothing to filter.
    if (transactionList.loadState.source.refresh is LoadState.NotLoading && transactionList.loadState.append.endOfPaginationReached && transactionList.itemCount < 1) {
        EmptyView(modifier, emptyContent)
    } else {

        // Loading takes priority, so a load in progress clears the message. Otherwise an append
        // error is reported before a refresh error, with fixed text used when the exception has no
        // localized message.
        var errorMessage = when {
            transactionList.loadState.refresh is LoadState.Loading || transactionList.loadState.append is LoadState.Loading -> ""
            transactionList.loadState.append is LoadState.Error -> (transactionList.loadState.append as LoadState.Error).error.localizedMessage ?: "Station List Error"
            transactionList.loadState.refresh is LoadState.Error -> (transactionList.loadState.refresh as LoadState.Error).error.localizedMessage ?: "PointRewardedListView Error: "
            else -> ""
        }
        // Only loaded items, without placeholders, go through the caller's filter. The result
        // drives both the second empty check and the grouping below.
        val pointTransactionList = transactionList.itemSnapshotList.items.filter { transaction -> transactionTypeFilter.invoke(transaction) }
        // Second empty case: refresh is not running and either no item is loaded or the filter
        // rejected every loaded item.
        if (pointTransactionList.isEmpty() && transactionList.loadState.refresh is LoadState.NotLoading) {
            EmptyView(modifier, emptyContent)
        } else {
            LazyColumn(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(CdgTheme.spacing.size4),
                contentPadding = PaddingValues(bottom = CdgTheme.spacing.bottomPadding),
                state = state
            ) {
                // groupBy keeps keys in order of first appearance, and each key pairs the month
                // with the year. March 2024 and March 2023 therefore become two groups, both
                // headed March. Dates that are absent or unparsable get the key (January, null),
                // which keeps them apart from real January entries.
                pointTransactionList.groupBy { item ->
                    item.getMonth() to item.datetime?.let { runCatching { OffsetDateTime.parse(it).year }.getOrNull() }
                }.forEach { (key, value) ->
                    stickyHeader {
                        // Only the month name is shown, and the year serves just to split groups.
                        HeaderView(key.first)
                    }
                    items(value.size) { index ->
                        PointHistoryListItem(transaction = value[index])
                    }
                }
                // Reading the last index reports an access to the pager so the next page can load.
                item {
                    // This row emits no UI, and when no items exist nothing is read.
                    if (transactionList.itemCount > 0) transactionList[transactionList.itemCount - 1]
                }
                when{
                    // A spinner row goes after all groups while the first page or a further page
                    // loads. Refresh is checked first, so at most one spinner is added.
                    transactionList.loadState.refresh is LoadState.Loading -> {
                        item {
                            CircularProgressIndicator()
                        }
                    }
                    transactionList.loadState.append is LoadState.Loading -> {
                        item {
                            CircularProgressIndicator()
                        }
                    }

                    // Logs the failure and sets the same message that the earlier when block chose
                    // for this load state.
                    transactionList.loadState.append is LoadState.Error -> {
                        Timber.e("PointRewardedListView Error: "+(transactionList.loadState.append as LoadState.Error).error.message)
                        errorMessage = (transactionList.loadState.append as LoadState.Error).error.localizedMessage ?: "Station List Error"

                    }

                    // Reached only when no load is running and append has not failed.
                    transactionList.loadState.refresh is  LoadState.Error -> {
                        Timber.e("PointRewardedListView Error: "+(transactionList.loadState.refresh as LoadState.Error).error.message)
                        errorMessage = (transactionList.loadState.refresh as LoadState.Error).error.localizedMessage ?: "PointRewardedListView Error: "
                    }


                }

            }

        }
        // errorMessage is non-empty only when a load has failed and no load is in progress.
        if(errorMessage.isNotEmpty()) {
            Timber.e("")
            // The callback runs from composition, so it may fire again on each recomposition while
            // the error state lasts.
            onError.invoke(errorMessage)
        }

    }
}
@Composable
private fun EmptyView(modifier: Modifier, text: String) {
    // Bottom padding of banner_height shrinks the area in which the image and text are centered.
    Column(modifier = modifier.padding(bottom = dimensionResource(id = R.dimen.banner_height)), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(id = R.drawable.cdg_img_cabrewards_empty_transaction), contentDescription = "Empty")
        Spacer(modifier = Modifier.height(CdgTheme.spacing.size8))
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .testId(stringResource(id = R.string.test_id_lbl_no_points_used)),
            color = AppColors.grey,
            textAlign = TextAlign.Center,
            style = AppTypography.body1
        )
    }
}

@Composable
fun HeaderView(header: String) {
    // The transparent background lets rows that scroll under the sticky header stay visible.
    Text(
        text = header,
        modifier = Modifier
            .fillMaxWidth()
            .background(color =  AppColors.transparent),
        color = AppColors.primary,
        style = AppTypography.header
    )

}

@Composable
fun PointHistoryListItem(
    transaction: PointTransaction
) {
    // Default icon, replaced only in the store branch and the redeemed branch.
    var storeIcon = TransactionStore.NONE.icon
    // Label priority runs as follows: adjusted type, then bonus subtype, then a store other than
    // NONE. When the subtype is NONE, a redeemed type or else the plain description is used; any
    // other subtype uses its label. A null store differs from NONE, so it takes the store branch
    // with the default icon and an empty label.
    val storeName = if (transaction.type == TransactionType.ADJUSTED) {
        stringResource(id = R.string.adjusted_zigPoints)
    } else if (transaction.subType == TransactionSubType.BONUS) {
        transaction.subType?.label ?: ""
    } else if (transaction.store != TransactionStore.NONE) {
        storeIcon = transaction.store?.icon ?: TransactionStore.NONE.icon
        transaction.store?.desc ?: ""
    } else {
        if (transaction.subType == TransactionSubType.NONE) {
            if (transaction.type == TransactionType.REDEEMED) {
                storeIcon = R.drawable.zig_rewards
                stringResource(id = R.string.point_history_rewards_type)
            } else {
                transaction.description
            }
        } else {
            transaction.subType?.label ?: ""
        }
    }
    // The model is a drawable resource id, and the same id serves as placeholder and error image,
    // so that icon shows whether the load succeeds or fails.
    val painter = rememberAsyncImagePainter(
        model = storeIcon,
        placeholder = painterResource(storeIcon),
        error = painterResource(storeIcon)
    )
    // The point value is the number followed by the unit string. For example, -50 shows as -50
    // plus the pts text in the error color, while zero and positive values are green.
    CdgPointCard(modifier = Modifier,
        type = PointCardType.POINT_HISTORY,
        icon = {
            Image(
                modifier = Modifier.size(dimensionResource(id = R.dimen.point_history_icon_size)),
                painter = painter,
                contentDescription = "icon"
            )
        },
        transactionLabel = storeName,
        subtitle = transaction.datetime,
        pointTitle = stringResource(id = R.string.zig_point_unit),
        pointValue = transaction.cabPoints.toString() + " " + stringResource(
            id = R.string.zig_point_unit_pts
        ),
        pointValueColor = if(transaction.cabPoints<0){ AppColors.ERROR} else{ AppColors.GREEN},
        pointIcon = {
        },
    )
}

// Full English month name of the transaction, used to group the list; "January" when no date is set.
fun PointTransaction.getMonth(): String {
    // A date string that fails to parse also yields January. Locale.ENGLISH keeps the month name
    // in English regardless of the device language.
    return datetime?.let { runCatching { OffsetDateTime.parse(it) }.getOrNull() }?.month?.getDisplayName(TextStyle.FULL, Locale.ENGLISH) ?: "January"
}
