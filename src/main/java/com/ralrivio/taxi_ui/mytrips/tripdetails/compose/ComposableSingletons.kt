/*
 * Holds three composable lambdas as fields of nested singleton objects, so each access returns the
 * same function instance. The two under ComponentsKt draw fixed English labels using a
 * theme-derived value and a font weight. The one under DetailContentKt draws a label looked up
 * from a string resource, with a test tag, inside a RowScope. Each lambda takes a composer and a
 * changed bit field, and may take the composer.L() branch instead of drawing. Otherwise it wraps
 * its text call between ComposerKt.Z and ComposerKt.Y calls, both guarded by ComposerKt.O(), and
 * its integer key is shared with ComposableLambdaKt.c.
 */
package com.ralrivio.taxi_ui.mytrips.tripdetails.compose

import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.ColorFilterHolder
import unnamed.StringResourceLookup
import com.ralrivio.taxi_ui.R.string as StringResources2
import unnamed.i01
import androidx.compose.foundation.layout.RowScope

object ComposableSingletons {
    object ComponentsKt {
        /**
         * The integer key -559955807 given to ComposableLambdaKt.c is repeated as the first
         * argument of ComposerKt.Z below, so the two must be changed together.
         */
        @JvmField
        val sendReceiptText: Function2<Composer, Int, Unit> = ComposableLambdaKt.c(
            -559955807,
            false
        ) { composer: Composer, changed: Int ->
            // Skip when nothing changed and the composer allows skipping.
            if ((changed and 0xB) == 2 && composer.k()) {
                // This branch runs only when the bits of changed masked by 0xB equal exactly 2 and
                // composer.k() is true; for example changed = 2 gives 2 and 0xB = 2, while changed
                // = 3 gives 3 and goes on to draw the text.
                composer.L()
            } else {
                // The ComposerKt.Z call here and the ComposerKt.Y call after the text are guarded
                // by the same ComposerKt.O() check.
                if (ComposerKt.O()) {
                    ComposerKt.Z(
                        -559955807,
                        changed,
                        -1,
                        "com.ralrivio.taxi_ui.mytrips.tripdetails.compose.ComposableSingletons\$ComponentsKt.lambda-1.<anonymous> (Components.kt:209)"
                    )
                }

                // Read from AppTheme through the composer on each run of the body rather than
                // stored in the singleton.
                val interLihgtMidSize = AppTheme.a.c(composer, 8).j()
                // The label is a fixed English literal rather than a string resource, drawn in the
                // colour from ColorFilterHolder.b.h() with the weight from FontWeight.b.b().
                TextKt.c(
                    "Send Receipt to email",
                    null,
                    ColorFilterHolder.b.h(),
                    0L,
                    null,
                    FontWeight.b.b(),
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    interLihgtMidSize,
                    composer,
                    196998,
                    0,
                    65498
                )


                if (ComposerKt.O()) {
                    ComposerKt.Y()
                }
            }
        } as Function2<Composer, Int, Unit>

        /**
         * Same structure as sendReceiptText under its own key -128609656; only the label, the
         * colour source i01.B() and one integer argument differ.
         */
        @JvmField
        val reportIssueText: Function2<Composer, Int, Unit> = ComposableLambdaKt.c(
            -128609656,
            false
        ) { composer: Composer, changed: Int ->
            if ((changed and 0xB) == 2 && composer.k()) {
                composer.L()
            } else {
                if (ComposerKt.O()) {
                    ComposerKt.Z(
                        -128609656,
                        changed,
                        -1,
                        "com.ralrivio.taxi_ui.mytrips.tripdetails.compose.ComposableSingletons\$ComponentsKt.lambda-2.<anonymous> (Components.kt:236)"
                    )
                }

                val interLihgtMidSize = AppTheme.a.c(composer, 8).j()
                TextKt.c(
                    "Report an issue",
                    null,
                    i01.B(),
                    0L,
                    null,
                    FontWeight.b.b(),
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    interLihgtMidSize,
                    composer,
                    196614,
                    0,
                    65498
                )

                if (ComposerKt.O()) {
                    ComposerKt.Y()
                }
            }
        } as Function2<Composer, Int, Unit>
    }

    /**
     * Holds the one lambda whose signature takes a RowScope as well as the composer and changed
     * arguments.
     */
    object DetailContentKt {
        @JvmField
        val textButtonContent: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaKt.c(
            219330861,
            false
        ) { buttonScope: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.k()) {
                // With the extra scope parameter the test masks changed with 0x51 and compares it
                // with 16; for example changed = 16 gives 16 and may skip, while changed = 17
                // gives 17 and draws.
                composer.L()
            } else {
                if (ComposerKt.O()) {
                    ComposerKt.Z(
                        219330861,
                        changed,
                        -1,
                        "com.ralrivio.taxi_ui.mytrips.tripdetails.compose.ComposableSingletons\$DetailContentKt.lambda-1.<anonymous> (DetailContent.kt:795)"
                    )
                }

                // Unlike the ComponentsKt labels, the text comes from a string resource through
                // the composer, so it follows the device locale.
                val text = StringResourceLookup.b(StringResources2.textButtonLabel, composer, 0)
                // Style and colour come from token functions called without the composer, unlike
                // the AppTheme lookup used in ComponentsKt.
                val interLihgtMidSize = AppTypography.textButtonStyle()
                val color = AppColors.textButtonColor()
                // This call goes to the material3 TextKt rather than the material one used above,
                // and its argument list is shorter; the modifier carries a test tag whose value is
                // also a string resource.
                androidx.compose.material3.TextKt.c(
                    text,
                    testIdTag(
                        Modifier.i1,
                        StringResourceLookup.b(StringResources2.textButtonTestTag, composer, 0)
                    ),
                    color,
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
                    null,
                    interLihgtMidSize,
                    composer,
                    384,
                    196608,
                    32760
                )

                if (ComposerKt.O()) {
                    ComposerKt.Y()
                }
            }
        } as Function3<RowScope, Composer, Int, Unit>
    }
}
