/*
 * Composes the button label for the rating flow. Step 0 shows the close string, and every other
 * step shows the submit string. Both use op0.a.u() and the buttonLabel typography. The step is a
 * val, so a different label needs a new instance.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.taxi_ui.R.string as StringResources2
import unnamed.op0
import unnamed.vv7

internal class RatingLabelText(
    private val step: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Example: changed = 2 gives 2 and 11 = 2, so if composer.k() also returns true,
        // composer.L() runs and no text is emitted. With changed = 3 the result is 3, and the
        // label is composed.
        if (changed and 11 == 2 && composer.k()) {
            composer.L()
            return
        }
        if (ComposerKt.O()) {
            ComposerKt.Z(
                1011187167,
                changed,
                -1,
                "com.ralrivio.taxi_ui.ratedriver.RateDriverFragment.Content.<anonymous>.<anonymous>.<anonymous> (RateDriverFragment.kt:278)"
            )
        }

        // Each branch opens with composer.A under its own integer key and closes with composer.R.
        // Keep that pairing intact when editing either branch.
        if (step == 0) {
            composer.A(-1398207101)
            TextKt.c(
                vv7.b(StringResources2.button_close, composer, 0),
                null, op0.a.u(), 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, AppTypography.buttonLabel, composer, 384, 1572864, 65530
            )
            composer.R()
        } else {
            composer.A(-1398206794)
            TextKt.c(
                vv7.b(StringResources2.button_submit, composer, 0),
                null,
                op0.a.u(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null, AppTypography.buttonLabel, composer, 384, 1572864, 65530
            )

            composer.R()
        }
        if (ComposerKt.O()) {
            ComposerKt.Y()
        }
    }
}
