/*
 * Renders a ride summary: a title, then, when a pickup address is present, a journey planner with
 * the pickup and up to two drop-offs, followed by optional caller content. RideDetailView decides
 * which drop-off fills which planner slot. getDisplayAddress builds the origin text by putting the
 * pickup point on its own line. The preview passes both drop-offs so the three-stop layout is
 * shown.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

import com.ralrivio.accompanist.designsystem.component.CdgZigJourneyPlannerWithOutEdit
import com.ralrivio.accompanist.designsystem.component.TestIdCdgZigJourneyPlanner
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Caller content is invoked with the Column as receiver, so it stacks below the planner and can
 * use ColumnScope modifiers. It runs only when a pickup address exists.
 */
@Composable
fun RideDetailView(
    modifier: Modifier = Modifier,
    title: String,
    pickUpAddress: AddressUIData,
    firstDropOffAddress: AddressUIData?,
    secondDropOffAddress: AddressUIData?,
    rideDetailTextStyle: TextStyle = CdgZigTextStyle.labelMedium.copy(color = CdgZigColor.color16),
    maxLines: Int? = null,
    content: @Composable (ColumnScope.() -> Unit)? = null
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = title, style = CdgZigTextStyle.titleLarge)
        // Without a pickup address only the title is drawn, and both the planner and content are
        // skipped.
        if (pickUpAddress.address.isNotNullOrEmpty()) {
            // Three-stop mode needs both drop-off addresses non-empty. With only one present, the
            // planner receives two stops.
            val shouldDisplayAdditionalDropOff =
                firstDropOffAddress?.address.isNotNullOrEmpty() && secondDropOffAddress?.address.isNotNullOrEmpty()
            CdgZigJourneyPlannerWithOutEdit(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize()
                    .padding(top = CdgZigThemeTokens.spacing.standard),
                fromLocation = pickUpAddress.getDisplayAddress(),
                pickUpLocation = if (shouldDisplayAdditionalDropOff) firstDropOffAddress?.address else null,
                toLocation = if (shouldDisplayAdditionalDropOff) secondDropOffAddress?.address
                else firstDropOffAddress?.address.orEmpty().ifEmpty { secondDropOffAddress?.address },
                firstIconRes = R.drawable.cdg_ic_orange_drop_off_pin,
                toIconRes = R.drawable.cdg_ic_red_drop_off_pin,
                tags = TestIdCdgZigJourneyPlanner(
                    idTagTitleFromLocation = stringResource(R.string.test_id_receipt_lbl_sub_pick_up),
                    idTagSubtitleToFirstLocation = stringResource(R.string.test_id_receipt_lbl_sub_destination),
                    idTagSubtitleToSecondLocation = stringResource(R.string.test_id_receipt_lbl_final_sub_destination),
                    idTagIconFromLocation = stringResource(R.string.test_id_receipt_img_pick_up),
                    idTagIconToFirstLocation = stringResource(R.string.test_id_receipt_img_destination)
                ),
                showBorder = false
            )
            content?.invoke(this)
        }
    }
}

/**
 * Both drop-offs are set, so the three-stop form shows, and the pickup point splits the origin
 * onto two lines.
 */
@Composable
private fun RideDetailViewPreview() {
    val horizontalPadding = CdgZigThemeTokens.spacing.standard
    val verticalPadding = CdgZigThemeTokens.spacing.standard
    val modifier = Modifier
        .fillMaxWidth()
        .background(Color.Gray)

    // The padding comes after the gray background in the chain, so the gray also covers the padded
    // area.
    RideDetailView(
        modifier = modifier
            .padding(
                horizontal = horizontalPadding
            )
            .padding(
                top = verticalPadding
            ),
        title = stringResource(R.string.active_booking_label_ride_details),
        pickUpAddress = AddressUIData("123 Sample Street, City", "Sample Point A"),
        firstDropOffAddress = AddressUIData("456 Sample Street, City"),
        secondDropOffAddress = AddressUIData("789 Sample Street, City"),
        rideDetailTextStyle = CdgZigTextStyle.titleSmall.copy(
            color = CdgZigColor.color16
        ),
        content = { },
    )
}

/**
 * Example: "123 Sample Street, City" with pickup point "Sample Point A" yields the two strings
 * joined by the platform line separator. An empty pickup point returns the address alone.
 */
fun AddressUIData.getDisplayAddress(): String {
    return if (this.pickupPoint.isNotNullOrEmpty()) {
        this.address + System.lineSeparator() + this.pickupPoint
    } else {
        this.address
    }
}
