/*
 * Shows a paged activity history inside a pull-to-refresh container, plus a header row for
 * activity group sections. ActivitiesHistoryList reads the LazyPagingItems load states. When
 * loading has finished with nothing to show, it draws an empty view. Otherwise it draws one row
 * per item, then at most one footer chosen from the load states. In each row a single isShow flag
 * sets both clickability and the chevron. SectionHeader maps an ActivityGroupSection to a fixed
 * label on a coloured full-width box.
 */
package com.obsatix.comfort.activities.compose

import com.ralrivio.core.compose.LoadingView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.obsatix.comfort.activities.ActivityGroupSection
import com.obsatix.comfort.activities.GroupedActivityItemUiData
import com.obsatix.comfort.activities.helper.getSectionTestTag
import com.obsatix.comfort.activities.helper.hasAvPaidFee
import com.obsatix.comfort.activities.helper.isAutonomousVehicle
import com.obsatix.comfort.activities.helper.shouldShowItem
import com.ralrivio.accompanist.designsystem.component.list.CdgZigActivityItem
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.extension.conditional
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesViewType
import com.ralrivio.ngp.activity_data.repository.entity.ActivityEntity
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import timber.log.Timber

@Composable
fun ActivitiesHistoryList(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    onItemClick: (ActivityEntity) -> Unit,
    onPayOutstandingFee: (String, String) -> Unit,
    listActivities: LazyPagingItems<GroupedActivityItemUiData>,
    onRefresh: (() -> Unit),
    onClickRateAndTip: (ActivityEntity) -> Unit,
) {
    // Remembered so the same state object survives recomposition; it starts with refreshing false
    // and nothing in this function writes to it.
    val swipeRefreshState = remember { SwipeRefreshState(false) }
    SwipeRefresh(modifier = modifier,
        state = swipeRefreshState, onRefresh = onRefresh) {
        // The empty view needs all three checks: the paging source has finished its refresh, no
        // more pages can be appended, and the count is zero. For example, refresh NotLoading with
        // end reached and 0 items gives the empty view. A count of 0 while append has not reached
        // the end still takes the list branch, where the load-state footer can show.
        if (listActivities.loadState.source.refresh is LoadState.NotLoading && listActivities.loadState.append.endOfPaginationReached && listActivities.itemCount < 1) {
            ActivitiesEmptyView(modifier, selectedView = ActivitiesViewType.HISTORY)
        } else {
            LazyColumn(modifier = modifier.fillMaxSize(), state = state) {
                // Keys join the entity id and the ui booking id with a plus sign, so id 42 and
                // booking B1 give "42+B1". A null entity gives "null+B1".
                items(
                    count = listActivities.itemCount,
                    key = listActivities.itemKey { "${it.activityEntityData?.id}+${it.activityUiData.bookingId}" }
                ) { index ->
                    val itemData = listActivities[index]
                    // Indexing the paging items can return null, for example for a placeholder,
                    // and such a slot draws nothing.
                    itemData?.let { item ->
                        // Autonomous-vehicle items depend on the paid fee, others on the item's own state
                        val isShow: Boolean = item.activityEntityData?.isAutonomousVehicle().orFalse()
                            .let { if (it) item.activityEntityData?.hasAvPaidFee().orFalse() else item.activityUiData.shouldShowItem() }
                        // The same isShow value feeds both the click modifier and showChevron, so
                        // a row shows a chevron only when it can be tapped. With the ifFalse
                        // branch returning the modifier unchanged, a hidden row has no click
                        // handler.
                        Column(
                            modifier = Modifier.conditional(
                                condition = isShow,
                                ifTrue = {
                                    clickableNoEffect {
                                        // If the row has no entity data, the click returns from
                                        // the lambda without calling onItemClick.
                                        onItemClick.invoke(item.activityEntityData ?: return@clickableNoEffect)
                                    }
                                },
                                ifFalse = { this },
                            ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Spacer(
                                modifier = Modifier.height(MaterialTheme.getSpacing().itemSpacing)
                            )
                            // onPayClick passes the fee id through toString, so a null receiver
                            // becomes the text "null". onActionClick only fires when entity data
                            // exists.
                            CdgZigActivityItem(
                                modifier = Modifier.padding(horizontal = MaterialTheme.getSpacing().itemSpacing),
                                item = item.activityUiData, showBadge = true, showChevron = isShow,
                                onPayClick = {
                                    onPayOutstandingFee.invoke(
                                        item.activityEntityData?.data?.additionalFeeId.toString(),
                                        item.activityUiData.bookingId
                                    )
                                },
                                onActionClick = { item.activityEntityData?.let { onClickRateAndTip.invoke(it) } }
                            )
                            Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().itemSpacing))
                            HorizontalDivider(
                                modifier = Modifier,
                                thickness = 1.dp,
                                color = CdgZigColorTokens.dividerColor
                            )
                        }
                    }
                }
                when {
                    // The when picks only the first matching branch, so a loading refresh wins
                    // over any append state and at most one footer item is added.
                    listActivities.loadState.refresh is LoadState.Loading -> {
                        item {
                            LoadingView(modifier = Modifier.fillParentMaxWidth())
                        }
                    }

                    // Shown while the next page loads, after the rows already drawn.
                    listActivities.loadState.append is LoadState.Loading -> {
                        item {
                            LoadingView(modifier = Modifier.fillMaxSize())
                        }
                    }

                    // An append error is only logged; no row is added, so the list simply ends at
                    // the last loaded item.
                    listActivities.loadState.append is LoadState.Error -> {
                        val error = listActivities.loadState.append as LoadState.Error
                        Timber.d("ActivitiesList Error: ${error.error.message}")
                    }

                    // A refresh error that the branches above did not catch logs the message and
                    // adds the empty view as a row after any existing items.
                    listActivities.loadState.refresh is LoadState.Error -> {
                        val error = listActivities.loadState.refresh as LoadState.Error
                        Timber.d("ActivitiesList Error: ${error.error.message}")
                        item {
                            ActivitiesEmptyView(
                                modifier.fillParentMaxWidth(),
                                selectedView = ActivitiesViewType.HISTORY
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun SectionHeader(
    modifier: Modifier = Modifier,
    section: ActivityGroupSection,
) {

    // This is a when expression with no else, so all four listed constants must be covered. A new
    // ActivityGroupSection constant would stop this from compiling until a label is added.
    val textRes = when (section) {
        ActivityGroupSection.UNKNOWN -> "Unknown"
        ActivityGroupSection.CURRENT -> "Current"
        ActivityGroupSection.ADVANCE -> "Advance Booking"
        ActivityGroupSection.UPCOMING -> "Upcoming"
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(CdgZigColor.color24),
        contentAlignment = Alignment.TopStart
    ) {
        // The caller's modifier, with the section test tag, is applied to the Text rather than the
        // Box. The Box always fills the width with its fixed background.
        Text(
            text = textRes,
            modifier = modifier.testIdTag(section.getSectionTestTag()),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.titleLarge
        )
    }
}
