/*
 * Renders the payment and fare block of a trip detail screen from a TripFareSectionData inside a
 * TripDetailCard, with a terms button in the card footer. TripFareSection decides which rows
 * appear and in what order, FareItemRow lays out each label and value pair, and SpaceLine draws
 * the dividers between them. Purpose, description and promo rows appear only when their data is
 * present, and the dividers are placed so that no two end up next to each other. Two previews
 * render the section with sample data.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.core.compose.theme.GreenLightPromo as greenLightPromo
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.base.compose.convertToCardUiData
import com.ralrivio.ngp.car_ride_ui.base.compose.displayCardNo
import androidx.compose.ui.tooling.preview.Preview
import com.ralrivio.core.domain.PaymentMode

/**
 * Rows appear in a fixed order: payment method, trip type, optional purpose, optional description,
 * optional promo code, then total fare; onTermsClick defaults to a no-op, so the footer button
 * does nothing unless a handler is passed.
 */
@Composable
fun TripFareSection(
    modifier: Modifier = Modifier,
    data: TripFareSectionData,
    onTermsClick: () -> Unit = {}
) {
    // Read once and reused as the horizontal inset of every row, so all rows line up with each
    // other.
    val spacing = MaterialTheme.cdgZigSpacing

    // Convert payment details to card UI data
    val cardUiData = convertToCardUiData(data.paymentMode, data.paymentType, data.maskedCardNo)

    // The payment method shows the masked card number when displayCardNo gives one. Otherwise
    // it falls back to the card name resource from the converted card data.
    TripDetailCard(
        title = data.title,
        modifier = modifier,
        footer = {
            TitleRightButton(
                text = stringResource(R.string.advance_trip_detail_terms_apply),
                iconRes = R.drawable.cdg_ic_info,
                onClick = onTermsClick
            )
        }
    ) {
        // Payment method
        FareItemRow(
            modifier = Modifier.padding(horizontal = spacing.smallMedium),
            label = stringResource(R.string.trip_details_label_payment_method),
            value = cardUiData.displayCardNo ?: stringResource(cardUiData.cardNameRes),
            valueIcon = cardUiData.iconRes
        )

        // This divider is always drawn, since payment method and trip type are always present.
        SpaceLine()

        // Trip type
        FareItemRow(
            modifier = Modifier.padding(horizontal = spacing.smallMedium),
            label = stringResource(R.string.trip_details_label_trip_type),
            value = data.tripType,
        )

        // Trip purpose (if exists)
        if (data.tripPurpose.isNotNullOrEmpty()) {
            // The divider sits inside the condition, so a missing purpose leaves no divider behind
            // and no two dividers end up adjacent.
            SpaceLine()
            FareItemRow(
                modifier = Modifier.padding(horizontal = spacing.smallMedium),
                label = stringResource(R.string.trip_details_label_trip_purpose),
                value = data.tripPurpose,
            )
        }

        // Trip description (if exists)
        if (data.tripDescription.isNotNullOrEmpty()) {
            // Same pattern as the purpose row: the divider is drawn only when the description row
            // is drawn.
            SpaceLine()
            FareItemRow(
                modifier = Modifier.padding(horizontal = spacing.smallMedium),
                label = stringResource(R.string.trip_details_label_trip_description),
                value = data.tripDescription,
            )
        }

        // Always drawn, so the total fare always has a divider above it; with a promo code the
        // rows read trip details, divider, promo rows, divider, total fare, and without one they
        // read trip details, divider, total fare.
        SpaceLine()
        data.promoCode?.let { promoCode ->
            FareItemRow(
                modifier = Modifier.padding(horizontal = spacing.smallMedium),
                label = stringResource(R.string.trip_details_label_promo_code),
                value = promoCode.amount,
            )
            // Passing value = null makes FareItemRow skip the spacer and value text, so this row
            // shows only the promo description as a green label after the discount icon.
            FareItemRow(
                modifier = Modifier.padding(horizontal = spacing.smallMedium),
                label = promoCode.description,
                labelStyle = CdgZigTextStyle.labelMedium,
                labelColor = greenLightPromo,
                value = null,
                leadingIcon = R.drawable.ic_promo_discount,
                iconTint = greenLightPromo
            )
            // Closes the promo block, so the total fare stays separated from the promo rows.
            SpaceLine()
        }

        // Total fare
        FareItemRow(
            modifier = Modifier.padding(horizontal = spacing.smallMedium),
            label = stringResource(R.string.trip_details_lbl_total_fare),
            value = data.totalFareAmount,
            valueStyle = CdgZigTextStyle.headlineSmall,
            valueColor = CdgZigColor.color11
        )
    }
}

/**
 * Lays out one row as an optional leading icon, the label, and then, only when value is non-null,
 * a value pushed to the far end with an optional icon in front of it; styles and colors default to
 * the label and title text styles.
 */
@Composable
private fun FareItemRow(
    modifier: Modifier = Modifier,
    label: String,
    labelStyle: TextStyle = CdgZigTextStyle.labelLarge,
    labelColor: Color = CdgZigColor.color15,
    value: String? = null,
    valueStyle: TextStyle = CdgZigTextStyle.titleLarge,
    valueColor: Color = CdgZigColor.color11,
    leadingIcon: Int? = null,
    iconTint: Color = Color.Unspecified,
    valueIcon: Int? = null
) {
    val spacing = MaterialTheme.cdgZigSpacing

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The leading icon's height is the same smallMedium spacing value, and its end padding
        // keeps it off the label.
        leadingIcon?.let { icon ->
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .height(spacing.smallMedium)
                    .padding(end = spacing.extraSmall),
                tint = iconTint
            )
        }

        Text(
            text = label,
            modifier = Modifier.padding(end = spacing.small),
            color = labelColor,
            style = labelStyle,
            textAlign = TextAlign.Start,
        )

        // When value is null, nothing after the label is composed, so the row holds just the icon
        // and label aligned to the start.
        value?.let {
            // Pushes the value to the end of the row
            Spacer(modifier = Modifier.weight(1f))

            // A fixed 24.dp height with Color.Unspecified as the tint draws the payment icon in
            // its own colors instead of tinting it.
            valueIcon?.let { icon ->
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .height(24.dp)
                        .padding(end = spacing.extraSmall),
                    tint = Color.Unspecified
                )
            }

            // Follows the weighted spacer, so this text always ends flush with the row's end edge.
            Text(
                text = it,
                color = valueColor,
                style = valueStyle,
                textAlign = TextAlign.End
            )
        }
    }
}

/**
 * Because padding comes before height and background in the modifier chain, the colored area is
 * only the inner 1.dp line, inset by the spacing on every side; with the default spacing the
 * divider takes 1.dp plus twice smallMedium of vertical space.
 */
@Composable
private fun SpaceLine(spacing: Dp = MaterialTheme.cdgZigSpacing.smallMedium) {
    Spacer(
        modifier = Modifier
            .padding(all = spacing)
            .height(1.dp)
            .fillMaxWidth()
            .background(CdgZigColor.color13)
    )
}

/**
 * Preview with every optional field filled, including a promo code, so all dividers and promo rows
 * are drawn.
 */
@Preview
@Composable
private fun TripFareSectionPreview() {
    CdgZigTheme(false) {
        TripFareSection(
            data = TripFareSectionData(
                title = "Payment Information",
                paymentMode = PaymentMode.fromString("M"),
                paymentType = "1",
                maskedCardNo = "1234XXXXXXXX5678",
                tripType = "To school",
                tripPurpose = "Recurring",
                tripDescription = "Return to home",
                promoCode = PromoCodeData(
                    description = "Family Plan - Auto Renewal",
                    amount = "S\$15.00"
                ),
                totalFareAmount = "S\$80.12"
            )
        )
    }
}

/**
 * Preview without a promo code or description; the trip purpose is still set, so its row and
 * divider appear.
 */
@Preview
@Composable
private fun TripFareSectionNoOptionalFieldsPreview() {
    CdgZigTheme(false) {
        TripFareSection(
            data = TripFareSectionData(
                title = "Payment Information",
                paymentMode = PaymentMode.fromString("M"),
                paymentType = "1",
                maskedCardNo = "1234XXXXXXXX5678",
                tripType = "To school",
                tripPurpose = "okeos",
                totalFareAmount = "S\$45.50"
            )
        )
    }
}
