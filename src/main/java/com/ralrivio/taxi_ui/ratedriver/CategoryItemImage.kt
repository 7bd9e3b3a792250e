/*
 * Draws a rating category's icon by passing entry.iconURL to Coil's singleton async image
 * composable, together with a modifier derived from Modifier.i1.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import coil.compose.SingletonAsyncImageKt
import com.ralrivio.taxi_data.local.entities.RatingCategoriesEntiry
import unnamed.pa0

internal class CategoryItemImage(
    private val entry: RatingCategoriesEntiry
) : Function3<pa0, Composer, Int, Unit> {

    override fun invoke(scope: pa0, composer: Composer, changed: Int) {
        // Example: changed = 0x12 gives 0x12 and 0x51 = 0x10, so if composer.k() also returns
        // true, composer.L() runs and no image is emitted. With changed = 0x13 the result is 0x11,
        // and the code falls through to drawing.
        if (changed and 0x51 == 0x10 && composer.k()) {
            composer.L()
            return
        }
        if (ComposerKt.O()) {
            ComposerKt.Z(
                1526434395,
                changed,
                -1,
                "com.ralrivio.taxi_ui.ratedriver.RateDriverFragment.CategoryItem.<anonymous> (RateDriverFragment.kt:545)"
            )
        }

        val modifier = SizeKt.l(Modifier.i1, 0.0f, 1, null)
        // The entry is fixed at construction, so this instance always loads the icon of that one
        // category.
        SingletonAsyncImageKt.a(entry.iconURL, null, modifier, null, null, null, null, 0.0f, null, 0, composer, 432, 1016)

        if (ComposerKt.O()) {
            ComposerKt.Y()
        }
    }
}
