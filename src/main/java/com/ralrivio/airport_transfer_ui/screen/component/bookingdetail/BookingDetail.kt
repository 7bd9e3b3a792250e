/*
 * Renders a booking's details as one vertical column: a heading, then a driver card or a vehicle
 * card, then striped label/value rows, then the passenger card, and a payment summary when a card
 * is set. Everything shown comes from the BookingDetailState passed in. The only outward action is
 * onCallDriver, which the driver card fires with the driver's phone. Stripe colors come from a
 * local counter that each striped row advances as it is composed, so the colors depend on which
 * optional rows are present.
 */
package com.ralrivio.airport_transfer_ui.screen.component.bookingdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.airport_transfer_ui.screen.component.DriverInfo
import com.ralrivio.airport_transfer_ui.screen.component.UserInfoCard
import com.ralrivio.airport_transfer_ui.screen.component.VehicleInfo
import com.ralrivio.airport_transfer_ui.screen.component.payment.PaymentCard
import com.ralrivio.airport_transfer_ui.screen.component.texttitle.TextTitle
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.airport_transfer_ui.screen.bookingdetail.BookingDetailMapping as BookingDetailState
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import com.ralrivio.airport_transfer_ui.R.drawable as Drawables
import com.ralrivio.airport_transfer_ui.R.string as StringRes

@Composable
fun BookingDetail(
    modifier: Modifier = Modifier,
    state: BookingDetailState,
    onCallDriver: (phone: String) -> Unit,
) {
    val spacing = CdgTheme.getSpacing()
    // The counter is a plain object, not remembered, so every recomposition builds a new one
    // starting at -1. The stripe pattern therefore restarts from the first row each time instead
    // of carrying over from the last composition.
    val indexCounter = object {
        var value = -1
    }

    // Rows alternate between the light and dark background on each call.
    fun alternatingBackground(): Color {
        // Incrementing before reading makes the first call see index 0, so the fare row, always
        // the first striped row, is always light.
        indexCounter.value++
        return if (indexCounter.value % 2 == 0) AppColors.rowLight else AppColors.rowDark
    }

    // The column's own background is rowLight, so light rows blend with the surrounding area and
    // only dark rows stand out.
    Column(
        modifier = modifier.background(AppColors.rowLight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(StringRes.bookingDetails),
            modifier = Modifier.padding(top = spacing.top),
            color = AppColors.primaryText,
            textAlign = TextAlign.Start,
            style = AppTypography.heading
        )
        // A non-null driverName alone picks the driver card; driverPhone is not checked here.
        val driver = state.driverName
        // With a driver the driver card replaces the vehicle card. Both show the booking's vehicle
        // (class and type) with the one vehicle image the app has for any car.
        if (driver != null) {
            val vName = state.vehicle
            val vImg = Drawables.ic_any_vehicle
            DriverInfo(
                modifier = Modifier.fillMaxWidth().padding(top = spacing.top),
                name = driver,
                vehicleName = vName,
                imageRes = vImg,
                onCall = { onCallDriver(state.driverPhone.orEmpty()) }
            )
        } else {
            val vName = state.vehicle
            val vImg = Drawables.ic_any_vehicle
            VehicleInfo(
                modifier = Modifier.fillMaxWidth().padding(top = spacing.top),
                name = vName,
                icon = vImg,
            )
        }
        HorizontalDivider(modifier = Modifier.padding(vertical = spacing.top), thickness = 1.dp)
        // Calls to alternatingBackground must stay in display order: adding, removing or moving a
        // striped row shifts the colors of every row after it.
        TextTitle(
            modifier = Modifier.background(alternatingBackground())
                .padding(horizontal = spacing.horizontal, vertical = spacing.vertical),
            label = stringResource(StringRes.fareDetails),
            value = state.price,
        )
        // Remarks are optional, and skipping them shifts every later row's color. With remarks,
        // the booking ID is at index 2 (light) and the payment method at index 4 (light). Without
        // remarks, they move to index 1 (dark) and index 3 (dark).
        state.specialRequest.takeIf { it.isNotBlank() }?.let { remarks ->
            TextTitle(
                modifier = Modifier.background(alternatingBackground())
                    .padding(horizontal = spacing.horizontal, vertical = spacing.vertical),
                label = stringResource(StringRes.remarks),
                value = remarks,
            )
        }
        TextTitle(
            modifier = Modifier.background(alternatingBackground())
                .padding(horizontal = spacing.horizontal, vertical = spacing.vertical),
            label = stringResource(StringRes.bookingId),
            value = state.bookingCode
        )
        TextTitle(
            modifier = Modifier.background(alternatingBackground())
                .padding(horizontal = spacing.horizontal, vertical = spacing.vertical),
            label = stringResource(StringRes.pickupLocation),
            value = state.pickupLocation
        )
        TextTitle(
            modifier = Modifier.background(alternatingBackground())
                .padding(horizontal = spacing.horizontal, vertical = spacing.vertical),
            label = stringResource(StringRes.paymentMethod)
        ) {
            // state.card is read here for the row's text and again further down to decide whether
            // the payment card is shown, so both follow the same null check.
            val controls = state.card
            // With no card, the payment method row shows only its title.
            if (controls != null) {
                // weight(1f) gives the card text the space left in the title's layout, and the Box
                // centers the text within that space.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    Text(controls, color = AppColors.primaryText, style = AppTypography.body)
                }
            }
        }
        // The passenger card sits outside the striped rows and does not call
        // alternatingBackground, so it leaves the stripe order unchanged.
        UserInfoCard(
            modifier = Modifier.padding(top = spacing.top).fillMaxWidth(),
            name = state.passengerName,
            contractInfo = ""
        )
        // The divider and the payment card appear only when a credit card is set: the fare and the
        // card's summary.
        state.card?.let { card ->
            HorizontalDivider(modifier = Modifier.padding(top = spacing.top), thickness = 1.dp)
            // totalPrice repeats state.price, the same value as the fare row. The brand icon is
            // fixed whatever card string is set.
            PaymentCard(
                modifier = Modifier.fillMaxWidth().padding(top = spacing.top),
                totalPrice = state.price,
                cardIcon = Drawables.ic_card_brand_1,
                maskedCardNo = card
            )
        }
    }
}
