/*
 * Binds a three-argument RowScope content function to a fixed scope and two flag words, and
 * exposes it as a two-argument composable function. Each call either skips its group or runs
 * content with the stored scope. Trace start and end events wrap the call only while a trace is in
 * progress.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.foundation.layout.RowScope

/**
 * Internal helper class to hold the button content lambda for CdgZigFilledButton.
 */
internal class FilledButtonContent(
    private val content: Function3<RowScope, Composer, Int, Unit>,
    private val scope: RowScope,
    private val flags: Int,
    private val outerFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skipping happens only when changed masked with 0xB equals 0x2 and the composer is
        // skipping. Otherwise content always runs.
        if ((changed and 0xB) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1280197163, changed, -1, "com.ralrivio.accompanist.designsystem.component.CdgZigFilledButton.<anonymous>.<anonymous> (Button.kt:186)")
            }
            // Keeps bits 1–3 of flags and moves bits 22–24 of outerFlags to bits 4–6. For example,
            // flags 0x6 and outerFlags 0x1C00000 give 0x76.
            content.invoke(scope, composer, (flags and 0xE) or ((outerFlags shr 0x12) and 0x70))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
