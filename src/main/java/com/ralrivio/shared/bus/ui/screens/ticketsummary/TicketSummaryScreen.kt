/*
 * Lays the booking summary out as a fixed header, a scrolling middle and a pinned continue button.
 * Every value is read from the TicketSummaryState passed in, and every user action goes out
 * through a callback; the screen keeps no state of its own beyond the scroll position. The promo
 * row swaps apply for try again according to promoCodeState, and the private SummaryLine draws
 * each label and value pair.
 */
package com.ralrivio.shared.bus.ui.screens.ticketsummary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigFilledButton
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.shared.bus.R
import com.ralrivio.shared.bus.ui.common.ticketcomponent.TicketComponent
import com.ralrivio.zig_around_ui.screens.ticketsummary.PromoCodeState
import com.ralrivio.zig_around_ui.screens.ticketsummary.TicketSummaryState

/**
 * The bus ticket's summary before it is booked: the trip and seats on a ticket, the fare lines, the promo
 * code (typed in [addPromoCode], applied by [onClickConfirmCta]; after a failed code [onRetry] clears it), the
 * card it is paid with ([onChangePayment] picks one) and the button that books it ([onClickContinueCta]),
 * enabled as the state says.
 */
@Composable
fun TicketSummaryScreen(
    title: String,
    continueButtonTitle: String,
    ticketSummaryUiState: TicketSummaryState,
    onClickConfirmCta: () -> Unit,
    onClickContinueCta: () -> Unit,
    onBackPressed: () -> Unit,
    addPromoCode: (String) -> Unit,
    onChangePayment: () -> Unit,
    onRetry: () -> Unit,
) {
    val state = ticketSummaryUiState
    Column(Modifier.fillMaxSize().background(CdgZigColor.greyF7)) {
        CdgZigSubpagesHeader(title = title, showBackButton = true, onBackClick = onBackPressed)
        // weight(1f) gives the scrolling column all the height left after the header and the
        // button, so the continue button stays on screen however long the fare list grows.
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            TicketComponent(
                modifier = Modifier.fillMaxWidth(),
                topContent = {
                    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        SummaryLine(stringResource(R.string.bus_summary_pickup), state.bookingDetails.pickupLocation)
                        SummaryLine(stringResource(R.string.bus_summary_dropoff), state.bookingDetails.dropOffLocation)
                        SummaryLine(stringResource(R.string.bus_summary_date), state.bookingDetails.ticketDate)
                        SummaryLine(stringResource(R.string.bus_summary_pickup_time), state.bookingDetails.pickDateTime)
                    }
                },
                bottomContent = {
                    Column(Modifier.fillMaxWidth().padding(16.dp)) {
                        SummaryLine(stringResource(R.string.bus_summary_passengers), state.passengers.seats)
                    }
                },
            )
            SummaryLine(stringResource(R.string.bus_summary_fare_before_tax), state.fare.fareBeforeTaxes)
            // Draws one line per tax. The label joins the tax type and its percentage, so a type
            // VAT at 9 shows as "VAT 9%". The amount is printed with toString, while the other
            // fare values arrive as strings.
            state.fare.taxes.forEach { SummaryLine("${it.type} ${it.percentage}%", it.amount.toString()) }
            // An empty promoDiscount stands for no discount, and its line is left out.
            if (state.fare.promoDiscount.isNotEmpty()) {
                SummaryLine(stringResource(R.string.bus_summary_promo_discount), state.fare.promoDiscount)
            }
            SummaryLine(stringResource(R.string.bus_summary_total), state.fare.totalPaid)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Each keystroke goes straight to addPromoCode, and the field shows only
                // state.promoCode, so typed text appears only once the caller writes it back into
                // the state.
                OutlinedTextField(
                    value = state.promoCode,
                    onValueChange = addPromoCode,
                    modifier = Modifier.weight(1f),
                    singleLine = true,
                    placeholder = { Text(stringResource(R.string.enter_promo_code)) },
                )
                // After a failed code, try again replaces apply and calls onRetry instead of
                // onClickConfirmCta; this Failed check also drives the red message below.
                if (state.promoCodeState == PromoCodeState.Failed) {
                    TextButton(onClick = onRetry) { Text(stringResource(R.string.bus_summary_try_again)) }
                } else {
                    // Apply stays disabled while the field is empty, so this button cannot send an
                    // empty code to onClickConfirmCta.
                    TextButton(onClick = onClickConfirmCta, enabled = state.promoCode.isNotEmpty()) {
                        Text(stringResource(R.string.bus_summary_apply))
                    }
                }
            }
            if (state.promoCodeState == PromoCodeState.Failed) {
                Text(stringResource(R.string.bus_summary_promo_failed), style = CdgZigTextStyle.bodyMedium.copy(color = CdgZigColor.red))
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With no card in the state, the line falls back to the no-card string; otherwise
                // it shows the card type and the masked number, separated by a space.
                Text(
                    state.creditCard?.let { "${it.cardType} ${it.maskedCardNo}" } ?: stringResource(R.string.bus_summary_no_card),
                    modifier = Modifier.weight(1f),
                    style = CdgZigTextStyle.bodyMedium,
                )
                TextButton(onClick = onChangePayment) { Text(stringResource(R.string.bus_summary_change_payment)) }
            }
        }
        Spacer(Modifier.height(8.dp))
        // The button's enabled state comes only from isConfirmBookingEnabled; this screen makes no
        // promo or card check of its own before calling onClickContinueCta.
        CdgZigFilledButton(
            onClick = onClickContinueCta,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            enable = state.isConfirmBookingEnabled,
            buttonType = ButtonTypes.HEAVY_BLUE,
            text = { Text(continueButtonTitle) },
        )
    }
}

/**
 * Draws one row, with the muted label on the left and the semibold value pushed to the right edge
 * by SpaceBetween.
 */
@Composable
private fun SummaryLine(label: String, value: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, style = CdgZigTextStyle.bodyMedium.copy(color = CdgZigColor.grey75))
        Text(value, style = CdgZigTextStyle.bodyMediumSemiBold.copy(color = CdgZigColor.textPrimary))
    }
}
