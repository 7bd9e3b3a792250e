package com.ralrivio.taxi_ui.ratedriver

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.ralrivio.taxi_ui.R.string as AppStringIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import unnamed.resourceString

/**
 * Label component for the rating button.
 *
 * Shows one of two labels depending on the [mode] parameter.
 *
 * @property mode The button mode; 0 selects the primary label, any other value the secondary one.
 */
class RatingButtonLabel(
    private val mode: Int,
) {
    /**
     * Renders the button label.
     */
    @Composable
    fun renderLabel() {
        // Only 0 selects the primary label; any other value, including negatives, gets the
        // secondary one. Both branches share colour and style, so only the text differs.
        if (mode == 0) {
            Text(
                text = resourceString(AppStringIds.rateDriverPrimaryButtonLabel),
                color = ColorPalette.buttonLabelColor(),
                style = TypographyTokens.buttonLabelStyle()
            )
        } else {
            Text(
                text = resourceString(AppStringIds.rateDriverSecondaryButtonLabel),
                color = ColorPalette.buttonLabelColor(),
                style = TypographyTokens.buttonLabelStyle()
            )
        }
    }
}
