/*
 * Renders a notification screen in Jetpack Compose: a header that switches between a full page
 * header with a shadow and a plain heading depending on scroll direction, followed by either an
 * empty-state illustration or a pull-to-refresh list of notification rows. Notifications owns the
 * lazy list state and passes it both to the LazyColumn and to isScrollingDown, which compares
 * successive scroll positions inside derivedStateOf so readers are notified only when the
 * direction result flips. Each row is drawn by NotificationItem, which hands taps back to the
 * caller and turns the stored date string into relative text through relativeTime. The caller owns
 * the refresh flag and the list, and this screen mirrors the flag into a remembered
 * SwipeRefreshState on every composition.
 */
package com.obsatix.comfort.notifications.compose

import android.text.format.DateUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader as cdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing as CdgZigSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import java.util.ArrayList
import java.util.Date
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.obsatix.comfort.notifications.NotificationViewState as NotifyState
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors as PageHeaderColors
import com.ralrivio.taxi_data.local.entities.NotificationEntity as NotificationData

@Composable
fun Notifications(
    onRefresh: () -> Unit,
    onBackClick: (() -> Unit)? = null,
    onActionClick: (() -> Unit)? = null,
    onSelectNotification: (NotificationData) -> Unit,
    modifier: Modifier,
    isRefreshing: Boolean,
    notifyState: NotifyState,
    onNotifyStateChange: (NotifyState) -> Unit,
    contentNotifications: ArrayList<NotificationData>
) {

    // Keyed on notifyState, so the callback runs once on first composition and again only when a
    // non-equal state object is passed in, not on every recomposition.
    LaunchedEffect(notifyState) {
        onNotifyStateChange(notifyState)
    }

    // While the list is empty no LazyColumn reads this state, so its index and offset stay at
    // zero, isScrollingDown returns false and the full header stays visible.
    val state = rememberLazyListState()

    // remember keeps one SwipeRefreshState across recompositions but uses isRefreshing only on
    // first composition, so the next line copies the current flag each time; this is what clears
    // the spinner once the caller sets isRefreshing back to false.
    val swipeRefreshState = remember { SwipeRefreshState(isRefreshing) }
    swipeRefreshState.isRefreshing = isRefreshing

    Column(
        modifier = modifier
    ) {
        // True means the list last moved toward later items, which swaps the full header for the
        // compact heading; scrolling back up or holding still brings the full header back.
        if (!isScrollingDown(state)) {
            Column {
                // Both callbacks are optional, and the safe invoke turns a null callback into a
                // no-op tap instead of a crash; the action IconButton is given empty content.
                cdgZigSubpagesHeader(
                    modifier = Modifier.fillMaxWidth(),
                    title = "Message",
                    colors = PageHeaderColors(AppColors.primaryColor, AppColors.textColorPrimary),
                    showBackButton = true,
                    onBackClick = { onBackClick?.invoke() },
                    actions = {
                        IconButton(
                            modifier = Modifier,
                            onClick = { onActionClick?.invoke() },
                        ) {
                        }
                    }
                )

                // Sits directly below the header inside the same Column, so the shadow appears and
                // disappears together with the full header.
                BottomShadow()
            }

        } else {
            // Heading
            Text(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(horizontal = 16.dp)
                    .testId(stringResource(R.string.test_id_lbl_notifications_title)),
                text = stringResource(id = R.string.label_notification_title),
                color = AppColors.textColorPrimary,
                textAlign = TextAlign.Start,
                style = AppTypography.h1,
            )
        }

        // Content Notifications
        if (contentNotifications.isEmpty()) {
            // Replaces the SwipeRefresh entirely, so pull-to-refresh is only available while at
            // least one notification exists.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    modifier = Modifier
                        .testId(stringResource(R.string.test_id_img_no_notif)),
                    painter = painterResource(id = R.drawable.img_illustration),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.height(34.dp))
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .testId(stringResource(R.string.test_id_lbl_no_new_notif_title)),
                    text = stringResource(id = R.string.label_empty_notification_title),
                    color = AppColors.textColorTertiary,
                    textAlign = TextAlign.Center,
                    style = AppTypography.p2
                )
                Spacer(modifier = Modifier.height(30.dp))
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .testId(stringResource(R.string.test_id_lbl_no_new_notif_subtitle)),
                    text = stringResource(id = R.string.label_empty_notification_body),
                    color = AppColors.textColorTertiary,
                    textAlign = TextAlign.Center,
                    style = AppTypography.p2
                )
            }
        } else {
            // A pull calls onRefresh; the spinner follows swipeRefreshState, which only changes
            // through the isRefreshing parameter, so the caller must report when loading ends.
            SwipeRefresh(
                modifier = Modifier.fillMaxSize(),
                state = swipeRefreshState,
                onRefresh = onRefresh
            ) {

                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = state,
                    contentPadding = PaddingValues(
                        vertical = CdgZigSpacing.current.verticalSpacing,
                        horizontal = CdgZigSpacing.current.horizontalSpacing
                    )
                ) {
                    // Keys let rows keep their identity when the list changes; orEmpty maps a null
                    // id to a non-null string so the key lambda always yields a value.
                    items(contentNotifications, key = { it.id.orEmpty() }) {
                        NotificationItem(
                            modifier = Modifier.fillMaxWidth(),
                            notification = it,
                            onClick = onSelectNotification
                        )
                    }
                }

            }
        }
    }
}

@Composable
private fun BottomShadow(alpha: Float = 0.16f, height: Dp = 8.dp) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color.Black.copy(alpha = alpha),
                        Color.Transparent
                    )
                )
            )
    )
}

@Composable
private fun NotificationItem(
    modifier: Modifier = Modifier,
    notification: NotificationData,
    onClick: (NotificationData) -> Unit
) {

    // The whole row is the tap target and passes the full entity back; the interaction source is
    // remembered per row so press state survives recomposition, and the ripple is tinted with the
    // primary color.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppColors.primaryColor),
                onClick = { onClick.invoke(notification) }
            )
    ) {

        // weight(1f) gives this column all the width left after the spacer and the date column, so
        // long titles wrap within two lines instead of pushing the date off the edge.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .weight(1f),
            horizontalAlignment = Alignment.Start
        ) {

            // A null title or subtitle skips its Text entirely rather than leaving an empty line.
            notification.title?.let {
                Text(
                    modifier = Modifier
                        .wrapContentSize()
                        .testId(stringResource(R.string.test_id_lbl_no_tititle)),
                    text = it,
                    color = AppColors.textColorPrimary,
                    style = AppTypography.p1,
                    maxLines = 2
                )
            }

            notification.subtitle?.let {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testId(stringResource(R.string.test_id_lbl_noti_subtitle)),
                    text = it,
                    color = AppColors.textColorSecondary,
                    style = AppTypography.p3,
                    maxLines = 2
                )
            }

        }


        Spacer(modifier = Modifier.width(12.dp))

        // The right-hand column stacks the relative date above the unread marker and centers both
        // horizontally.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // relativeTime parses the string during composition, so a value that is not an
            // ISO-8601 date-time with offset throws at that point.
            notification.date?.let {
                Text(
                    modifier = Modifier
                        .wrapContentSize()
                        .testId(stringResource(R.string.test_id_lbl_noti_date)),
                    text = it.relativeTime().toString(),
                    color = AppColors.textColorPrimary,
                    style = AppTypography.p1
                )
            }

            // Always added, even when there is no date or unread marker.
            Spacer(modifier = Modifier.height(4.dp))

            // The 8 dp accent-tinted dot is the only visual difference between read and unread
            // rows.
            if (!notification.read) {
                Icon(
                    modifier = Modifier
                        .size(8.dp)
                        .testId(stringResource(R.string.test_id_img_unread_icon)),
                    painter = painterResource(id = R.drawable.ic_ellipse_notification),
                    contentDescription = null,
                    tint = AppColors.accentColor,
                )
            }
        }


    }
}

@Composable
private fun isScrollingDown(listState: LazyListState): Boolean {
    // Keying remember on listState means a new list state object starts with a fresh baseline at
    // its own current position.
    var previousIndex by remember(listState) {
        mutableStateOf(listState.firstVisibleItemIndex)
    }
    var previousOffset by remember(listState) {
        mutableStateOf(listState.firstVisibleItemScrollOffset)
    }
    return remember(listState) {
        // The previous index and offset are written back inside the derived block on every
        // recompute, so each result compares against the last read position, not the starting one.
        // Examples: index 2→3 gives true; same index with offset 10→40 gives true; offset 40→10 or
        // 40→40 gives false.
        derivedStateOf {
            // Index changes decide before offsets because the offset is measured within the first
            // visible item and restarts when that item changes; for example index 2 offset 90
            // moving to index 3 offset 5 counts as scrolling down even though the offset fell.
            if (previousIndex != listState.firstVisibleItemIndex) {
                previousIndex < listState.firstVisibleItemIndex
            } else {
                previousOffset < listState.firstVisibleItemScrollOffset
            }.also {
                previousIndex = listState.firstVisibleItemIndex
                previousOffset = listState.firstVisibleItemScrollOffset
            }
        }
    }.value
}

/**
 * Parses an ISO-8601 date-time with offset; converting it to UTC keeps the same instant, so the
 * epoch milliseconds would match without that step. The span is measured against the current clock
 * with minute resolution, giving text such as "2 hours ago" in English, and because it is computed
 * during composition the label only updates when the row recomposes.
 */
private fun String.relativeTime(): CharSequence {
    val odtUtc = OffsetDateTime.parse(this)
        .withOffsetSameInstant(ZoneOffset.UTC)

    val instant = odtUtc.toInstant()
    return DateUtils.getRelativeTimeSpanString(
        instant.toEpochMilli(),
        Date().time,
        DateUtils.MINUTE_IN_MILLIS
    )
}
