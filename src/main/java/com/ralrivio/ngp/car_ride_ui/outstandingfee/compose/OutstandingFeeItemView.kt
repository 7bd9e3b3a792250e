/*
 * Renders one outstanding fee as a white card. OutstandingFeeItemView reads an OutstandingFeeItem
 * and builds the card from top to bottom: a header with the fee title, the amount and an optional
 * payment-status badge; a journey planner for the route; label and value rows for trip number,
 * date and optional reason; and a details button. Every label and value line is drawn by
 * OutstandingFeeRow, which splits the width between the title and the info side. The view keeps no
 * state of its own and reports taps only by passing the item's jobNo to onJobNoClick.
 */
package com.ralrivio.ngp.car_ride_ui.outstandingfee.compose

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.CdgZigBadgeTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigJourneyPlannerWithOutEdit
import com.ralrivio.accompanist.designsystem.component.TestIdCdgZigJourneyPlanner
import com.ralrivio.accompanist.designsystem.component.badges
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.extensions.formatTo
import com.ralrivio.core.util.CurrencyHelper
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.ngp.car_ride_data.domain.FeePaymentStatus
import com.ralrivio.ngp.car_ride_data.domain.FeeType
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeeItem
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeePaymentType
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.displayNameAndColor
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.getFeeTitleRes

/**
 * showBadge defaults to false, so the status badge is hidden unless the caller asks for it.
 * onJobNoClick defaults to a no-op, so the button does nothing when no handler is given.
 */
@Composable
fun OutstandingFeeItemView(
    modifier: Modifier = Modifier,
    outstandingFee: OutstandingFeeItem,
    showBadge: Boolean = false,
    onJobNoClick: (String) -> Unit = {}
) {
    Column(
        modifier = modifier
            .background(Color.White)
            .padding(horizontal = CdgZigThemeTokens.spacing.contentPadding, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(CdgZigThemeTokens.spacing.sectionSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // The header row keeps OutstandingFeeRow's default titleLarge styles for both sides. The
        // badge pair comes from the payment status and is always passed, but the row only draws it
        // when showBadge is true.
        OutstandingFeeRow(
            title = stringResource(id = outstandingFee.feeType.getFeeTitleRes()),
            info = CurrencyHelper.format(outstandingFee.chargeAmount),
            showBadge = showBadge,
            badge = outstandingFee.paymentStatus.displayNameAndColor
        )
        // All three route arguments depend on whether intermediateDropOffPoint is not null or
        // empty. If it has a value, the planner shows pickup, then the intermediate stop with an
        // orange pin, then dropoff with a red pin. If it is blank, the dropoff moves into the
        // pickUpLocation slot with a red pin and toLocation is null, giving a two-stop route.
        CdgZigJourneyPlannerWithOutEdit(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .border(
                    width = 1.dp,
                    color = CdgZigColor.color13,
                    shape = RoundedCornerShape(CdgZigThemeTokens.spacing.itemSpacing)
                ),
            fromLocation = outstandingFee.pickupPoint,
            pickUpLocation =
                if (outstandingFee.intermediateDropOffPoint.isNotNullOrEmpty()) outstandingFee.intermediateDropOffPoint else outstandingFee.dropoffPoint,
            toLocation = if (outstandingFee.intermediateDropOffPoint.isNotNullOrEmpty()) outstandingFee.dropoffPoint else null,
            firstIconRes =
                if (outstandingFee.intermediateDropOffPoint.isNotNullOrEmpty()) R.drawable.cdg_ic_orange_drop_off_pin else R.drawable.cdg_ic_red_drop_off_pin,
            toIconRes = R.drawable.cdg_ic_red_drop_off_pin,
            tags = TestIdCdgZigJourneyPlanner(
                idTagTitleFromLocation = stringResource(id = R.string.test_id_receipt_lbl_pick_up),
                idTagTitleToFirstLocation = stringResource(id = R.string.test_id_receipt_lbl_destination),
                idTagTitleToSecondLocation = stringResource(id = R.string.test_id_receipt_lbl_final_destination),
                idTagIconFromLocation = stringResource(id = R.string.test_id_receipt_img_pick_up),
                idTagIconToFirstLocation = stringResource(id = R.string.test_id_receipt_img_destination)
            ),
        )
        // This row and the next two share the same look, labelMedium in color15 for the title and
        // labelLargeBold for the info, so they differ from the header row above.
        OutstandingFeeRow(
            title = stringResource(id = R.string.outstanding_fee_item_trip_no_title),
            titleStyle = CdgZigTextStyle.labelMedium,
            titleColor = CdgZigColor.color15,
            info = outstandingFee.jobNo,
            infoStyle = CdgZigTextStyle.labelLargeBold,
        )
        // createdDate is a String handed to formatTo. The pattern gives the day, the short month
        // name, a four-digit year and the time on a 24-hour clock.
        OutstandingFeeRow(
            title = stringResource(id = R.string.outstanding_fee_item_date_time_title),
            titleStyle = CdgZigTextStyle.labelMedium,
            titleColor = CdgZigColor.color15,
            info = outstandingFee.createdDate.formatTo("dd MMM yyyy, HH:mm"),
            infoStyle = CdgZigTextStyle.labelLargeBold,
        )
        // The reason row exists only when reason is non-null. An empty reason still draws a row
        // with a blank value.
        outstandingFee.reason?.let {
            OutstandingFeeRow(
                title = stringResource(id = R.string.outstanding_fee_item_reason_title),
                titleStyle = CdgZigTextStyle.labelMedium,
                titleColor = CdgZigColor.color15,
                info = it,
                infoStyle = CdgZigTextStyle.labelLargeBold,
            )
        }

        // remember is keyed on both the item and the callback, so the same click lambda is reused
        // across recompositions until either one changes. It then captures the current jobNo.
        outlinedButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = remember(outstandingFee, onJobNoClick) { { onJobNoClick(outstandingFee.jobNo) } },
            text = {
                Text(
                    text = stringResource(id = R.string.outstanding_fee_item_details),
                    style = CdgZigTextStyle.labelMedium,
                    color = CdgZigColor.color22
                )
            },
            stroke = BorderStroke(1.dp, CdgZigColor.color20),
            shape = RoundedCornerShape(CdgZigThemeTokens.spacing.itemSpacing)
        )
    }
}

/**
 * A label and value line. Both sides default to titleLarge in color10, and callers override the
 * styles for detail lines.
 */
@Composable
fun OutstandingFeeRow(
    modifier: Modifier = Modifier,
    title: String,
    titleStyle: TextStyle = CdgZigTextStyle.titleLarge,
    titleColor: Color = CdgZigColor.color10,
    info: String,
    infoStyle: TextStyle = CdgZigTextStyle.titleLarge,
    infoColor: Color = CdgZigColor.color10,
    showBadge: Boolean = false,
    badge: Pair<Int, CdgZigBadgeTypes>? = null
) {
    Row (
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(CdgZigThemeTokens.spacing.itemSpacing),
    ) {
        // weight with fill = false lets the title box take up to its share of the width but no
        // more than its text needs. Any space it leaves unused is not given to the info box.
        Box(
            modifier = Modifier.weight(1f, fill = false),
            contentAlignment = Alignment.Center
        ) {
            Text(
                color = titleColor,
                style = titleStyle,
                text = title
            )
        }
        // The title and this box share the width by weight: the title wraps within its half, and
        // this box keeps the other half, so the info stays whole.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(CdgZigThemeTokens.spacing.itemSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both conditions are needed. Passing a badge without showBadge draws nothing. The
                // badge is weighted, so it takes what the info text leaves.
                if (showBadge && badge != null) {
                    // The badge's width is capped by its weight. It only gets the width left after
                    // the unweighted info Text is measured, so a long status label shrinks before
                    // the amount does.
                    Box(modifier = Modifier.weight(1f, fill = false)) {
                        // badges takes the enum's ordinal as an Int, so the badge style depends on
                        // the order of the constants in CdgZigBadgeTypes. badge.first is a string
                        // resource id.
                        badges(
                            type = badge.second.ordinal,
                            text = stringResource(badge.first)
                        )
                    }
                }

                // Because it comes after the badge in the inner Row, the info text sits to the
                // right of the badge when one is shown.
                Text(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = infoColor,
                    textAlign = TextAlign.Start,
                    style = infoStyle,
                    text = info
                )
            }
        }
    }
}

/**
 * Rendered in both light and dark variants. showBadge keeps its false default, so the preview
 * shows no badge.
 */
@PreviewLightDark
@Composable
private fun PreviewOutstandingFeesItem() {
    OutstandingFeeItemView(
        modifier = Modifier.background(Color.White),
        outstandingFee = outstandingFeeItem
    )
}

/**
 * Sample data: the empty intermediateDropOffPoint takes the two-stop route branch, and the
 * non-null reason makes the reason row appear.
 */
private val outstandingFeeItem = OutstandingFeeItem(
    feeId = "string",
    feeType = FeeType.CANCELLATION,
    paymentStatus = FeePaymentStatus.PAID,
    paymentType = OutstandingFeePaymentType.BUSINESS,
    createdDate = "2023-01-15T08:30:00.000Z",
    reason = "Passenger’s items can’t fit into the boot.",
    chargeAmount = 4.0 ,
    jobNo = "2023001234",
    pickupPoint = "87 Singapore",
    dropoffPoint = "87 Singapore",
    intermediateDropOffPoint = ""
)
