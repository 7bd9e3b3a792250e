/*
 * Supplies the text content of a button row by passing the captured text, a button text style, a
 * modifier and a box alignment to TextKt.c. It also passes flags derived from the captured mask.
 * When the incoming flags and composer.k() match the first check, it calls composer.L() and
 * TextKt.c is not called.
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

private class EditProfileButtonTextContent(
    private val text: String,
    private val `$changed`: Int,
) : Function3<ButtonRowScope, Composer, Int, Unit> {
    override fun invoke(scope: ButtonRowScope, composer: Composer, changed: Int) {
        // Mask 81 keeps bits 0, 4 and 6, and the result is 16 only when bit 4 is set and bits 0
        // and 6 are clear.
        if ((changed and 81) == 16 && composer.k()) {
            composer.L()
        } else {
            // The start and the end of the trace event sit under separate ComposerKt.O() checks on
            // either side of the TextKt.c call.
            if (ComposerKt.O()) {
                ComposerKt.traceEventStart(339147726, changed, -1, "com.obsatix.comfort.editprofile.compose.EditProfileDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PersonalProfile.kt:923)")
            }
            val style = AppTypography.buttonTextStyle()
            val modifier = SizeKt.n(Modifier.i1, 0f, 1, null)
            val align = TextAlignment.Companion.alignment()
            // The first flag argument moves bits 7–9 of the captured mask to bits 1–3 and sets
            // 0x30: for a captured 0x80, 0x80 shr 6 is 2, and 2 or 0x30 gives 0x32.
            TextKt.c(
                text,
                modifier,
                0L,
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
                ((`$changed` shr 6) and 0x0E) or 0x30,
                0x30000,
                0x7DFC,
            )
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        }
    }
}
