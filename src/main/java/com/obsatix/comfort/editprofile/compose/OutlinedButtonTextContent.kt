/*
 * Supplies the text content of an outlined button row by the same path as
 * EditProfileButtonTextContent. The captured color goes to TextKt.c in the third slot, where that
 * class passes 0L, and the last mask is 0x7DF8 instead of 0x7DFC. When the incoming flags and
 * composer.k() match the first check, composer.L() is called instead of TextKt.c.
 */
package com.obsatix.comfort.editprofile.compose

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier

import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.ButtonRowScope
import kotlin.jvm.functions.Function3
import unnamed.TextAlignment

private class OutlinedButtonTextContent(
    private val text: String,
    private val color: Long,
    private val `$changed`: Int,
) : Function3<ButtonRowScope, Composer, Int, Unit> {
    override fun invoke(scope: ButtonRowScope, composer: Composer, changed: Int) {
        // As in EditProfileButtonTextContent, mask 81 gives 16 only when bit 4 is set and bits 0
        // and 6 are clear.
        if ((changed and 81) == 16 && composer.k()) {
            composer.L()
        } else {
            if (ComposerKt.O()) {
                ComposerKt.traceEventStart(-1006370992, changed, -1, "com.obsatix.comfort.editprofile.compose.EditProfileDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PersonalProfile.kt:942)")
            }
            val style = AppTypography.buttonTextStyle()
            val modifier = SizeKt.n(Modifier.i1, 0f, 1, null)
            val align = TextAlignment.Companion.alignment()
            // The first flag argument joins bits 10–12 of the captured mask shifted to bits 1–3,
            // the constant 0x30, and bits 25–27 shifted to bits 7–9. A captured 0x2000800 gives 4
            // or 0x30 or 0x80, which is 0xB4.
            TextKt.c(
                text,
                modifier,
                color,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlignment.box(align),
                0L,
                0,
                false,
                0,
                null,
                style,
                composer,
                ((`$changed` shr 9) and 0x0E) or 0x30 or ((`$changed` shr 18) and 0x380),
                0x30000,
                0x7DF8,
            )
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        }
    }
}
