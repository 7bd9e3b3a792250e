/*
 * Keeps three composable lambdas for the account-deletion screen, each drawing a single string
 * resource as text: the title, the message and the action label. Each is created once when the
 * object is initialised and then handed out unchanged through its field or matching getter, so the
 * same instance reaches every recomposition. Every lambda follows one order: test the change flags
 * against the composer's skipping state, open a trace event if tracing is on, emit the Text, close
 * the trace event, or else skip to the end of its group. The lambdas share no state beyond the
 * composer passed to them.
 */
package com.ralrivio.taxi_ui.accountdeletion

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.res.StringResources_androidKt
import com.ralrivio.taxi_ui.R.string as TaxiUiStrings

/**
 * Cached composable lambdas used by AccountDeletionFragment.
 */
object `ComposableSingletons$AccountDeletionFragmentKt` {
    /**
     * Draws the title string, and its key is passed both to the lambda instance and to the trace
     * start so the two stay matched.
     */
    @JvmField
    var `lambda-1`: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        712834085,
        false,
        { composer: Composer, changed: Int ->
            // Runs unless nothing changed and the composer may skip this group
            if ((changed and 0x0000000b != 0x00000002 || !composer.skipping)) {
                // The start call comes before Text and the end call after it, so the trace event
                // spans the text emission.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        712834085,
                        changed,
                        -1,
                        "com.ralrivio.taxi_ui.accountdeletion.ComposableSingletons\$AccountDeletionFragmentKt.lambda-1.<anonymous> (AccountDeletionFragment.kt:86)"
                    )
                }
                // The string is resolved through the composer on each run, so the text follows the
                // current resource configuration, not a value captured at creation.
                TextKt.Text(
                    StringResources_androidKt.stringResource(TaxiUiStrings.accountDeletionTitle, composer, 0),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer,
                    0,
                    0,
                    65534
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // Skipping leaves the title as it was last composed.
                composer.skipToGroupEnd()
            }
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * Draws the message string in the same order as the title lambda, but under its own key.
     */
    @JvmField
    var `lambda-2`: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        1746438927,
        false,
        { composer: Composer, changed: Int ->
            // Runs unless nothing changed and the composer may skip this group
            if ((changed and 0x0000000b != 0x00000002 || !composer.skipping)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        1746438927,
                        changed,
                        -1,
                        "com.ralrivio.taxi_ui.accountdeletion.ComposableSingletons\$AccountDeletionFragmentKt.lambda-2.<anonymous> (AccountDeletionFragment.kt:95)"
                    )
                }
                // Only the resolved message is supplied, and every other Text argument is passed
                // as null, zero or false.
                TextKt.Text(
                    StringResources_androidKt.stringResource(TaxiUiStrings.accountDeletionMessage, composer, 0),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer,
                    0,
                    0,
                    65534
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * Draws the action label in the same order, again under its own key.
     */
    @JvmField
    var `lambda-3`: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        -1924559278,
        false,
        { composer: Composer, changed: Int ->
            // Runs unless nothing changed and the composer may skip this group
            if ((changed and 0x0000000b != 0x00000002 || !composer.skipping)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1924559278,
                        changed,
                        -1,
                        "com.ralrivio.taxi_ui.accountdeletion.ComposableSingletons\$AccountDeletionFragmentKt.lambda-3.<anonymous> (AccountDeletionFragment.kt:125)"
                    )
                }
                // Reads the action string the same way, so it also follows the current resource
                // configuration.
                TextKt.Text(
                    StringResources_androidKt.stringResource(TaxiUiStrings.accountDeletionAction, composer, 0),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer,
                    0,
                    0,
                    65534
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // Skipping keeps the label text already composed.
                composer.skipToGroupEnd()
            }
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * Each getter returns its field directly, so callers using the field or the getter get the
     * same lambda.
     */
    fun `getLambda-1`(): Function2<Composer, Int, Unit> = `lambda-1`

    fun `getLambda-2`(): Function2<Composer, Int, Unit> = `lambda-2`

    fun `getLambda-3`(): Function2<Composer, Int, Unit> = `lambda-3`

}
