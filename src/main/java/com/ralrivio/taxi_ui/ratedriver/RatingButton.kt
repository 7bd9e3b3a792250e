package com.ralrivio.taxi_ui.ratedriver

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.StyledButton
import com.ralrivio.accompanist.designsystem.utils.withTag
import unnamed.resourceString

/**
 * Button component for the Rate Driver view.
 *
 * The button's tag and label depend on the [mode] parameter.
 *
 * @property mode The button mode; 0 selects the primary strings, any other value the secondary ones.
 * @property fragment The owning [RateDriverFragment], passed to the click action.
 * @property callbacks The [RateDriverCallbacks] passed to the click action.
 */
class RatingButton(
    private val mode: Int,
    private val fragment: RateDriverFragment,
    private val callbacks: RateDriverCallbacks
) {
    /**
     * Renders the button component.
     */
    @Composable
    fun renderButton() {
        // The action receives the same mode as the tag and label, so click behaviour stays matched
        // to what the button shows.
        StyledButton(
            action = SubmitRatingAction(mode, fragment, callbacks),
            modifier = Modifier
                .fillMaxWidth()
                .withTag(
                    if (mode == 0) {
                        // Only mode 0 selects the primary tag; every other value gets the
                        // secondary one. RatingButtonLabel splits on the same test, so change both
                        // together.
                        resourceString(unnamed.AppStringIds.rateDriverPrimaryButtonTag)
                    } else {
                        resourceString(unnamed.AppStringIds.rateDriverSecondaryButtonTag)
                    }
                ),
            type = ButtonTypes.LIGHT_BLUE,
            label = {
                RatingButtonLabel(mode).renderLabel()
            }
        )
    }
}
