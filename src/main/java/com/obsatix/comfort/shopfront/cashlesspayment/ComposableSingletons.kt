/*
 * Holds three composable content blocks for a cashless-payment bottom sheet as fields of nested
 * objects, so each block is created once when its object initializes and is then reused. Two
 * blocks render button labels: a "later" label in the secondary button text color and an "add
 * payment" label in the primary one, each tagged with a test id read from its own string resource.
 * The third renders CashlessPaymentBottomSheetContent with callbacks that only return im8.a. Every
 * block runs the same steps in order: decide whether to skip, open a trace section if tracing is
 * on, emit its content, and close that section.
 */
package com.obsatix.comfort.shopfront.cashlesspayment

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.utils.ModifierUtilKt
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.i81
import unnamed.im8
import unnamed.uv2
import unnamed.vv7

object ComposableSingletons {
    object CashlessPaymentBottomSheetKt {
        /**
         * The number passed to i81.c is the same one given to traceEventStart below, so keep the
         * two in step if either changes.
         */
        val laterButtonContent: uv2<Composer, Int, im8> = i81.c(
            -2103797183,
            false,
            uv2<Composer, Int, im8> { composer: Composer, changed: Int ->
                // Composes unless nothing changed and the composer may skip this group
                if ((changed and 0xb) != 2 || !composer.skipping) {
                    // The start and end of the trace are each guarded by the same
                    // isTraceInProgress check, so a traceEventStart is only issued when a matching
                    // traceEventEnd will follow on this path.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -2103797183,
                            changed,
                            -1,
                            "com.obsatix.comfort.shopfront.cashlesspayment.ComposableSingletons\$CashlessPaymentBottomSheetKt.lambda-1.<anonymous> (CashlessPaymentBottomSheet.kt:157)"
                        )
                    }
                    // The label is fetched inside the lambda with the current composer, so it is
                    // read during composition rather than when the object is initialized.
                    val string =
                        vv7.b(R.string.cashless_payment_later_button, composer, 0)
                    val textStyle = AppTypography.buttonTextStyle()
                    // The secondary button text color is what visually separates this label from
                    // the add-payment label, which uses the primary color.
                    val colorResource = AppColors.secondaryButtonTextColor()
                    // Text receives the label, a modifier carrying the test id, the color and the
                    // style, while the remaining positional arguments are passed as zeros, nulls
                    // and false.
                    TextKt.Text(
                        string,
                        ModifierUtilKt.testId(
                            Modifier.Companion,
                            vv7.b(
                                R.string.test_id_btn_cashless_drawer_later,
                                composer,
                                0
                            )
                        ),
                        colorResource,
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
                        textStyle,
                        composer, 384, 196608,
                        32760
                    )
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    // When the group is skipped, skipToGroupEnd moves the composer past this
                    // group's stored content; leaving it out would leave the group unconsumed.
                    composer.skipToGroupEnd()
                }
                // Both branches end here, so the lambda returns im8.a whether it composed or
                // skipped.
                im8.a
            }
        ) as uv2<Composer, Int, im8>

        val addPaymentButtonContent: uv2<Composer, Int, im8> = i81.c(
            -1032172354,
            false,
            uv2<Composer, Int, im8> { composer: Composer, changed: Int ->
                // Composes unless nothing changed and the composer may skip this group
                if ((changed and 0xb) != 2 || !composer.skipping) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1032172354,
                            changed,
                            -1,
                            "com.obsatix.comfort.shopfront.cashlesspayment.ComposableSingletons\$CashlessPaymentBottomSheetKt.lambda-2.<anonymous> (CashlessPaymentBottomSheet.kt:171)"
                        )
                    }
                    val string =
                        vv7.b(R.string.cashless_payment_add_payment_button, composer, 0)
                    val textStyle = AppTypography.buttonTextStyle()
                    // This label uses the primary button text color, unlike the later label, while
                    // sharing the same button text style.
                    val colorResource = AppColors.primaryButtonTextColor()
                    // The arguments match the later label's call apart from the string, the test
                    // id resource and the color.
                    TextKt.Text(
                        string,
                        ModifierUtilKt.testId(
                            Modifier.Companion,
                            vv7.b(
                                R.string.test_id_btn_cashless_drawer_add_payment,
                                composer,
                                0
                            )
                        ),
                        colorResource,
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
                        textStyle,
                        composer, 384, 196608,
                        32760
                    )
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    // Skipping keeps the label from the last composition without fetching its
                    // strings again.
                    composer.skipToGroupEnd()
                }
                im8.a
            }
        ) as uv2<Composer, Int, im8>

        @JvmField
        val sheetPreviewContent: uv2<Composer, Int, im8> = i81.c(
            113948855,
            false,
            uv2<Composer, Int, im8> { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.skipping) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            113948855,
                            changed,
                            -1,
                            "com.obsatix.comfort.shopfront.cashlesspayment.ComposableSingletons\$CashlessPaymentBottomSheetKt.lambda-3.<anonymous> (CashlessPaymentBottomSheet.kt:203)"
                        )
                    }
                    // Both callbacks are empty lambdas and the third argument is null, so this
                    // renders the sheet content without wiring any real actions.
                    com.obsatix.comfort.shopfront.cashlesspayment.CashlessPaymentBottomSheetKt.CashlessPaymentBottomSheetContent(
                        { im8.a },
                        { im8.a },
                        null,
                        composer,
                        54,
                        4
                    )
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    // As in the label blocks, a skipped pass reuses the content composed before.
                    composer.skipToGroupEnd()
                }
                im8.a
            }
        ) as uv2<Composer, Int, im8>
    }
}
