/*
 * Wraps a two-argument composable content function so it can be called as a RowScope content
 * function. The RowScope argument is ignored, and only the composer and derived flags reach
 * content.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.foundation.layout.RowScope

// Internal helper class to hold the FAB content
internal class CdgZigCircularFloatingButtonContent(
    private val content: Function2<Composer, Int, Unit>,
    private val flags: Int
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // The group is skipped, and content is not run, only when changed masked with 0x51 equals
        // exactly 0x10 and the composer reports skipping.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1679055251, changed, -1, "com.ralrivio.accompanist.designsystem.component.CdgZigCircularFloatingButton.<anonymous>.<anonymous> (Button.kt:603)"
                )
            }
            // Passes bits 16–18 of flags, moved down to bits 1–3. For example, flags 0x70000 gives
            // 0xE.
            content.invoke(composer, (flags shr 0xF) and 0xE)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
