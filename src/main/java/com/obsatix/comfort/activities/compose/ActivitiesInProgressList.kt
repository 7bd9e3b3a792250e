/*
 * Renders the in-progress activities as a pull-to-refresh list driven by an ActivitiesViewState.
 * The view state's list state and list contents choose between the empty view and a LazyColumn.
 * Inside the column, items are walked in order, and a sticky section header is emitted whenever
 * the section differs from the previous item's. Each row forwards its entity to onItemClick, and a
 * loading row is appended while the state is LOADING.
 */
package com.obsatix.comfort.activities.compose

import com.ralrivio.core.compose.LoadingView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.activities.ActivitiesViewState
import com.obsatix.comfort.activities.ActivityGroupSection
import com.obsatix.comfort.activities.ActivityState
import com.obsatix.comfort.activities.helper.shouldShowItem
import com.ralrivio.accompanist.designsystem.component.list.CdgZigActivityItem
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.clickableWithEffect as clickableWithRole
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens
import com.ralrivio.core.util.extension.conditional
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesViewType
import com.ralrivio.ngp.activity_data.repository.entity.ActivityEntity
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import timber.log.Timber

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ActivitiesInProgressList(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    onItemClick: (ActivityEntity) -> Unit,
    viewState: ActivitiesViewState,
    onRefresh: () -> Unit
) {
    // The refresh state is remembered across recompositions and starts as not refreshing; nothing
    // in this function sets it to true.
    val refreshState = remember {
        SwipeRefreshState(false)
    }

    // A pull only calls onRefresh; reloading the data and pushing a new viewState is left to the
    // caller.
    SwipeRefresh(
        state = refreshState,
        onRefresh = {
            onRefresh()
        }, modifier = modifier
    ) {
        // The empty view appears for a successful but empty list, or for any error even if earlier
        // items exist; LOADING with an empty list falls through to the column, which then holds
        // only the loading row.
        if ((viewState.inProgressList.isEmpty() && viewState.listState == ActivityState.SUCCESS) || viewState.listState == ActivityState.ERROR) {
            ActivitiesEmptyView(modifier = modifier, selectedView = ActivitiesViewType.IN_PROGRESS)
        } else {
            LazyColumn(
                modifier = modifier.fillMaxSize(),
                state = state
            ) {
                // Starting from UNKNOWN means the first item gets a header unless its own section
                // is UNKNOWN. Headers follow changes between neighbours, so a section that
                // reappears later gets a second header.
                var prevItem: ActivityGroupSection = ActivityGroupSection.UNKNOWN
                for (index in viewState.inProgressList.indices) {
                    // The index is always within bounds here, so the null skip never fires for an
                    // in-range list.
                    val item = viewState.inProgressList.getOrNull(index) ?: continue

                    if (item.section != prevItem) {
                        prevItem = item.section

                        stickyHeader {
                            SectionHeader(
                                modifier = Modifier
                                    .padding(horizontal = MaterialTheme.getSpacing().medium)
                                    .padding(top = MaterialTheme.getSpacing().large),
                                section = item.section
                            )
                        }
                    }

                    item {
                        Column(
                            modifier = Modifier.conditional(
                                item.activityUiData.shouldShowItem(),
                                {
                                    // A tap reaches onItemClick only when the row passes
                                    // shouldShowItem and has entity data; otherwise the Column has
                                    // no click handling.
                                    clickableWithRole(onClick = {
                                        item.activityEntityData?.let { onItemClick(it) }
                                    })
                                },
                                { this }
                            )
                        ) {
                            Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().medium))

                            // This logs every time the row is composed, not just once per item.
                            Timber.d("$index -> $item \n\n")

                            CdgZigActivityItem(
                                Modifier.padding(horizontal = MaterialTheme.getSpacing().medium),
                                item.activityUiData,
                                true,
                                item.activityUiData.shouldShowItem()
                            )

                            Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().medium))

                            // No divider after the last item, also counting only the items that are neither scheduled nor advance trips
                            val listWithoutScheduled = viewState.inProgressList.filter {
                                it.activityEntityData?.status != "Scheduled" &&
                                    it.activityEntityData?.data?.tripType != "ADVANCE"
                            }
                            // The row is last if it ends the full list, or if its index equals the
                            // filtered count minus one. Example: with 5 items, 2 of them
                            // scheduled, the filtered count is 3, so the rows at index 2 and index
                            // 4 both get no divider.
                            val isLastItem =
                                index == viewState.inProgressList.size - 1 || index == listWithoutScheduled.size - 1

                            if (!isLastItem) {
                                Divider(Modifier, 1.dp, CdgZigColorTokens.divider)
                            }
                        }
                    }
                }

                // The loading row is added after any existing items, so already-loaded rows stay
                // visible beneath the spinner.
                if (viewState.listState == ActivityState.LOADING) {
                    item {
                        LoadingView(modifier = Modifier.fillParentMaxWidth())
                    }
                }
            }
        }
    }
}
