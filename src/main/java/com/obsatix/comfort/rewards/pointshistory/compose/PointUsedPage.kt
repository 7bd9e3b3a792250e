/*
 * Shows the point-spending side of the points history. It passes a paged transaction list to
 * PointHistoryListView with its own empty-state text and a predicate that is the mirror of
 * PointRewardedPage's gain rule.
 */
package com.obsatix.comfort.rewards.pointshistory.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.taxi_data.local.entities.TransactionSubType
import com.ralrivio.taxi_data.local.entities.TransactionType

import com.ralrivio.taxi_data.local.entities.Transaction as PointTransaction

@Composable
fun PointUsedPage(
    modifier: Modifier = Modifier,
    listTransaction: LazyPagingItems<PointTransaction>
) {
    Column(modifier = modifier) {
        CdgTheme.run {
            // The list is padded at the start, end and top by the theme's contentPadding, matching
            // the rewarded page, and the bottom is left unpadded.
            val spacing = spacing.contentPadding
            // An item counts as spent if it is REDEEMED, ADJUSTED with negative cabPoints, or VOID
            // with subType REDEEM or VOID_ADJUSTED_DEDUCT. For example, an ADJUSTED item with
            // cabPoints -5 shows here, and one with 0 appears on neither page.
            PointHistoryListView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = spacing, end = spacing, top = spacing),
                transactionList = listTransaction,
                onError = {},
                emptyContent = stringResource(id = R.string.point_used_empty_content),
                transactionTypeFilter = { point: PointTransaction ->
                    point.type == TransactionType.REDEEMED || (
                            point.type == TransactionType.ADJUSTED && point.cabPoints < 0
                            ) || (point.type == TransactionType.VOID &&
                            point.subType == TransactionSubType.REDEEM) || (point.type == TransactionType.VOID &&
                            point.subType == TransactionSubType.VOID_ADJUSTED_DEDUCT)
                }
            )
        }
    }
}
