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
import com.ralrivio.accompanist.designsystem.component.CdgZigControls
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.airport_transfer_ui.screen.component.DriverInfo
import com.ralrivio.airport_transfer_ui.screen.component.UserInfoCard
import com.ralrivio.airport_transfer_ui.screen.component.VehicleInfo
import com.ralrivio.airport_transfer_ui.screen.component.payment.PaymentCard
import com.ralrivio.airport_transfer_ui.screen.component.texttitle.TextTitle
import com.ralrivio.airport_transfer_ui.screen.component.texttitle.TextTitleText
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.BookingDetailState
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import unnamed.DefaultVehicleImage
import com.ralrivio.airport_transfer_ui.R.string as StringRes
import unnamed.VehicleImageRes
import unnamed.VehicleNameStrings

@Composable
fun BookingDetail(
    modifier: Modifier = Modifier,
    state: BookingDetailState,
    onCallDriver: (phone: String) -> Unit,
) {
    val spacing = CdgTheme.getSpacing()
    // A fresh counter is created on every composition and is not remembered, so the stripe pattern
    // restarts at -1 each time this function runs. The row colors depend only on the order of the
    // calls below.
    val indexCounter = object {
        var value = -1
    }

    // Rows alternate between the light and dark background on each call.
    fun alternatingBackground(): Color {
        // The counter is incremented before it is read, so the first call yields index 0 and
        // returns rowLight, which matches the Column background.
        indexCounter.value++
        return if (indexCounter.value % 2 == 0) AppColors.rowLight else AppColors.rowDark
    }

    Column(
        modifier = modifier.background(AppColors.rowLight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(StringRes.bookingDetails),
            modifier = Modifier.padding(top = spacing.top),
            color = AppColors.primaryText,
            textAlign = TextAlign.f,
            style = AppTypography.heading
        )
        val driver = state.driver
        // With a driver the driver card replaces the vehicle card. Both branches fall back to an
        // empty name and the default image when no vehicle is set.
        if (driver != null) {
            val vehicle = state.vehicle
            val vName = vehicle?.let { VehicleNameStrings.vehicleName(it) } ?: ""
            val vImg = if (vehicle != null) VehicleImageRes.vehicleImageRes(vehicle) else DefaultVehicleImage.resId
            DriverInfo(
                modifier = Modifier.fillMaxWidth().padding(top = spacing.top),
                name = driver.name,
                vehicleName = vName,
                vehicleImage = vImg,
                onCall = { onCallDriver(driver.phone) }
            )
        } else {
            val vehicle = state.vehicle
            val vName = vehicle?.let { VehicleNameStrings.vehicleName(it) } ?: ""
            val vImg = if (vehicle != null) VehicleImageRes.vehicleImageRes(vehicle) else DefaultVehicleImage.resId
            VehicleInfo(
                modifier = Modifier.fillMaxWidth().padding(top = spacing.top),
                name = vName,
                image = vImg,
                available = state.vehicleAvailable
            )
        }
        HorizontalDivider(modifier = Modifier.padding(vertical = spacing.top), thickness = 1.dp)
        // The fare row is always the first striped row, at index 0, so it is light.
        TextTitleText(
            modifier = Modifier.background(alternatingBackground())
                .padding(horizontal = spacing.horizontal, vertical = spacing.vertical),
            title = stringResource(StringRes.fareDetails),
            text = state.priceText,
        )
        // Remarks are optional, and skipping them shifts every later row's color. With remarks,
        // the booking ID is at index 2 (light) and the payment method at index 7 (dark). Without
        // remarks, they move to index 1 (dark) and index 6 (light).
        state.remarks?.let { remarks ->
            TextTitleText(
                modifier = Modifier.background(alternatingBackground())
                    .padding(horizontal = spacing.horizontal, vertical = spacing.vertical),
                title = stringResource(StringRes.remarks),
                text = remarks,
            )
        }
        TextTitleText(
            modifier = Modifier.background(alternatingBackground())
                .padding(horizontal = spacing.horizontal, vertical = spacing.vertical),
            title = stringResource(StringRes.bookingId),
            text = state.bookingId
        )
        TextTitleText(
            modifier = Modifier.background(alternatingBackground())
                .padding(horizontal = spacing.horizontal, vertical = spacing.vertical),
            title = stringResource(StringRes.pickupLocation),
            text = state.pickupAddress
        )
        TextTitleText(
            modifier = Modifier.background(alternatingBackground())
                .padding(horizontal = spacing.horizontal, vertical = spacing.vertical),
            title = stringResource(StringRes.distance),
            text = state.distance.toString()
        )
        TextTitleText(
            modifier = Modifier.background(alternatingBackground())
                .padding(horizontal = spacing.horizontal, vertical = spacing.vertical),
            title = stringResource(StringRes.duration),
            text = state.duration.toString()
        )
        TextTitleText(
            modifier = Modifier.background(alternatingBackground())
                .padding(horizontal = spacing.horizontal, vertical = spacing.vertical),
            title = stringResource(StringRes.waitingTime),
            text = state.waitingTime.toString()
        )
        // This row must stay the last alternatingBackground call. Any row added before it changes
        // its stripe.
        TextTitle(
            modifier = Modifier.background(alternatingBackground())
                .padding(horizontal = spacing.horizontal, vertical = spacing.vertical),
            title = stringResource(StringRes.paymentMethod)
        ) {
            val controls = state.controls
            // With no controls, the payment method row shows only its title.
            if (controls != null) {
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    CdgZigControls(
                        isVertical = controls.isVertical,
                        controllers = controls.controllers,
                    )
                }
            }
        }
        UserInfoCard(
            modifier = Modifier.padding(top = spacing.top).fillMaxWidth(),
            name = state.userName,
            phone = state.userPhone
        )
        // The divider and the payment card appear only when a credit card is set. The card text
        // comes from state.cardText, not from the card itself.
        state.creditCard?.let { card ->
            HorizontalDivider(modifier = Modifier.padding(top = spacing.top), thickness = 1.dp)
            PaymentCard(
                modifier = Modifier.fillMaxWidth().padding(top = spacing.top),
                text = state.cardText,
                name = card.cardName,
                card = card.cardData
            )
        }
    }
}
