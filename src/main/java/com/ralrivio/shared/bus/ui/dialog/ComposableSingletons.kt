/*
 * Holds four prebuilt composable lambdas, each stored once in a val of a nested object so that
 * every use shares the same instance: a text for a no-time-slot dialog, a box with a progress
 * indicator for a loading dialog, and a primary and a secondary text for a date-selection dialog.
 * Each lambda is made by ComposableLambdaKt.c from an integer key and a Function2 that takes a
 * Composer and a changed bitmask. Every invoke has the same shape: a bitmask test decides between
 * emitting content and calling composer.L(), and trace calls guarded by ComposerKt.O() bracket the
 * content. Strings come from Strings through StringResourceLookup, and colours and styles come
 * from AppColors and AppTypography.
 */
package com.ralrivio.shared.bus.ui.dialog

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.LayoutDirection
import unnamed.AppColors
import unnamed.AppTypography
import unnamed.Alignment
import unnamed.Applier
import unnamed.BrushFactory
import unnamed.ColorFilterHolder
import unnamed.ColorKt
import unnamed.ComposableFunction3
import unnamed.ComposableLambdaKt
import unnamed.ComposeErrors
import unnamed.ComposeNodeHolder
import unnamed.Density
import unnamed.Dp
import unnamed.FontFamilyResolver
import unnamed.StringResourceLookup
import unnamed.Strings
import unnamed.TextAlign

object ComposableSingletons {

    /**
     * Holds the content lambda for the no-time-slot dialog's message text.
     */
    object NoTimeSlotAvailableDialogKt {
        /**
         * Created once when the object initialises and keyed -124765747; that same key is repeated
         * in the ComposerKt.Z call inside, so a change to one should be made to both.
         */
        val lambda1: Function2<Composer, Int, Unit> = ComposableLambdaKt.c(
            -124765747,
            false,
            object : Function2<Composer, Int, Unit> {
                override operator fun invoke(composer: Composer, changed: Int) {
                    // Runs the body unless the masked bits of changed equal exactly 2 and
                    // composer.k() returns true. For example, changed = 2 gives 2 and 0xb = 2, so
                    // composer.k() decides; changed = 0 or 3 gives 0 or 3, and the body runs
                    // without consulting composer.
                    if ((changed and 0x0000000b != 2 || !composer.k())) {
                        if (ComposerKt.O()) {
                            // The string identifies this lambda by its nested object and its
                            // source file, and it is only passed when ComposerKt.O() is true.
                            ComposerKt.Z(
                                -124765747,
                                changed,
                                -1,
                                "com.ralrivio.shared.bus.ui.dialog.ComposableSingletons\$NoTimeSlotAvailableDialogKt.lambda-1.<anonymous> (NoTimeSlotAvailableDialog.kt:63)"
                            )
                        }
                        // Calls the material TextKt by its full name, while the
                        // DateSelectionDialogKt lambdas use the imported material3 TextKt. Colour,
                        // alignment and style are passed as separate arguments here.
                        androidx.compose.material.TextKt.c(
                            StringResourceLookup.stringResource(
                                Strings.noTimeSlotAvailableText,
                                composer,
                                0
                            ),
                            null,
                            AppColors.INSTANCE.getTextColor(),
                            0,
                            null,
                            null,
                            null,
                            0,
                            null,
                            TextAlign.g(
                                TextAlign.Companion.a()
                            ),
                            0,
                            0,
                            false,
                            0,
                            0,
                            null,
                            AppTypography.INSTANCE.getTextStyle(),
                            composer,
                            0x180,
                            0x180000,
                            0xfdfa
                        )
                        // Uses the same ComposerKt.O() guard as the Z call before the text, so the
                        // pair brackets the emitted content.
                        if (ComposerKt.O()) {
                            ComposerKt.Y()
                        }
                    } else {
                        // Reached only when the skip test fails, and nothing is emitted on this
                        // pass.
                        composer.L()
                    }
                }
            }) as Function2<Composer, Int, Unit>
    }

    /**
     * Holds the content lambda for the loading dialog: a sized, rounded, coloured box with a
     * progress indicator inside.
     */
    object LoadingDialogKt {
        val lambda1: Function2<Composer, Int, Unit> = ComposableLambdaKt.c(
            -1175049068,
            false,
            object : Function2<Composer, Int, Unit> {
                override operator fun invoke(composer: Composer, changed: Int) {
                    // Same skip test as in NoTimeSlotAvailableDialogKt.
                    if ((changed and 0x0000000b != 2 || !composer.k())) {
                        if (ComposerKt.O()) {
                            ComposerKt.Z(
                                -1175049068,
                                changed,
                                -1,
                                "com.ralrivio.shared.bus.ui.dialog.ComposableSingletons\$LoadingDialogKt.lambda-1.<anonymous> (LoadingDialog.kt:21)"
                            )
                        }
                        val alignment: Alignment? = Alignment.Companion.e()
                        // Starts from Modifier.Companion, applies the 100 value through SizeKt.w,
                        // then the background colour and a shape from BrushFactory.createShape
                        // with 8. The result goes to LayoutKt.b below, not to BoxKt.h.
                        val background =
                            BackgroundKt.c(
                                SizeKt.w(
                                    Modifier.Companion,
                                    Dp.g(100)
                                ),
                                ColorFilterHolder.Companion.getBackgroundColor(),
                                BrushFactory.createShape(
                                    Dp.g(8)
                                )
                            )
                        // Box layout holding the progress indicator, emitted node by node
                        composer.A(733328855)
                        // Built from the alignment above with false, and later given to the node
                        // by the first Updater.c call.
                        val maybeCachedBoxMeasurePolicy: MeasurePolicy? =
                            BoxKt.h(
                                alignment,
                                false,
                                composer,
                                6
                            )
                        composer.A(-1323940314)
                        // These three values are read through composer.o before the node is opened
                        // by composer.G(), and each is handed to the node in the Updater.c calls
                        // that follow.
                        val localDensity: Density? =
                            composer.o(
                                CompositionLocalsKt.e()
                            )
                        val localLayoutDirection: LayoutDirection? =
                            composer.o(
                                CompositionLocalsKt.j()
                            )
                        val localViewConfiguration: FontFamilyResolver? =
                            composer.o(
                                CompositionLocalsKt.n()
                            )
                        // Node constructor that composer.K receives when composer.g() is true.
                        val iD_APPLIER_CONSTRUCTOR: Function0<ComposeUiNode> =
                            ComposeUiNode.Companion.a()
                        // Content-emitting function built from the box modifier; it is called
                        // after the node's values are set, with a holder that wraps the composer.
                        val background2: ComposableFunction3<ComposeNodeHolder<ComposeUiNode>, Composer, Int, Unit> =
                            LayoutKt.b(background)
                        // Checks the object from composer.l() is an Applier before any node is
                        // emitted, and calls ComposeErrors.invalidApplier() if it is not.
                        if (composer.l() !is Applier<*>) {
                            ComposeErrors.invalidApplier()
                        }
                        composer.G()
                        // When composer.g() is true, the constructor from
                        // ComposeUiNode.Companion.a() goes to composer.K; otherwise composer.q()
                        // is called and no constructor is passed.
                        if (composer.g()) {
                            composer.K(iD_APPLIER_CONSTRUCTOR)
                        } else {
                            composer.q()
                        }
                        composer.H()
                        // Each of the four Updater.c calls below pairs one value with a member of
                        // ComposeUiNode.Companion: the measure policy, density, layout direction
                        // and localViewConfiguration, in that order.
                        val updateNode: Composer =
                            Updater.a(composer)
                        Updater.c(
                            updateNode,
                            maybeCachedBoxMeasurePolicy,
                            ComposeUiNode.Companion.d()
                        )
                        Updater.c(
                            updateNode,
                            localDensity,
                            ComposeUiNode.Companion.b()
                        )
                        Updater.c(
                            updateNode,
                            localLayoutDirection,
                            ComposeUiNode.Companion.c()
                        )
                        Updater.c(updateNode, localViewConfiguration, ComposeUiNode.Companion.f())
                        composer.c()
                        // Runs only after composer.c(), which follows the last Updater.c call, so
                        // the node's values are set before this content is emitted.
                        background2(
                            ComposeNodeHolder.box(
                                ComposeNodeHolder.create(composer)
                            ),
                            composer,
                            0
                        )
                        composer.A(2058660585)
                        val boxScopeInstance: BoxScopeInstance? = BoxScopeInstance.INSTANCE
                        // The indicator's colour comes from ColorKt.i(). It is emitted between
                        // composer.A(2058660585) and the closing calls below.
                        ProgressIndicatorKt.a(
                            null,
                            ColorKt.i(),
                            0f,
                            0,
                            0,
                            composer,
                            0,
                            29
                        )
                        // The three keyed composer.A calls in this block are matched by the three
                        // composer.R calls here, with composer.t() between them for the node
                        // opened by composer.G(). Adding or removing an opening step without its
                        // closing one breaks that count.
                        composer.R()
                        composer.t()
                        composer.R()
                        composer.R()
                        if (ComposerKt.O()) {
                            ComposerKt.Y()
                        }
                    } else {
                        composer.L()
                    }
                }
            }) as Function2<Composer, Int, Unit>
    }

    /**
     * Holds the two text lambdas of the date-selection dialog, one for the primary line and one
     * for the secondary line.
     */
    object DateSelectionDialogKt {
        val lambda1: Function2<Composer, Int, Unit> = ComposableLambdaKt.c(
            522979475,
            false,
            object : Function2<Composer, Int, Unit> {
                override operator fun invoke(composer: Composer, changed: Int) {
                    if ((changed and 0x0000000b != 2 || !composer.k())) {
                        if (ComposerKt.O()) {
                            ComposerKt.Z(
                                522979475,
                                changed,
                                -1,
                                "com.ralrivio.shared.bus.ui.dialog.ComposableSingletons\$DateSelectionDialogKt.lambda-1.<anonymous> (DateSelectionDialog.kt:153)"
                            )
                        }
                        // Unlike lambda2, no colour is passed as its own argument here: the text
                        // colour goes into TextStyle.c together with the base style from
                        // AppTypography, and the result is the style argument.
                        TextKt.c(
                            StringResourceLookup.stringResource(
                                Strings.dateSelectionPrimaryText,
                                composer,
                                0
                            ),
                            null,
                            0,
                            0,
                            null,
                            null,
                            null,
                            0,
                            null,
                            null,
                            0,
                            0,
                            false,
                            0,
                            null,
                            TextStyle.c(
                                AppTypography.INSTANCE.getTextStyle(),
                                AppColors.INSTANCE.getTextColor(),
                                0,
                                null,
                                null,
                                null,
                                null,
                                null,
                                0,
                                null,
                                null,
                                null,
                                0,
                                null,
                                null,
                                null,
                                null,
                                0,
                                null,
                                null,
                                null,
                                null,
                                null,
                                0x3FFFFE,
                                null
                            ),
                            composer,
                            0,
                            0,
                            0x7FFE
                        )
                        if (ComposerKt.O()) {
                            ComposerKt.Y()
                        }
                    } else {
                        composer.L()
                    }
                }
            }) as Function2<Composer, Int, Unit>
        /**
         * Keyed 57243286, which differs from lambda1's 522979475 so that each of the two lambdas
         * in this object has its own key.
         */
        val lambda2: Function2<Composer, Int, Unit> = ComposableLambdaKt.c(
            57243286,
            false,
            object : Function2<Composer, Int, Unit> {
                override operator fun invoke(composer: Composer, changed: Int) {
                    if ((changed and 0x0000000b != 2 || !composer.k())) {
                        if (ComposerKt.O()) {
                            ComposerKt.Z(
                                57243286,
                                changed,
                                -1,
                                "com.ralrivio.shared.bus.ui.dialog.ComposableSingletons\$DateSelectionDialogKt.lambda-2.<anonymous> (DateSelectionDialog.kt:169)"
                            )
                        }
                        // The secondary colour is passed directly with the unchanged base style,
                        // while lambda1 passes its colour through TextStyle.c.
                        TextKt.c(
                            StringResourceLookup.stringResource(
                                Strings.dateSelectionSecondaryText,
                                composer,
                                0
                            ),
                            null,
                            AppColors.INSTANCE.getSecondaryTextColor(),
                            0,
                            null,
                            null,
                            null,
                            0,
                            null,
                            null,
                            0,
                            0,
                            false,
                            0,
                            null,
                            AppTypography.INSTANCE.getTextStyle(),
                            composer,
                            0x180,
                            0x30000,
                            0x7FFA
                        )
                        if (ComposerKt.O()) {
                            ComposerKt.Y()
                        }
                    } else {
                        composer.L()
                    }
                }
            }) as Function2<Composer, Int, Unit>
    }
}
