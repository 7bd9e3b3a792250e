/*
 * Keeps two composable lambdas for the trip cancel-reason dialog. One draws the title string and
 * the other draws the action label. Each passes a colour from AppColors and a style from
 * AppTypography into Text along with the resolved string, so their look comes from the
 * design-system tokens rather than Text defaults. Each lambda is built once, returned unchanged by
 * its field or getter, and on every run either emits its text inside optional trace calls or skips
 * to the end of its group when nothing changed.
 */
package com.ralrivio.taxi_ui.activebooking.cancelTrip.compose

import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.res.StringResources_androidKt
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.taxi_ui.R.string as SharedStrings

/**
 * Cached composable lambdas used by TripCancelReasonDialog.
 */
object `ComposableSingletons$TripCancelReasonDialogKt` {
    /**
     * The title lambda calls the colour and style functions inside its body, so they are evaluated
     * on each run, not once at creation.
     */
    @JvmField
    var `lambda-1`: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        126381480,
        false,
        { composer: Composer, changed: Int ->
            // Runs unless nothing changed and the composer may skip this group
            if ((changed and 0x0000000b != 0x00000002 || !composer.skipping)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        126381480,
                        changed,
                        -1,
                        "com.ralrivio.taxi_ui.activebooking.cancelTrip.compose.ComposableSingletons\$TripCancelReasonDialogKt.lambda-1.<anonymous> (TripCancelReasonDialog.kt:170)"
                    )
                }
                // This call sets both colour and style, and the integer arguments after composer
                // differ from those of plain Text calls, so changing which arguments are given
                // here means changing those integers with them.
                TextKt.Text(
                    StringResources_androidKt.stringResource(SharedStrings.cancelReasonTitle, composer, 0),
                    null,
                    AppColors.titleTextColor(),
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    AppTypography.titleStyle(),
                    composer,
                    384,
                    1572864,
                    65530
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // Skipping keeps the styled title already composed.
                composer.skipToGroupEnd()
            }
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * The action lambda follows the same order as the title, using its own key, colour and style.
     */
    @JvmField
    var `lambda-2`: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        81659530,
        false,
        { composer: Composer, changed: Int ->
            // Runs unless nothing changed and the composer may skip this group
            if ((changed and 0x0000000b != 0x00000002 || !composer.skipping)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        81659530,
                        changed,
                        -1,
                        "com.ralrivio.taxi_ui.activebooking.cancelTrip.compose.ComposableSingletons\$TripCancelReasonDialogKt.lambda-2.<anonymous> (TripCancelReasonDialog.kt:231)"
                    )
                }
                // The action colour and action style are passed where the title lambda passes the
                // title tokens, and the trailing integers match that call.
                TextKt.Text(
                    StringResources_androidKt.stringResource(SharedStrings.cancelReasonAction, composer, 0),
                    null,
                    AppColors.actionTextColor(),
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    AppTypography.actionStyle(),
                    composer,
                    384,
                    1572864,
                    65530
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // Skipping keeps the action label already composed.
                composer.skipToGroupEnd()
            }
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * Returns the field itself, so repeated calls always give the same title lambda.
     */
    fun `getLambda-1`(): Function2<Composer, Int, Unit> = `lambda-1`

    fun `getLambda-2`(): Function2<Composer, Int, Unit> = `lambda-2`

}
