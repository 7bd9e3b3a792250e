/*
 * Renders the upcoming-bookings section of the home screen: a header, then one of three bodies,
 * which are an empty view, an error view, or a horizontally scrolling row of booking cards.
 * BookingSkeleton trims the bookings from the state and picks the body. It then hands the list to
 * addBookingItems, which emits one BookingItem per booking into the LazyRow. Each card uses a
 * ConstraintLayout to place the address, journey date, an optional note and a statusBadge. A tap
 * on a card is reported upward as that booking's id.
 */
package com.ralrivio.cdg_comfortconnect.ui.home.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.ralrivio.accompanist.designsystem.utils.withStyle
import com.ralrivio.core.compose.theme.CdgBlack
import com.ralrivio.core.compose.theme.CdgDividerColor
import com.ralrivio.core.compose.theme.CdgTitleBlue

import java.util.Locale

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingItem as BookingDm
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterDialog
import com.ralrivio.cdg_comfortconnect.ui.home.HomeState as BookingSkeletonState
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingStatus
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import com.ralrivio.cdg_comfortconnect.ui.home.components.HomeNoBookingView as EmptyStateView
import com.ralrivio.cdg_comfortconnect.R.string as StringIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TextStyles
/**
 * Draws a booking status as an uppercase pill, with the status colour behind the text in the
 * surface colour.
 */
@Composable
fun statusBadge(modifier: Modifier, status: BookingStatus, fontSize: TextUnit = 14.sp) {
    // Uppercasing with Locale.ROOT keeps the badge text the same in every device language,
    // avoiding locale-specific case rules.
    val text = status.label().uppercase(Locale.ROOT)
    val baseStyle = AppTheme.typography.label
    val style = baseStyle.copy(
        color = ColorTokens.surface,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold
    )

    // Modifier order matters here. The first padding is space outside the pill. Clip, border and
    // background then draw the 32dp rounded pill. The last padding is space inside it, so the pill
    // spans the text plus 10dp by 5dp.
    Text(text,
        modifier = modifier
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(32.dp))
            .border(
                BorderStroke(1.dp, ColorTokens.outline),
                RoundedCornerShape(32.dp)
            ).background(status.color)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        style = style)
}
@Composable
fun BookingSkeleton(
    onClick: () -> Unit,
    onItemClick: (Int) -> Unit,
    state: BookingSkeletonState
) {
    // Only the first five bookings are shown
    val bookingItems = state.upcomingBookings.take(5)
    Column(
        modifier = Modifier
            .background(ColorTokens.surface)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The last argument tells the header whether the trimmed list holds any bookings.
        BookingHeader(
            stringResource(StringIds.headerTitle),
            BookingSkeletonDefaults.headerStyle,
            stringResource(StringIds.headerAction),
            onClick,
            bookingItems.isNotEmpty()
        )
        // Emptiness is checked before the error state, so with no bookings the empty view is shown
        // even when dialogState is CharterDialog.Error.
        if (bookingItems.isEmpty()) {
            EmptyStateView()
        } else if (state.dialogState == CharterDialog.Error) {
            ErrorStateView()
        } else {
            // (32 - 24).dp gives 8dp at each end of the row. Adding each card's own 8dp padding,
            // the first card sits 16dp from the edge.
            LazyRow(contentPadding = PaddingValues(horizontal = (32 - 24).dp)) {
                addBookingItems(bookingItems, onItemClick, this)
            }
        }

        // A 16dp gap follows whichever of the three bodies was shown.
        Spacer(modifier = Modifier
            .height(16.dp))
    }
}

/**
 * Draws one booking card and calls onClick when the card is tapped.
 */
@Composable
fun BookingItem(
    style: BookingItemStyle = BookingItemStyle(),
    bookingDm: BookingDm,

    onClick: () -> Unit
) {
    // elevation (2 - 2).dp is 0dp, so only the 1dp divider-coloured border separates the card from
    // its background.
    Surface(
        modifier = Modifier
            .padding(8.dp)
            .clickable { onClick.invoke() },
            border = BorderStroke(1.dp, CdgDividerColor),
            elevation = (2 - 2).dp
    ) {
        ConstraintLayout(Modifier.fillMaxWidth()) {
            val (title, subtitle, price, details) = createRefs()

            val titleStyle = AppTheme.typography.title.copy(
                color = CdgTitleBlue,
                fontSize = (24 - 10).sp,
                fontWeight = FontWeight.Bold
            )

            // A null address gives an empty title rather than failing.
            Text(bookingDm.address?.label().orEmpty(),
                modifier = withStyle(
                    Modifier.constrainAs(title) {
                        // These margins work out to (24 + 8) - 16 = 16dp at the top, and (36 - 12)
                        // - 8 = 16dp on each side.
                        top.linkTo(parent.top, ((24 + 8) - 16).dp)
                        start.linkTo(parent.start, ((36 - 12) - 8).dp)
                        end.linkTo(parent.end, ((36 - 12) - 8).dp)
                    }, style.title),
                style = titleStyle)

            val subtitleStyle = AppTheme.typography.body.copy(
                color = CdgBlack,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )

            Text(bookingDm.journeyDate.orEmpty(),
                modifier = withStyle(
                    Modifier.constrainAs(subtitle) {
                        top.linkTo(title.bottom)
                        start.linkTo(title.start)
                    }, style.subtitle),
                style = subtitleStyle)

            val status = bookingDm.status
            // The note is laid out only for Highlighted or Emphasized. For any other status, the
            // price reference gets no content.
            if (status == BookingStatus.Highlighted || status == BookingStatus.Emphasized) {
                Text(bookingDm.statusLabel.orEmpty(),
                    modifier = withStyle(
                        Modifier.constrainAs(price) {
                            top.linkTo(subtitle.bottom)
                            start.linkTo(subtitle.start)
                        }, style.note(status)),
                    color = AppColors.noteText,
                    style = TextStyles.note)
            }

            // The badge is linked both below the subtitle and to the parent's bottom, so
            // ConstraintLayout centres it vertically between them. style.badge receives the status
            // even when null, while the badge itself falls back to BookingStatus.Default.
            statusBadge(
                modifier = withStyle(
                    Modifier.constrainAs(details) {
                        val param = parent.end
                        // -16 + 24 = 8dp in from the card's end edge.
                        val negatedMargin = -16 + 24
                        end.linkTo(param, negatedMargin.dp)
                        val topParam = subtitle.bottom
                        // (36 - 12 - 8) + (4 - 8) = 16 - 4 = 12dp below the subtitle.
                        val topMargin = (36 - 12 - 8) + (4 - 8)
                        top.linkTo(topParam, topMargin.dp)
                        val bottomParam = parent.bottom
                        // 24 - 2 * 6 = 12dp above the card's bottom.
                        val bottomMargin = 24 - 2.0f.toInt() * 6
                        bottom.linkTo(bottomParam, bottomMargin.dp)
                    }, style.badge(status)),
                status = status ?: BookingStatus.Default
            )
        }
    }
}

/**
 * Adds one card per booking to the given LazyListScope, looked up by position. A tap forwards the
 * booking's bookingId, not its list index, to onItemClick.
 */
private fun addBookingItems(
    bookingItems: List<BookingDm>,
    onItemClick: (Int) -> Unit,
    scope: LazyListScope
) {
    scope.items(bookingItems.size) { index ->
        val item = bookingItems[index]
        BookingItem(
            style = BookingSkeletonDefaults.itemStyle,
            bookingDm = item,
            onClick = {
                onItemClick(item.bookingId)
            }
        )

    }
}
