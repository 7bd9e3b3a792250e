/*
 * Holds prebuilt composable lambdas used as content slots, each kept in a nested object per
 * component so the same function instance is returned on every access. Each lambda is created
 * through ComposableLambdas.composableLambdaInstance with a fixed integer key, and the same key is
 * reused when it opens a trace section. On each call a lambda reads its change flags and the
 * composer's skipping state. It then either jumps to the end of its group or emits its content
 * between optional trace start and end calls. The content is a tinted vector icon, a styled text
 * label from a string resource, or nothing; no state is shared beyond the composer passed in.
 */
package com.ralrivio.cdg_comfortconnect.ui.common

import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.IconKt
import androidx.compose.foundation.layout.SizeKt
import com.ralrivio.cdg_comfortconnect.R
import unnamed.ColorFilterHolder
import unnamed.ThemeColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import unnamed.ComposableLambdas
import unnamed.DpUnits
import androidx.compose.material.MaterialTheme
import unnamed.StringResourceLookup
import unnamed.TextUnits
import unnamed.ImageIcons
import unnamed.IconResources
import unnamed.OutlinedButtonScope

/**
 * Object vals are initialized once, on first access of their object, so callers never get a fresh
 * lambda per recomposition.
 */
internal object ComposableSingletons {
    object TermsBottomSheetKt {
        /**
         * Key 154732483 is passed both here and to traceEventStart so trace events line up with
         * this lambda; the scope argument is never read.
         */
        val lambda1: (OutlinedButtonScope, Composer, Int) -> Unit = ComposableLambdas.composableLambdaInstance(154732483, false) { it: OutlinedButtonScope, composer: Composer, i: Int ->
            if ((i and 81 != 16) || !composer.getSkipping()) {
                // Trace calls happen only while a trace is in progress, and the start here must
                // stay paired with the end below around the content.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(154732483, i, -1, "com.ralrivio.cdg_comfortconnect.ui.common.ComposableSingletons\$TermsBottomSheetKt.lambda-1.<anonymous> (TermsBottomSheet.kt:50)")
                }
                // Loads the drawable as a vector image through the composer and tints it with
                // ThemeColors.termsIconTint(); the description is the literal text "content
                // description", not a string resource.
                IconKt.a(IconResources.vectorResource(ImageIcons.Companion, R.drawable.terms_button_icon, composer, 8), "content description", null, ThemeColors.termsIconTint(), composer, 48, 4)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // Skipping keeps what this group emitted last time instead of emitting it again.
                composer.skipToGroupEnd()
            }
        } as (OutlinedButtonScope, Composer, Int) -> Unit
    }

    object CenterTopAppBarKt {
        /**
         * Keyed -5473239; its body holds only the trace calls, so invoking it emits no UI nodes.
         */
        val lambda1: (OutlinedButtonScope, Composer, Int) -> Unit = ComposableLambdas.composableLambdaInstance(-5473239, false) { it: OutlinedButtonScope, composer: Composer, i: Int ->
            if ((i and 81 != 16) || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-5473239, i, -1, "com.ralrivio.cdg_comfortconnect.ui.common.ComposableSingletons\$CenterTopAppBarKt.lambda-1.<anonymous> (CenterTopAppBar.kt:33)")
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (OutlinedButtonScope, Composer, Int) -> Unit
    }

    object BookingDialogKt {
        /**
         * Shows the booking label from a string resource at 12 sp, coloured by
         * ColorFilterHolder.Companion.labelColor() and styled by the theme's labelStyle.
         */
        val lambda1: (OutlinedButtonScope, Composer, Int) -> Unit = ComposableLambdas.composableLambdaInstance(837567252, false) { it: OutlinedButtonScope, composer: Composer, i: Int ->
            if ((i and 81 != 16) || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(837567252, i, -1, "com.ralrivio.cdg_comfortconnect.ui.common.ComposableSingletons\$BookingDialogKt.lambda-1.<anonymous> (BookingDialog.kt:97)")
                }
                // Arguments are positional, so adding or reordering one shifts every later value,
                // including the composer and the trailing integers passed straight through.
                TextKt.c(
                    StringResourceLookup.stringResource(R.string.booking_dialog_button_label, composer, 0),
                    Modifier.i1,
                    ColorFilterHolder.Companion.labelColor(),
                    TextUnits.sp(12),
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
                    MaterialTheme.INSTANCE.typography(composer, 8).labelStyle(),
                    composer,
                    200112,
                    0,
                    65488)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // Same skip path as the icon slots: nothing is re-read from resources when the
                // group is skipped.
                composer.skipToGroupEnd()
            }
        } as (OutlinedButtonScope, Composer, Int) -> Unit
    }

    object ConfirmDialogKt {
        /**
         * First confirm-dialog label with styling identical to the booking label; only the string
         * resource and key 180360047 differ.
         */
        val lambda1: (OutlinedButtonScope, Composer, Int) -> Unit = ComposableLambdas.composableLambdaInstance(180360047, false) { it: OutlinedButtonScope, composer: Composer, i: Int ->
            if ((i and 81 != 16) || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(180360047, i, -1, "com.ralrivio.cdg_comfortconnect.ui.common.ComposableSingletons\$ConfirmDialogKt.lambda-1.<anonymous> (ConfirmDialog.kt:85)")
                }
                // The string is looked up through the composer on each run, so a configuration
                // change that alters resources yields the new text.
                TextKt.c(
                    StringResourceLookup.stringResource(R.string.confirm_dialog_first_button_label, composer, 0),
                    Modifier.i1,
                    ColorFilterHolder.Companion.labelColor(),
                    TextUnits.sp(12),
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
                    MaterialTheme.INSTANCE.typography(composer, 8).labelStyle(),
                    composer,
                    200112,
                    0,
                    65488)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (OutlinedButtonScope, Composer, Int) -> Unit

        /**
         * Differs from lambda1 only in its key, the string resource, the colour from
         * ThemeColors.secondaryLabelColor() and one trailing integer, 199728 instead of 200112.
         */
        val lambda2: (OutlinedButtonScope, Composer, Int) -> Unit = ComposableLambdas.composableLambdaInstance(-60441754, false) { it: OutlinedButtonScope, composer: Composer, i: Int ->
            if ((i and 81 != 16) || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-60441754, i, -1, "com.ralrivio.cdg_comfortconnect.ui.common.ComposableSingletons\$ConfirmDialogKt.lambda-2.<anonymous> (ConfirmDialog.kt:110)")
                }
                TextKt.c(
                    StringResourceLookup.stringResource(R.string.confirm_dialog_second_button_label, composer, 0),
                    Modifier.i1,
                    ThemeColors.secondaryLabelColor(),
                    TextUnits.sp(12),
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
                    MaterialTheme.INSTANCE.typography(composer, 8).labelStyle(),
                    composer,
                    199728,
                    0,
                    65488)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (OutlinedButtonScope, Composer, Int) -> Unit
    }

    object PromoCodeComponentKt {
        /**
         * Takes no scope, only composer and flags, so its skip test masks with 11 against 2: for i
         * = 2, 2 and 11 is 2, and with skipping allowed the group is skipped.
         */
        val lambda1: (Composer, Int) -> Unit = ComposableLambdas.composableLambdaInstance(531166552, false) { composer: Composer, i: Int ->
            if ((i and 11 != 2) || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(531166552, i, -1, "com.ralrivio.cdg_comfortconnect.ui.common.ComposableSingletons\$PromoCodeComponentKt.lambda-1.<anonymous> (PromoCodeComponent.kt:77)")
                }
                // The drawable is passed through two SizeKt calls, first with 14 dp and then with
                // 12 dp, and tinted by AppColors.iconTint(); no content description is given.
                IconKt.a(IconResources.vectorResource(ImageIcons.Companion, R.drawable.promo_code_icon, composer, 8), null, SizeKt.o(SizeKt.B(Modifier.i1, DpUnits.dp(14)), DpUnits.dp(12)), AppColors.iconTint(), composer, 3504, 0)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // Reached only when the mask test matched and the composer allows skipping.
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit
    }
}
