package com.ralrivio.cdg_comfortconnect.ui.home.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingStatus
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TextStyles

/** The charter home's button that starts a new booking. */
@Composable
fun MakeBookingButton(modifier: Modifier = Modifier, onClickBtn: () -> Unit) {
    Button(onClick = onClickBtn, modifier = modifier.fillMaxWidth().testIdTag("btnMakeBooking")) {
        Text(stringResource(R.string.makeBookingLabel))
    }
}

/** A section's title and, when [enabled], its action that calls [onClick]. */
@Composable
fun BookingHeader(title: String, style: TextStyle, action: String, onClick: () -> Unit, enabled: Boolean) {
    Row(
        Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, style = style)
        if (enabled) Text(action, Modifier.clickable(onClick = onClick).testIdTag("btnViewAllBookings"), color = ColorTokens.action)
    }
}

/** A section's title; [onClick] is called on a tap when [enabled]. */
@Composable
fun SectionHeader(title: String, style: TextStyle, onClick: () -> Unit, enabled: Boolean) {
    Text(title, Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(16.dp), style = style)
}

/** Shown in place of the bookings when they could not be loaded. */
@Composable
fun ErrorStateView() {
    Text(stringResource(R.string.bookingsErrorLabel), Modifier.padding(16.dp).testIdTag("lblBookingsError"), color = ColorTokens.ERROR)
}

/** Extra modifiers for a booking card's title, subtitle, note and badge (none by default). */
data class BookingItemStyle(val title: Modifier = Modifier, val subtitle: Modifier = Modifier) {
    fun note(status: BookingStatus): Modifier = Modifier
    fun badge(status: BookingStatus?): Modifier = Modifier
}

object BookingSkeletonDefaults {
    val headerStyle: TextStyle get() = TextStyles.titleStyle
    val itemStyle = BookingItemStyle()
}

/** The badge colour of a booking's status: upcoming trips stand out, cancelled ones warn. */
val BookingStatus.color: Color
    get() = when (this) {
        BookingStatus.Highlighted -> ColorTokens.GREEN
        BookingStatus.Emphasized -> ColorTokens.ERROR
        BookingStatus.Default -> ColorTokens.Grey50
    }

/** What a saved or searched place is, which picks its icon and title. */
sealed class ItemType {
    object Home : ItemType()
    object Work : ItemType()
    object Favourite : ItemType()
    object Add : ItemType()
}

/** Colours laid over a place row's icon, title, address and arrow (null keeps their own). */
data class FavoriteItemColors(val icon: Color? = null, val title: Color? = null, val address: Color? = null, val arrow: Color? = null) {
    fun iconColor(type: ItemType): Color? = icon
    fun titleColor(type: ItemType): Color? = title
    fun addressColor(): Color? = address
    fun arrowColor(): Color? = arrow
}

object ComponentStyles {
    val sectionHeader: TextStyle get() = TextStyles.titleStyle
    val previousSearchItem = FavoriteItemColors()
}
