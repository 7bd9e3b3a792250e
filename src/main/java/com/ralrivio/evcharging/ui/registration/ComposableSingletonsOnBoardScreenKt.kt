/*
 * Supplies one cached composable lambda, lambda_1, built through i81.c when the object is first
 * accessed and returned as the same instance on every read. When not skipped, its body looks up
 * the on_board_image drawable and its description string through the composer. It passes them to b
 * along with a content scale and a nested modifier expression, and optional trace calls bracket
 * that work.
 */
package com.ralrivio.evcharging.ui.registration

import androidx.compose.foundation.b
import androidx.compose.foundation.layout.j
import androidx.compose.foundation.layout.n
import androidx.compose.foundation.layout.o
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.ralrivio.evcharging.R.drawable as DrawableResources
import com.ralrivio.evcharging.R.string as StringResources
import unnamed.i81
import unnamed.nk5
import unnamed.ud1
import unnamed.v02
import unnamed.vv7

/**
 * Cached composable lambdas of the onboarding screen.
 */
object `ComposableSingletons$OnBoardScreenKt` {
    internal val lambda_1: (Composer, Int) -> Unit =
        i81.c(-169640954, false, { composer: Composer, changed: Int ->
            if ((changed and 0xb) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -169640954,
                        changed,
                        -1,
                        "com.ralrivio.evcharging.ui.registration.ComposableSingletons\$OnBoardScreenKt.lambda-1.<anonymous> (OnBoardScreen.kt:101)"
                    )
                }
                val painter = nk5.d(DrawableResources.on_board_image, composer, 0)
                val contentDescription =
                    vv7.b(StringResources.onBoardImageDescription, composer, 0)
                val contentScale = ud1.a.e()
                // The modifier argument nests its calls: Modifier goes to n, that result to o with
                // v02.g(165.0f), and that result to j with v02.g(48.0f) and v02.g(12.0f).
                b(
                    painter,
                    contentDescription,
                    j(
                        o(
                            n(Modifier, 0.0f, 1, null),
                            v02.g(165.0f)
                        ),
                        v02.g(48.0f), v02.g(12.0f)
                    ),
                    null,
                    contentScale,
                    0.0f,
                    null,
                    composer,
                    24968,
                    104
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // On this path neither resource is looked up and b is not called; the group's
                // earlier output stays in place.
                composer.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit
}
