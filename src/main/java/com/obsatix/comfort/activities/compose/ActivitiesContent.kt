/*
 * Lays out the activities screen as one column: a tab row for the view type, a horizontally
 * scrollable filter row, then either the paged history list with a month picker above it or the
 * in-progress list. Which branch shows depends only on selectedView.isHistory(). The tab index,
 * filter, month and list scroll states all come in from the caller, so the composable holds no
 * selection state of its own. Every user action goes back out through the callbacks.
 */
package com.obsatix.comfort.activities.compose

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.collectAsLazyPagingItems
import com.obsatix.comfort.activities.ActivitiesViewState
import com.ralrivio.accompanist.designsystem.component.CdgZigTabRowV2
import com.ralrivio.accompanist.designsystem.component.CdgZigTabV2TileData
import com.ralrivio.ngp.activity_data.repository.entity.ActivityEntity
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesFilterType
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesViewType
import com.ralrivio.ngp.activity_data.util.ActivitiesUtils
import java.time.Month

/**
 * The two LazyListState parameters are hoisted so each list keeps its own scroll position.
 * Switching tabs removes one list from composition, and it still returns to where it was when
 * shown again.
 */
@Composable
fun ActivitiesContent(
    modifier: Modifier = Modifier,
    tabList: List<CdgZigTabV2TileData>,
    state: ActivitiesViewState,
    inProgressListState: LazyListState,
    historyListState: LazyListState,
    selectedView: ActivitiesViewType,
    filters: List<ActivitiesFilterType>,
    selectedFilterTab: ActivitiesFilterType,
    selectedMonth: Month,
    onTabClick: (Int) -> Unit,
    onActivityItemClicked: (ActivityEntity) -> Unit,
    onPayOutstandingFee: (String, String) -> Unit,
    onRefreshData: () -> Unit,
    onFilterSelected: (ActivitiesFilterType) -> Unit,
    onMonthYearPicked: (Month, String) -> Unit,
    onClickRateAndTip: (ActivityEntity) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The highlighted tab is selectedView's enum ordinal, so tabList must be ordered like
        // ActivitiesViewType. For example, the second tile is highlighted only when selectedView
        // has ordinal 1. A click reports only the raw index, and the caller maps it back to a view
        // type.
        CdgZigTabRowV2(
            tabV2TileList = tabList, selectedTabIndex = selectedView.ordinal
        ) { tabIdx ->
            onTabClick(tabIdx)
        }
        Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().spacingMedium))

        // Padding comes before horizontalScroll, so the side insets stay fixed while the filter
        // row scrolls inside them when it is wider than the screen.
        ActivitiesFilterTab(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.getSpacing().spacingMedium)
                .horizontalScroll(rememberScrollState()),
            filters = filters,
            selectedType = selectedFilterTab,
            onClick = onFilterSelected
        )

        if (selectedView.isHistory()) {
            // The selectable months and years are computed once and kept across recompositions
            val (monthList, yearList) = remember { ActivitiesUtils.getLatestSixMonthsWithYear() }
            MonthPickerItem(
                months = monthList,
                years = yearList,
                selectedMonth = selectedMonth
            ) { month, year ->
                onMonthYearPicked(month, year.toString())
            }
            Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().spacingMedium))

            // The paging flow is collected only inside the history branch, so history pages are
            // gathered only while that tab is showing.
            val items = state.historyList.collectAsLazyPagingItems()
            ActivitiesHistoryList(
                modifier = Modifier.fillMaxSize(),
                state = historyListState,
                onItemClick = onActivityItemClicked,
                onPayOutstandingFee = onPayOutstandingFee,
                listActivities = items,
                onRefresh = onRefreshData,
                onClickRateAndTip = onClickRateAndTip
            )
        } else {
            // The in-progress list has no month picker above it and gets the larger spacing
            // instead. It receives the whole view state rather than a paged item list.
            Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().spacingLarge))
            ActivitiesInProgressList(
                modifier = Modifier.fillMaxSize(),
                state = inProgressListState,
                onItemClick = onActivityItemClicked,
                viewState = state,
                onRefresh = onRefreshData
            )
        }
    }
}
