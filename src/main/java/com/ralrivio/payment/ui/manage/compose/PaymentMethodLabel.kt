/*
 * Draws a centered caption of fixed width for a payment entry. It picks the "default" or "not
 * default" string resource depending on whether isDefault() holds for the wrapped domain.
 */
package com.ralrivio.payment.ui.manage.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.payment.R

internal class PaymentMethodLabel(
    private val domain: PaymentDomain,
) {

    @Composable
    fun composeLabel() {
        // The width(112.dp) comes before wrapContentSize, so the text is measured at its own size
        // inside that 112dp slot and centered there. The padding comes after both, so it sits
        // inside the wrapped content and does not widen the slot.
        Text(
            modifier =
                Modifier
                    .width(112.dp)
                    .wrapContentSize()
                    .padding(
                        vertical = MaterialTheme.getSpacing().small,
                        horizontal = MaterialTheme.getSpacing().large,
                    ),
            text =
                if (domain.isDefault()) {
                    // Both branches read string resources during composition, so the caption
                    // follows the current locale. Only isDefault() decides which of the two
                    // strings appears.
                    stringResource(R.string.payment_method_default_label)
                } else {
                    stringResource(R.string.payment_method_not_default_label)
                },
            color = CdgZigColor.color17,
            style = CdgZigTextStyle.titleSmall,
            textAlign = TextAlign.Center,
        )
    }
}
