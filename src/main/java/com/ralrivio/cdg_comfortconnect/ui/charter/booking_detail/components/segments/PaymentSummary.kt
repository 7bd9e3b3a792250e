/*
 * Renders the payment section of a booking detail screen from a nullable BookingDetailDm: a
 * headline, the bus and add-on line items, a divider, subtotal, GST and total rows, and optionally
 * a bordered card showing the saved payment card. DetailPaymentSummary reads every field through
 * safe calls, so a null booking still draws the full layout with empty amounts. It passes card
 * details to the private CreditCardView only after checking the summary and expiry. CreditCardView
 * repeats that check itself and chooses an icon from the card type.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.components.segments

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralrivio.accompanist.designsystem.utils.testIdTag as semantic
import com.ralrivio.cdg_comfortconnect.data.model.booking.detail.CardDetails
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingDetailDm
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components.CheckOutAddOnField as CheckOutItems
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components.LeftRightTwinText
import com.ralrivio.cdg_comfortconnect.ui.common.TitleText as TextHeadline
import com.ralrivio.cdg_comfortconnect.utils.getCardTypeIcon
import com.ralrivio.cdg_comfortconnect.R

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.border as borderColor
import com.ralrivio.core.compose.theme.CdgTitleBlue as navy
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.textPrimary as primaryTextColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.textBody as secondaryTextColor
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components.toPriceString

/**
 * Lays out its children in one column with 16dp side padding and 16dp of space between the
 * headline, the items, the divider, the totals block and the optional card.
 */
@Composable
fun DetailPaymentSummary(bookingDetail: BookingDetailDm?) {
    Column(
        Modifier
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        TextHeadline(
            title = stringResource(id = R.string.payment_summary),
            color = navy,
            modifier = Modifier.semantic("lblPaymentSummary"),
            fontSize = 18.sp
        )

        // A null booking or a null bus or add-on list falls back to an empty list, so this section
        // renders with no rows instead of failing.
        CheckOutItems(
            buses = bookingDetail?.busList ?: listOf(),
            addOns = bookingDetail?.addOnList ?: listOf(),
            modifier = Modifier,
        )
        Divider()
        // Each amount is formatted with toPriceString and then prefixed with a dollar sign. If the
        // booking or that amount is null, the right-hand text is an empty string and only the
        // label shows.
        Column {
            LeftRightTwinText(
                left = stringResource(id = R.string.subtotal),
                right = bookingDetail?.subTotal?.toPriceString()?.let { "\$$it " } ?: "",
            )
            // taxPercentAndAmount is a pair: first feeds the label and second feeds the amount.
            // For example, a first value of 8 gives the label "8% GST", while a null pair or a
            // null first gives plain "GST".
            LeftRightTwinText(
                left = bookingDetail?.taxPercentAndAmount?.first?.let { "$it% GST" } ?: "GST",
                right = bookingDetail?.taxPercentAndAmount?.second?.toPriceString()?.let { "\$$it" } ?: "",
            )
            // The bold flag is set only here, so the total stands out from the subtotal and GST
            // rows above it.
            LeftRightTwinText(
                left = stringResource(id = R.string.total),
                right = bookingDetail?.total?.toPriceString()?.let { "\$$it" } ?: "",
                bold = true,
            )
        }

        // The card block is shown only when both summary and expiry are present. With no booking, no
        // card details, or either field null, the summary ends at the totals.
        if (bookingDetail?.cardDetails?.cardSummary != null && bookingDetail.cardDetails?.exDate != null) CreditCardView(
            bookingDetail.cardDetails
        )
    }
}

/**
 * Draws one payment card row: an icon on the left and a column with the card summary and expiry on
 * the right.
 */
@Composable
private fun CreditCardView(cardDetails: CardDetails?) {
    // The surface is clipped to 8dp rounded corners, filled white and outlined with a 1dp border,
    // with no elevation, so it reads as a flat bordered box.
    Surface(
        Modifier
            .clip(RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .wrapContentHeight(),
        color = Color.White,
        elevation = 0.dp,
        border = BorderStroke(1.dp, borderColor),

        ) {
        Row(
            modifier = Modifier
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A non-null cardType is mapped to a drawable through getCardTypeIcon, and a null type
            // uses the default card icon. Weights of 0.4 and 2 split the row width between the
            // icon and the text column in that ratio.
            Image(
                painter = painterResource(
                    id = cardDetails?.cardType?.let { getCardTypeIcon(it) } ?: R.drawable.ic_card_default
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp, 25.dp)
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .weight(0.4F)
                    .semantic("imgCard")
            )
            Column(
                modifier = Modifier
                    .weight(2F)
                    .padding(start = 8.dp)
            ) {
                // The parameter is nullable, so both checks are repeated here to smart-cast
                // cardSummary and exDate to non-null Strings for Text. If either is null, the
                // column stays empty while the icon still draws.
                if (cardDetails?.cardSummary != null && cardDetails.exDate != null) {
                    Text(
                        text = cardDetails.cardSummary,
                        style = MaterialTheme.typography.body1.copy(
                            color = primaryTextColor,
                            fontSize = 16.sp
                        ),
                        modifier = Modifier.semantic("lblCard")
                    )
                    // The expiry string is passed as the format argument of the card_info resource
                    // rather than being shown on its own.
                    Text(
                        text = stringResource(id = R.string.card_info, cardDetails.exDate),
                        style = MaterialTheme.typography.body1.copy(
                            color = secondaryTextColor,
                            fontSize = 12.sp
                        )
                    )
                }
            }
        }
    }
}
