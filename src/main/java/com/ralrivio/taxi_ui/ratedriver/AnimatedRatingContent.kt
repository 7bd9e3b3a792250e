/*
 * Renders RateDriverFragment.ServiceLayout for the fragment captured at construction, as the body
 * of an animated content block.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.animation.AnimatedContentScope

internal class AnimatedRatingContent(
    private val fragment: RateDriverFragment
) : Function3<AnimatedContentScope, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedContentScope, composer: Composer, changed: Int) {
        // ComposerKt.Z and ComposerKt.Y run as a pair: each is guarded by its own ComposerKt.O()
        // check, and together they bracket the layout call.
        if (ComposerKt.O()) {
            ComposerKt.Z(
                -315119594,
                changed,
                -1,
                "com.ralrivio.taxi_ui.ratedriver.RateDriverFragment.Content.<anonymous>.<anonymous>.<anonymous> (RateDriverFragment.kt:228)"
            )
        }

        RateDriverFragment.ServiceLayout(fragment, null, composer, 64, 1)

        if (ComposerKt.O()) {
            ComposerKt.Y()
        }
    }
}
