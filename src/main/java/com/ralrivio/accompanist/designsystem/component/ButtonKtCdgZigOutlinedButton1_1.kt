/*
 * Turns a three-argument composable content lambda into a two-argument one by binding a fixed
 * RowScope, so the content can run as a child group of a composition. Each invoke either runs the
 * content with the stored scope, wrapped in optional trace events, or skips the group.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal class ButtonKtCdgZigOutlinedButton1_1(
    private val content: Function3<RowScope, Composer, Int, Unit>,
    private val scope: RowScope,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    public override fun invoke(`$composer`: Composer, `$changed`: Int) {
        // Skips only when the masked bits of $changed equal 2 and the composer allows skipping;
        // for example, $changed 2 with skipping true skips, while $changed 0 always runs the
        // content.
        if ((`$changed` and 0x0000000b) != 0x00000002 || !`$composer`.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1899145299, `$changed`, -1, "com.ralrivio.accompanist.designsystem.component.CdgZigOutlinedButton.<anonymous>.<anonymous> (Button.kt:286)")
            }
            content.invoke(scope, `$composer`, 0x00000000)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
