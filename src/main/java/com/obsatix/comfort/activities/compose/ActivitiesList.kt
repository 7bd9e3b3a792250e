/*
 * Shows a paged list of activities inside a swipe-to-refresh container, or an empty-state view
 * when paging reports nothing to show. ActivitiesList reads the LazyPagingItems load states to
 * choose between EmptyView and a LazyColumn of rows. While loading, it adds spinner items to that
 * list, and it logs error messages. Rows for cancelled car bookings get no click handler, as
 * decided by isNotCancelledCar. SectionHeader and toTetTagId map each ActivityGroupSection to a
 * visible label and a test tag. Pulling to refresh calls the caller's onRefresh.
 */
package com.obsatix.comfort.activities.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.list.CdgZigActivityItemStatus
import com.ralrivio.accompanist.designsystem.component.list.CdgZigActivityItemType
import com.ralrivio.accompanist.designsystem.component.list.CdgZigActivityItemView
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableModifier
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.taxi_ui.util.extensions.conditional
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState

import unnamed.ActivityId
import unnamed.ActivityListItem
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import unnamed.AppLogger
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import com.ralrivio.accompanist.designsystem.component.list.CdgZigActivityItem

@Composable
internal fun ActivitiesList(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    onItemClick: (ActivityId) -> Unit,
    listActivities: LazyPagingItems<ActivityListItem>,
    onRefresh: () -> Unit
) {
    // Remembered once, so the same SwipeRefreshState survives recompositions; it starts with
    // isRefreshing false.
    val refreshState = remember { SwipeRefreshState(isRefreshing = false) }
    // Keyed on onRefresh, so the wrapper lambda is rebuilt only when the caller passes a different
    // callback.
    val onRefreshState = remember(onRefresh) { { onRefresh.invoke() } }
    SwipeRefresh(
        state = refreshState,
        onRefresh = onRefreshState,
        modifier = modifier,
    ) {
        // All three must hold: the source refresh finished without error, append reached the end,
        // and no items exist. For example, a refresh still loading or an append error keeps the
        // list branch. This check reads source.refresh, while the branches below read the combined
        // refresh state.
        if (listActivities.loadState.source.refresh is LoadState.NotLoading &&
            listActivities.loadState.append.endOfPaginationReached &&
            listActivities.itemCount < 1
        ) {
            // Reuses the same modifier that was passed to SwipeRefresh.
            EmptyView(modifier)
        } else {
            LazyColumn(
                modifier = modifier.fillMaxSize(),
                state = state
            ) {
                // The key joins the activityId value and item.id, e.g. "A1+42", or "null+42" when
                // activityId is null. LazyColumn keys must be distinct within the list.
                items(
                    items = listActivities,
                    key = { "${it.activityId?.value}+${it.item.id}" }
                ) { activity ->
                    if (activity != null) {
                        // Null entries are placeholders that are not yet loaded, and they render
                        // nothing. A loaded row becomes clickable only when isNotCancelledCar is
                        // true. Even then a tap does nothing if activityId is null.
                        Column(
                            modifier = Modifier.conditional(
                                activity.item.isNotCancelledCar(),
                                { clickableModifier { activity.activityId?.let { onItemClick(it) } } },
                                { this }
                            ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Spacer(modifier = Modifier.height(CdgTheme.spacing.spacingItem))
                            // The last argument is the same isNotCancelledCar result that decides
                            // the row's click modifier.
                            CdgZigActivityItemView(
                                Modifier.padding(horizontal = CdgTheme.spacing.spacingItem),
                                activity.item,
                                true,
                                activity.item.isNotCancelledCar()
                            )
                            Spacer(modifier = Modifier.height(CdgTheme.spacing.spacingItem))
                            // Each row ends with a 1dp divider under its bottom spacer.
                            Divider(
                                modifier = Modifier,
                                thickness = 1.dp,
                                color = AppColors.divider
                            )
                        }
                    }
                }
                // Branches are tried in order and only the first match runs. A refresh that is
                // loading wins over an append error, so in that case only the spinner shows and
                // nothing is logged. The loading branches yield "", and the error branches yield a
                // message.
                val errorMessage = when {
                    listActivities.loadState.refresh is LoadState.Loading -> {
                        item {
                            // fillParentMaxSize followed by wrapContentSize centres the spinner
                            // inside the list's viewport.
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .fillParentMaxSize()
                                    .wrapContentSize()
                            )
                        }
                        ""
                    }
                    listActivities.loadState.append is LoadState.Loading -> {
                        item {
                            // Footer spinner added after the loaded rows and centred horizontally
                            // while the next page loads.
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentWidth()
                            )
                        }
                        ""
                    }
                    listActivities.loadState.append is LoadState.Error -> {
                        val e = listActivities.loadState.append as LoadState.Error
                        AppLogger.d("ActivitiesList Error: ${e.error.message}")
                        // An append error adds no item to the list; its message is only returned
                        // for logging below.
                        e.error.localizedMessage ?: "ActivitiesList Error"
                    }
                    listActivities.loadState.refresh is LoadState.Error -> {
                        val e = listActivities.loadState.refresh as LoadState.Error
                        AppLogger.d("ActivitiesList Error: ${e.error.message}")
                        // Falls back to a fixed text when the throwable has no localized message.
                        val message = e.error.localizedMessage ?: "ActivitiesList Error"
                        item {
                            // fillParentMaxSize makes the empty view cover the whole visible list
                            // area in place of the rows.
                            EmptyView(modifier.fillParentMaxSize())
                        }
                        message
                    }
                    else -> ""
                }
                // Only error branches produce a non-empty message, so each error is logged twice:
                // once with the raw message above, and once here.
                if (errorMessage.isNotEmpty()) {
                    AppLogger.d("ActivitiesList: $errorMessage")
                }
            }
        }
    }
}

@Composable
private fun EmptyView(modifier: Modifier) {
    // Contents are centred both ways, while the caller's modifier decides how much space the view
    // takes.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The image and both texts carry test tags read from string resources.
        Image(
            modifier = Modifier.testIdTag(stringResource(R.string.test_id_img_no_act)),
            painter = painterResource(id = R.drawable.cdg_img_cabrewards_empty_transaction),
            contentDescription = "Empty"
        )
        Spacer(modifier = Modifier.height(CdgTheme.spacing.spacingMedium))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .testIdTag(stringResource(R.string.test_id_lbl_no_new_act_title)),
            text = stringResource(R.string.empty_activity_message_on_tab_history),
            color = AppColors.emptyText,
            textAlign = TextAlign.Center,
            style = AppTypography.emptyTitle
        )
        Spacer(modifier = Modifier.height(CdgTheme.spacing.spacingXL))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .testIdTag(stringResource(R.string.test_id_lbl_no_new_act_subtitle)),
            text = stringResource(R.string.empty_activity_message_2),
            color = AppColors.emptyText,
            textAlign = TextAlign.Center,
            style = AppTypography.emptyMessage
        )
    }
}

@Composable
fun SectionHeader(modifier: Modifier = Modifier, section: ActivityGroupSection) {
    // The background Box always fills the full width; the caller's modifier is applied only to the
    // Text inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.sectionBackground)
    ) {
        // For UNKNOWN the tag is the empty string returned by toTetTagId.
        val modifier1 = modifier.testIdTag(section.toTetTagId())
        Text(
            text = when (section) {
                ActivityGroupSection.UNKNOWN -> "Unknown"
                ActivityGroupSection.UPCOMING -> "Upcoming"
                ActivityGroupSection.CURRENT -> "Current"
                ActivityGroupSection.ADVANCE -> "Advance Booking"
            },
            modifier = modifier1,
            style = AppTypography.sectionHeader,
            color = AppColors.sectionText,
        )
    }
}

// Cancelled car bookings are shown without click handling.
fun CdgZigActivityItem.isNotCancelledCar(): Boolean =
    status != CdgZigActivityItemStatus.CANCELLED || type != CdgZigActivityItemType.CAR

/**
 * Marked Composable because stringResource can only be read during composition. UNKNOWN gets an
 * empty tag rather than a resource.
 */
@Composable
fun ActivityGroupSection.toTetTagId(): String = when (this) {
    ActivityGroupSection.UNKNOWN -> ""
    ActivityGroupSection.UPCOMING -> stringResource(R.string.test_id_lbl_upcoming_title)
    ActivityGroupSection.CURRENT -> stringResource(R.string.test_id_lbl_current_title)
    ActivityGroupSection.ADVANCE -> stringResource(R.string.test_id_lbl_advance_title)
}
