/*
 * Renders the bottom of a trip detail screen from nullable trip fields. It shows an optional
 * notes-for-driver card, then a second card with business-trip purpose details and a payment
 * disclaimer. Three visibility flags are computed up front from the inputs and drive every branch
 * below. As a result, the top spacer, the divider and each card appear only for content that will
 * actually show. Both cards reuse the private TripAdditionalInfo label/value column, and the
 * preview composes four flag combinations.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.InformationView
import com.ralrivio.core.compose.theme.CdgLinkLight as cdgLinkLight
import com.ralrivio.core.compose.theme.CdgTextSecondary as cdgTextSecondary
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.car_ride_ui.R

@Composable
fun TripDetailsFooter(
    notes: String?,
    fareText: String?,
    amount: Double?,
    purpose: String?,
    purposeCode: String?,
    paymentMode: PaymentMode?,
) {
    val context = LocalContext.current
    // Gates the notes-for-driver card, not any payment content.
    val isPayVisible = notes.isNotNullOrEmpty()
    // True for any non-null payment mode except PayOnboard and CabCharge; a null mode hides the
    // disclaimer. E.g. CreditCard gives true, PayOnboard gives false.
    val isPayOnboardVisible =
        paymentMode != null && (paymentMode != PaymentMode.PayOnboard && paymentMode != PaymentMode.CabCharge)
    // Needs a chargeable fare plus a purpose: fareText other than the literal "Waived" or a
    // positive amount, together with a non-empty purpose or purpose code. E.g. fareText "Waived"
    // with amount 0.0 and purpose "ABC" stays hidden; fareText null with amount 20.0 and a purpose
    // code shows.
    val isBusinessVisible =
        (((fareText != null && fareText != "Waived") || amount.orZero() > 0.0) && (purpose.isNotNullOrEmpty() || purposeCode.isNotNullOrEmpty()))
    // One shared top gap above whichever cards follow; nothing at all is emitted when all three
    // flags are false.
    if (isBusinessVisible || isPayVisible || isPayOnboardVisible) {
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.large))
    }
    if (isPayVisible) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(MaterialTheme.spacing.medium)
        ) {
            // The label comes from a string resource through the context; notes has text here, so
            // orEmpty only satisfies the non-null parameter.
            TripAdditionalInfo(context.getString(R.string.trip_details_lbl_notes_for_driver), notes.orEmpty())
        }
    }

    // The second card holds both the business details and the disclaimer, so it renders if either
    // is needed.
    if (isPayOnboardVisible || isBusinessVisible) {
        // The divider separates the two cards only when the notes card sits above.
        if (isPayVisible) {
            Divider(color = CdgZigColor.color13)
        }
        Column(
            Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = MaterialTheme.spacing.medium)
                .padding(bottom = MaterialTheme.spacing.medium)
        ) {
            // Supplies the top gap inside the card, since the column pads only horizontally and at
            // the bottom.
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
            if (isBusinessVisible) {
                // Purpose is the label and purpose code the value; either may be empty because
                // only one of them has to be present.
                TripAdditionalInfo(purpose.orEmpty(), purposeCode.orEmpty())
            }

            if (isPayOnboardVisible) {
                // The disclaimer sits below any business info, pushed down by its own large top
                // padding.
                InformationView(
                    modifier = Modifier.fillMaxWidth().padding(top = MaterialTheme.spacing.large)
                        .testIdTag(stringResource(id = R.string.test_id_receipt_lbl_disclaimer_message)),
                    message = stringResource(id = R.string.trip_details_lbl_notes),
                    icon = R.drawable.cdg_ic_adv_bk_info,
                    backgroundColor = cdgLinkLight,
                    style = CdgZigTextStyle.captionMedium.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    textColor = cdgTextSecondary,
                    values = PaddingValues(all = MaterialTheme.spacing.extraLarge),
                )
            }
        }
    }
}

@Composable
private fun TripAdditionalInfo(label: String, value: String, modifier: Modifier = Modifier) {
    // Label above value, separated by a small top padding; the test tags are the business-trip
    // purpose ones whichever caller uses this, so the notes card carries them too.
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            label,
            modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_receipt_lbl_business_trip_purpose)),
            color = CdgZigColor.color30,
            style = CdgZigTextStyle.labelMedium,
        )
        Text(
            value,
            modifier = Modifier.padding(top = MaterialTheme.spacing.small)
                .testIdTag(stringResource(id = R.string.test_id_receipt_lbl_business_trip_purpose_code)),
            color = CdgZigColor.color11,
            style = CdgZigTextStyle.labelLargeBold,
        )
    }
}

@Preview
@Composable
private fun TripDetailsFooterPreview() {
    // Variants: every section shown; no notes; notes with no fare and a zero amount, so business
    // hides while the CreditCard disclaimer shows; PayOnboard, so only notes and business show.
    Column(Modifier) {
        TripDetailsFooter("Hello driver", "20.0", 20.0, "ABC", "ABC Company", PaymentMode.CreditCard)
        Spacer(modifier = Modifier.height(16.dp))
        TripDetailsFooter(null, "20.0", 20.0, "ABC", "ABC Company", PaymentMode.CreditCard)
        Spacer(modifier = Modifier.height(16.dp))
        TripDetailsFooter("Hello driver", null, 0.0, null, "ABC Company", PaymentMode.CreditCard)
        Spacer(modifier = Modifier.height(16.dp))
        TripDetailsFooter("Hello driver", "20.0", 20.0, "ABC", "ABC Company", PaymentMode.PayOnboard)
    }
}
