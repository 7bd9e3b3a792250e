/*
 * Holds one composable lambda that draws the account-deletion content label as plain text. The
 * lambda is built once and reused, so each recomposition gets the same instance. When called with
 * a composer and change flags, it either draws the string-resource text between optional trace
 * start and end calls or, when nothing changed and skipping is allowed, jumps to the end of its
 * group.
 */
package com.ralrivio.taxi_ui.accountdeletion

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.res.StringResources_androidKt
import com.ralrivio.taxi_ui.R.string as TaxiUiStrings

/**
 * Cached composable lambdas used by AccountDeletionFragmentContent.
 */
object `ComposableSingletons$AccountDeletionFragmentContentKt` {
    /**
     * Built once when the object is initialised, with a fixed key that is also passed to
     * traceEventStart so the trace event is labelled with the same key as this group.
     */
    @JvmField
    var `lambda-1`: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        -1524461107,
        false,
        { composer: Composer, changed: Int ->
            // Runs unless nothing changed and the composer may skip this group
            if ((changed and 0x0000000b != 0x00000002 || !composer.skipping)) {
                // Tracing is checked on each run, so start and end events are only recorded while
                // a trace is active.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1524461107,
                        changed,
                        -1,
                        "com.ralrivio.taxi_ui.accountdeletion.ComposableSingletons\$AccountDeletionFragmentContentKt.lambda-1.<anonymous> (AccountDeletionFragmentContent.kt:198)"
                    )
                }
                TextKt.Text(
                    StringResources_androidKt.stringResource(TaxiUiStrings.accountDeletionContentLabel, composer, 0),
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
                // Skipping keeps the text already composed instead of reading the string resource
                // again.
                composer.skipToGroupEnd()
            }
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * Returns the field itself, so the field and the getter always give the same instance.
     */
    fun `getLambda-1`(): Function2<Composer, Int, Unit> = `lambda-1`

}
