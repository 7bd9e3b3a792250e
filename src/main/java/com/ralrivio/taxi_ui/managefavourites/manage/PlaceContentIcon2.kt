/*
 * Draws one icon from the drawable id resId, tinted with AppColors.iconTint(), as the body of a
 * composable lambda that the composer may skip. The painter lookup takes its flags from bits of
 * changed rather than from the flags passed in.
 */
package com.ralrivio.taxi_ui.managefavourites.manage

import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import unnamed.PainterResources
import unnamed.im8
import kotlin.jvm.functions.Function2

internal class PlaceContentIcon2(private val resId: Int, private val changed: Int) : Function2<Composer, Int, im8> {
    override fun invoke(composer: Composer, flags: Int): im8 {
        // Skip the icon when nothing changed and the composer allows skipping.
        if ((flags and 0xb) != 2 || !composer.k()) {
            if (ComposerKt.O()) {
                ComposerKt.Z(
                    -774695474,
                    flags,
                    -1,
                    "com.ralrivio.taxi_ui.managefavourites.manage.PlaceContent.<anonymous>.<anonymous> (ManageSavedPlaceComposable.kt:324)",
                )
            }
            // (changed shr 12) and 14 keeps the original bits 13 to 15 as an even value from 0 to
            // 14. For example, changed = 12288 becomes 3 after the shift and 2 after the mask.
            IconKt.b(PainterResources.painterResource(resId, composer, (changed shr 12) and 14), null, null, AppColors.iconTint(), composer, 3128, 4)
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        } else {
            // Reached only when flags and 0xb is 2 and composer.k() is true, so no icon is emitted
            // this time.
            composer.L()
        }
        return im8.a
    }
}
