/*
 * Renders a price as a Compose Text by passing the MobileNumberFormatter output as the single
 * argument of the PriceFormat string resource.
 */
package com.ralrivio.deals_ui.ui.dealdetail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.deals_ui.R.string as DealDetailStrings
import unnamed.MobileNumberFormatter

// Shows the given price through the price format string.
internal class DealDetailScreenPriceText(private val price: Double) {
    /**
     * Must be called from a composable context, since Text and stringResource are composables.
     */
    @Composable
    operator fun invoke() {
        Text(
            text =
                stringResource(DealDetailStrings.PriceFormat,
                    MobileNumberFormatter.format(price)),
        )
    }
}
