/*
 * Renders the in-progress activities tab as a pull-to-refresh list with sticky section headers,
 * one card per activity and dividers between cards, or an empty view when there is nothing to
 * show. The caller supplies `ActivitiesUiState`; its `state` picks between the empty view, a
 * trailing loading row, or extra logging, and `onRefresh` is called on a swipe. Item clicks go
 * back through `onItemClick` with the entry's `item`. Section headers come from walking the
 * entries in order while the lazy list is built, so header placement depends on the order of
 * `activities`.
 */
package com.obsatix.comfort.activities.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.list.CdgZigActivityItem
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.noRippleClickable
import com.ralrivio.accompanist.designsystem.utils.testId
import com.ralrivio.core.shopfront.upcomingactivities.repository.entity.ActivitiesViewType
import com.ralrivio.taxi_ui.util.extensions.conditional
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import unnamed.ActivitiesUiState
import unnamed.ActivityItem
import androidx.compose.ui.Alignment
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import unnamed.AppLogger
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@SuppressLint("SuspiciousIndentation")
@Composable
fun ActivitiesListInProgress(
    modifier: Modifier = Modifier,
    selectedView: ActivitiesViewType,
    state: LazyListState = rememberLazyListState(),
    onItemClick: (entryActivity: ActivityItem) -> Unit,
    stateActivity: ActivitiesUiState,
    onRefresh: () -> Unit
) {
    val pullRefreshState = remember { SwipeRefreshState(false) }
    // Keyed on `onRefresh`, so the lambda passed to SwipeRefresh keeps the same identity until the
    // caller supplies a different callback.
    val onRefreshListener: () -> Unit = remember(onRefresh) { { onRefresh.invoke() } }

    SwipeRefresh(state = pullRefreshState, onRefresh = onRefreshListener, modifier = modifier) {
        // `&&` binds tighter than `||`: the empty view shows for an empty list in SUCCESS, or for
        // ERROR whatever the list holds. LOADING with no entries, or SUCCESS with entries, goes on
        // to the list.
        if (stateActivity.activities.isEmpty() && stateActivity.state == ActivityState.SUCCESS || stateActivity.state == ActivityState.ERROR) {
            EmptyView(modifier = modifier)
        } else {
            LazyColumn(modifier = modifier.fillMaxSize(), state = state) {
                // Starts as UNKNOWN, so the first entry gets a header unless its section is
                // UNKNOWN. The value is updated while the list content is being declared, not
                // while items are drawn.
                var sectionName: ActivityGroupSection =
                    ActivityGroupSection.UNKNOWN
                stateActivity.activities.let { items ->
                    items.indices.forEach { index ->
                        items.getOrNull(index)?.let { entryActivity ->

                            // A new sticky header starts each time the section changes
                            if (entryActivity.section != sectionName) {
                                // A header is added only where the section differs from the entry
                                // before it. Sections A, A, B give headers before index 0 and
                                // index 2; A, B, A would give three headers, since sections are
                                // not regrouped.
                                sectionName = entryActivity.section
                                stickyHeader {
                                    SectionHeader(
                                        modifier = Modifier
                                            .padding(horizontal = AppTheme.spacing.large)
                                            .padding(top = AppTheme.spacing.xxxlarge),
                                        sectionName = entryActivity.section
                                    )
                                }
                            }
                            item {
                                val modifierBase = Modifier
                                // This local `modifier` shadows the parameter inside the item, so
                                // the card does not inherit the caller's modifier.
                                val modifier = modifierBase
                                    .conditional(
                                        entryActivity.activity.isNotCancelledCar(),
                                        {
                                            noRippleClickable {

                                                // A click on an entry whose `item` is null does
                                                // nothing.
                                                entryActivity.item?.let {
                                                    onItemClick.invoke(it)
                                                }

                                            }
                                        },
                                        { this }
                                    )
                                Column(modifier = modifier) {

                                    Spacer(modifier = Modifier.height(AppTheme.spacing.large))

                                    // Runs on every composition of this item, not once per entry.
                                    AppLogger.debug("$index -> $entryActivity \n\n")
                                    CdgZigActivityItem(
                                        modifier = Modifier.padding(horizontal = AppTheme.spacing.large),
                                        activity = entryActivity.activity,
                                        isZigBusiness = true,
                                        isClickable = entryActivity.activity.isNotCancelledCar()
                                    )

                                    Spacer(modifier = Modifier.height(AppTheme.spacing.large))

                                    // Entries that are neither scheduled nor advance bookings
                                    val listInProcess = stateActivity.activities.filter {
                                        // Entries with a null `item` pass this filter and count as
                                        // in process, because null compares unequal to both
                                        // strings. It is recomputed over the whole list for every
                                        // item.
                                        !(it.item?.status == "Scheduled" || it.item?.detail?.rideType == "ADVANCE")
                                    }.size
                                    // No divider after the last entry, and in the IN_PROGRESS view
                                    // none after index `listInProcess - 1`. With 5 entries of
                                    // which 3 pass the filter, IN_PROGRESS gets dividers after
                                    // indices 0, 1 and 3 only.
                                    if (index != stateActivity.activities.size - 1 && !(index == listInProcess - 1 && selectedView == ActivitiesViewType.IN_PROGRESS)) {
                                        Divider(
                                            modifier = Modifier,
                                            thickness = 1.dp,
                                            color = AppColors.BLT_RGBA_1_10()
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // This `state` is the `ActivityState` and hides the `LazyListState` parameter
                    // inside the block.
                    stateActivity.state.also { state ->
                        var errorString = ""
                        when (state) {
                            ActivityState.LOADING -> {
                                // Adds a loading row after any entries already listed.
                                item { LoadingItem() }
                            }
                            ActivityState.SUCCESS -> {
                                // no-op
                            }
                            else -> {
                                AppLogger.error("ActivitiesList Error:")
                                errorString = "Error in loading In-Progress Activity List"
                            }
                        }
                        // Only the non-success, non-loading branch sets the message, so this
                        // second log fires just in that case.
                        val errorLength = errorString.isNotEmpty()
                        if (errorLength)
                            AppLogger.error("ActivitiesList: $errorString")
                    }
                }
            }
        }
    }
}

@Composable
private fun EmptyView(modifier: Modifier) {
    // Gets the same modifier the caller gave to SwipeRefresh, so size and padding from the caller
    // apply twice, once outside and once inside the refresh container.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The test tag comes from a string resource, so UI tests match on that resource's value
        // rather than a literal.
        Image(
            modifier = Modifier.testId(stringResource(R.string.test_id_img_no_act)),
            painter = painterResource(id = R.drawable.cdg_img_cabrewards_empty_transaction),
            contentDescription = "Empty"
        )
        Spacer(modifier = Modifier.height(AppTheme.spacing.xxlarge))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .testId(stringResource(R.string.test_id_lbl_no_new_his_act)),
            text = stringResource(R.string.empty_activity_message_on_tab_processing),
            style = AppTypography.body(),
            textAlign = TextAlign.Center,
            color = AppColors.CrossWhiteNeutral100()
        )
        Spacer(modifier = Modifier.height(AppTheme.spacing.xxxlarge))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .testId(stringResource(R.string.test_id_lbl_no_new_act_subtitle)),
            text = stringResource(R.string.empty_activity_message_2),
            style = AppTypography.caption(),
            textAlign = TextAlign.Center,
            color = AppColors.CrossWhiteNeutral100()
        )
    }
}
