/*
 * Draws a list of e-receipt rows as a top-aligned, start-aligned column, each row taken from one
 * EReceiptItemUiData and its uiStyle. Rows with a sub-description go to LeftRightTwinWithSubText,
 * and all other rows go to LeftRightTwinText, which can also show middle content and a trailing
 * description.
 */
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
    // An empty list emits nothing at all, not even the leading divider.
    if (list.isEmpty()) return
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The flag only decides whether the leading space and divider are drawn.
        if (!isMiddleTextWithSeparator) {
            SpaceAndDivide()
        }
        // Zebra striping shades odd indexes only: index 0 is plain, 1 is shaded, 2 is plain, and
        // so on; with applyZebraStripping false, no row is shaded.
        list.forEachIndexed { index, eReceipt ->
            if (eReceipt.subDescription.isNotNullOrEmpty()) {
                // Sub-description colour and style are used only on this path, and middle and
                // trailingDescription are dropped here.
                LeftRightTwinWithSubText(
                    left = eReceipt.description,
                    right = eReceipt.amount,
                    description = eReceipt.subDescription ?: "",
                    withBackground = applyZebraStripping && index % 2 != 0,
                    receipt = eReceipt.idTag,
                    padding = eReceipt.uiStyle.paddingValues,
                    leftColor = eReceipt.uiStyle.descriptionColor,
                    rightColor = eReceipt.uiStyle.amountColor,
                    descriptionColor = eReceipt.uiStyle.subDescriptionColor,
                    leftStyle = eReceipt.uiStyle.descriptionStyle,
                    rightStyle = eReceipt.uiStyle.amountStyle,
                    descriptionStyle = eReceipt.uiStyle.subDescriptionStyle
                )
            } else {
                // Rows with a null or empty subDescription land here, and only this path uses the
                // style's vertical alignment.
                LeftRightTwinText(
                    left = eReceipt.description,
                    additionalContent = eReceipt.middle,
                    right = eReceipt.amount,
                    trailingDescription = eReceipt.trailingDescription,
                    showCardBackground = applyZebraStripping && index % 2 != 0,
                    receipt = eReceipt.idTag,
                    padding = eReceipt.uiStyle.paddingValues,
                    leftColor = eReceipt.uiStyle.descriptionColor,
                    trailingColor = eReceipt.uiStyle.trailingDescriptionColor,
                    rightColor = eReceipt.uiStyle.amountColor,
                    leftStyle = eReceipt.uiStyle.descriptionStyle,
                    trailingStyle = eReceipt.uiStyle.trailingDescriptionStyle,
                    rightStyle = eReceipt.uiStyle.amountStyle,
                    verticalAlignment = eReceipt.uiStyle.contentVerticalAlignment
                )
            }
        }
    }
}
