/*
 * Draws a full-width light-blue filled button whose click handler, label and test tag all depend
 * on mode; mode 0 takes the default tag string and any other value takes the alternate one.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButton
import com.ralrivio.accompanist.designsystem.utils.testIdTag

import unnamed.FormStateHolder
import com.ralrivio.taxi_ui.R.string as StringResources2

/** Renders the rating action button; its test tag depends on [mode]. */
internal class RatingSubmitButton(
    private val mode: Int,
    private val fragment: RateDriverFragment,
    private val holder: FormStateHolder
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The click handler is rebuilt on each recomposition from mode, fragment and holder.
        filledButton(
            onClick = ratingButtonClick(mode, fragment, holder),
            modifier = Modifier
                .fillMaxWidth()
                .testIdTag(
                    if (mode == 0) {
                        stringResource(StringResources2.defaultButtonTag)
                    } else {
                        // Any non-zero mode, such as 1 or -1, reaches this branch.
                        stringResource(StringResources2.alternateButtonTag)
                    }
                ),
            type = ButtonTypes.LIGHT_BLUE,
            text = ratingButtonLabel(mode)
        )
    }
}
