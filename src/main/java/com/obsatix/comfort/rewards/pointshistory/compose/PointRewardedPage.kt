/*
 * Shows the point-gain side of the points history. It passes a paged transaction list to
 * PointHistoryListView with an empty-state text and a predicate that decides, item by item, which
 * entries appear.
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
fun PointRewardedPage(
    modifier: Modifier = Modifier,
    listTransaction: LazyPagingItems<PointTransaction>
) {
    Column(modifier = modifier) {
        CdgTheme.run {
            // A single contentPadding value pads the start, end and top of the list, and the
            // bottom is left unpadded; CdgTheme.run supplies the receiver this spacing value is
            // read from.
            val spacing = spacing.contentPadding
            // An item counts as a gain if it is EARNED, ADJUSTED with positive cabPoints, or VOID
            // with subType EARNED or VOID_ADJUSTED_ADD. For example, an ADJUSTED item with
            // cabPoints 5 shows here, -5 does not, and 0 is excluded.
            PointHistoryListView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = spacing, end = spacing, top = spacing),
                transactionList = listTransaction,
                onError = {},
                emptyContent = stringResource(id = R.string.point_rewarded_empty_content),
                transactionTypeFilter = { point: PointTransaction ->
                    point.type == TransactionType.EARNED || (
                            point.type == TransactionType.ADJUSTED && point.cabPoints > 0
                            ) || (point.type == TransactionType.VOID &&
                            point.subType == TransactionSubType.EARNED) || (point.type == TransactionType.VOID &&
                            point.subType == TransactionSubType.VOID_ADJUSTED_ADD)
                }
            )
        }
    }
}
