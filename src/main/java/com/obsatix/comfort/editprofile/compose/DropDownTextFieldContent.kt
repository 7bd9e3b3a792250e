/*
 * Passes the captured text to DropDownFieldText with flags taken from the captured mask, between
 * trace calls that each run only when ComposerKt.O() is true.
 */
package com.obsatix.comfort.editprofile.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

import unnamed.ComposableFunction2

private class DropDownTextFieldContent(
    private val text: String,
    private val `$changed`: Int,
) : ComposableFunction2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.k()) {
            composer.L()
        } else {
            if (ComposerKt.O()) {
                ComposerKt.traceEventStart(1301897560, changed, -1, "com.obsatix.comfort.editprofile.compose.DropDownTextField.<anonymous>.<anonymous> (PersonalProfile.kt:568)")
            }
            // Bits 25–27 of the captured mask become bits 1–3, so a captured 0x06000000 shr 24
            // gives 6, and 6 and 0x0E stays 6.
            DropDownFieldText(text, composer, (`$changed` shr 24) and 0x0E)
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        }
    }
}
