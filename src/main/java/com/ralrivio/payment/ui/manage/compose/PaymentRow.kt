/*
 * Composes one payment row from a PaymentDomain by mapping it to item UI data. It picks the
 * background and trailing content from showRadio and isSelected, and sends taps to onPaymentClick
 * with that domain. paymentItems is read only for its size, which decides the divider.
 */
package com.ralrivio.payment.ui.manage.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.utils.onTargetPositioned
import com.ralrivio.core.compose.theme.CdgButtonSecondary as cdgButtonSecondary
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.payment.R
import com.ralrivio.payment.ui.common.CdgZigRadioButton
import com.ralrivio.payment.ui.common.renderPaymentItem
import com.ralrivio.payment.ui.common.toPaymentItemUiData

private class PaymentRow(
    private val trackBounds: Boolean,
    private val index: Int,
    private val onItemBoundsChanged: ((Rect) -> Unit)?,
    private val domain: PaymentDomain,
    private val showRadio: Boolean,
    private val paymentItems: List<PaymentDomain>,
    private val onPaymentClick: (PaymentDomain) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        renderPaymentRow()
    }

    @Composable
    private fun renderPaymentRow() {
        // Only the row at index 0 is tracked, and only while trackBounds is true. A null rect is
        // dropped, so onItemBoundsChanged only receives non-null bounds. Every other row uses a
        // plain Modifier.
        val modifier = if (trackBounds && index == 0) {
            Modifier.onTargetPositioned(400L) { rect ->
                if (rect != null) onItemBoundsChanged?.invoke(rect)
            }
        } else {
            Modifier
        }

        // The last row gets no divider. With three items, indices 0 and 1 give true, and index 2
        // gives 2 < 2, which is false.
        renderPaymentItem(
            modifier = modifier,
            data = domain.toPaymentItemUiData(),
            backgroundColor = if (showRadio) {
                // The selected row is highlighted only in radio mode. Without the radio, every row
                // is color17 whatever isSelected holds.
                if (domain.isSelected) cdgButtonSecondary else CdgZigColor.color17
            } else {
                CdgZigColor.color17
            },
            textColor = CdgZigColor.color12,
            onClick = { onPaymentClick(domain) },
            enabled = true,
            showDivider = index < paymentItems.size - 1,
            trailingContent = {
                if (showRadio) {
                    // The radio gets onClick = null, so it only shows state, and the row's own
                    // onClick reports the tap.
                    CdgZigRadioButton(
                        checked = domain.isSelected,
                        onClick = null,
                        enabled = true
                    )
                } else {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = "arrow icon",
                        modifier = Modifier
                            .size(8.dp, 14.dp)
                            .background(Color.Transparent),
                        tint = CdgZigColor.color27
                    )
                }
            }
        )
    }
}
