package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.LeftRightTwinText
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.LeftRightTwinWithSubText

@Composable
fun EReceiptBlock(
    modifier: Modifier = Modifier,
    list: List<EReceiptItemUiData> = emptyList(),
    isMiddleTextWithSeparator: Boolean = false,
    applyZebraStripping: Boolean = true
) {
    // An empty list draws nothing, not even the leading divider.
    if (list.isEmpty()) return
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top divider is drawn only when the middle text does not carry its own separator.
        if (!isMiddleTextWithSeparator) {
            SpaceAndDivide()
        }
        // With zebra striping on, only odd indices are striped: in rows 0..3, rows 1 and 3 get the
        // stripe.
        list.forEachIndexed { index, eReceipt ->
            if (eReceipt.subDescription.isNotNullOrEmpty()) {
                // A row with a sub-description uses this layout, which ignores middle,
                // trailingDescription and contentVerticalAlignment.
                LeftRightTwinWithSubText(
                    leftText = eReceipt.description,
                    rightText = eReceipt.amount,
                    subText = eReceipt.subDescription ?: "",
                    applyZebraStriping = applyZebraStripping && index % 2 != 0,
                    idTag = eReceipt.idTag,
                    paddingValues = eReceipt.uiStyle.paddingValues,
                    leftColor = eReceipt.uiStyle.descriptionColor,
                    rightColor = eReceipt.uiStyle.amountColor,
                    subTextColor = eReceipt.uiStyle.subDescriptionColor,
                    leftTextStyle = eReceipt.uiStyle.descriptionStyle,
                    rightTextStyle = eReceipt.uiStyle.amountStyle,
                    subTextStyle = eReceipt.uiStyle.subDescriptionStyle
                )
            } else {
                // Only this layout shows the middle slot, places trailingDescription as the
                // sub-text and applies the item's vertical alignment.
                LeftRightTwinText(
                    leftText = eReceipt.description,
                    middle = eReceipt.middle,
                    rightText = eReceipt.amount,
                    subText = eReceipt.trailingDescription,
                    applyZebraStriping = applyZebraStripping && index % 2 != 0,
                    idTag = eReceipt.idTag,
                    paddingValues = eReceipt.uiStyle.paddingValues,
                    leftColor = eReceipt.uiStyle.descriptionColor,
                    subTextColor = eReceipt.uiStyle.trailingDescriptionColor,
                    rightColor = eReceipt.uiStyle.amountColor,
                    leftTextStyle = eReceipt.uiStyle.descriptionStyle,
                    subTextStyle = eReceipt.uiStyle.trailingDescriptionStyle,
                    rightTextStyle = eReceipt.uiStyle.amountStyle,
                    verticalAlignment = eReceipt.uiStyle.contentVerticalAlignment
                )
            }
        }
    }
}
