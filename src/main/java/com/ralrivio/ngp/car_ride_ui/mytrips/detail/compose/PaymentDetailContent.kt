/*
 * Renders the payment section of the trip detail screen: a payment header, four receipt blocks of
 * charges, and a paid-amount card, all built from one TripDetailViewState. PaymentDetailContent
 * sets up the layout and passes the charge blocks to TripDetailChargesContent. The
 * terms-and-conditions click callback reaches only the fare items. A preview feeds it mock
 * business-trip state.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.mytrips.TripDetailMock
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.TripDetailViewState
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components.EReceiptBlock
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components.getAdditionalItems
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components.getAdminItems
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components.getBalanceItems
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components.getFareItems
import com.ralrivio.ngp.car_ride_ui.util.extensions.toPaidAmountCardUiData

@Composable
fun PaymentDetailContent(
    detail: TripDetailViewState,
    onTAndCClick: (String) -> Unit
) {
        // Outer column on a white background. The header and the padded inner column stack top to
        // bottom in it, centred horizontally.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The background is applied before the padding, so the grey-toned header colour fills
            // the whole row, including the padded area around the text.
            Text(
                text = stringResource(id = R.string.trip_details_lbl_payment),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = CdgZigColor.color12)
                    .padding(
                        vertical = MaterialTheme.spacing.small,
                        horizontal = MaterialTheme.spacing.large
                    ),
                color = CdgZigColor.color16,
                style = CdgZigTextStyle.labelLargeBold
            )

            // The two padding calls add up: large on the left and right, plus medium on top. The
            // blocks inside therefore sit inset from the header above.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color.White)
                    .padding(horizontal = MaterialTheme.spacing.large)
                    .padding(top = MaterialTheme.spacing.medium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Called inside this Column, so each receipt block it emits stacks vertically in
                // the order they are called.
                TripDetailChargesContent(detail,onTAndCClick)

                Spacer(Modifier.height(MaterialTheme.spacing.large))

                // The card data is mapped from the view state using the context read during
                // composition, so the mapping runs again on each recomposition.
                PaidAmountCard(
                    data = detail.toPaidAmountCardUiData(LocalContext.current).copy(),
                )
                Spacer(Modifier.height(MaterialTheme.spacing.small))
            }
        }

}

/**
 * Preview with mock business-trip state and a callback that does nothing.
 */
@AppPreview
@Composable
private fun PaymentDetailContentPreview() {
    val state = TripDetailMock.getTripStateBusiness()
    PaymentDetailContent(detail = state, onTAndCClick = {})
}

@Composable
private fun TripDetailChargesContent(
    detail: TripDetailViewState,
    onTAndCClick: (String) -> Unit
) {
    // The order is fixed: fare, additional, balance, then admin. Only the fare item builder
    // receives the click callback.
    EReceiptBlock(list = getFareItems(detail, onTAndCClick))
    EReceiptBlock(list = getAdditionalItems(detail))
    EReceiptBlock(list = getBalanceItems(detail))
    EReceiptBlock(list = getAdminItems(detail))
}
