/*
 * Supplies one cached composable lambda, lambda_1. Unless it skips its group, its body looks up
 * the check_email_image drawable and its description string through the composer and passes them,
 * with a modifier and a content scale, to b. The lambda is wrapped by i81.c once, when the object
 * is first accessed, so every read of lambda_1 yields the same instance.
 */
package com.ralrivio.evcharging.ui.registration

import androidx.compose.foundation.b
import androidx.compose.foundation.layout.B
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
 * Cached composable lambdas of the check e-mail screen.
 */
object `ComposableSingletons$CheckEmailScreenKt` {
    /**
     * The key 925440235 is passed to both i81.c and traceEventStart. The result of i81.c is cast
     * to a two-argument function, so any other result makes the cast fail while the object is
     * being initialized.
     */
    internal val lambda_1: (Composer, Int) -> Unit =
        i81.c(925440235, false, { composer: Composer, changed: Int ->
            if ((changed and 0xb) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        925440235,
                        changed,
                        -1,
                        "com.ralrivio.evcharging.ui.registration.ComposableSingletons\$CheckEmailScreenKt.lambda-1.<anonymous> (CheckEmailScreen.kt:74)"
                    )
                }
                val painter = nk5.d(DrawableResources.check_email_image, composer, 0)
                val contentDescription =
                    vv7.b(StringResources.checkEmailImageDescription, composer, 0)
                val contentScale = ud1.a.e()
                val modifier = o(n(Modifier, 0.0f, 1, null), v02.g(120.0f))
                b(
                    painter,
                    contentDescription,
                    B(modifier, v02.g(120.0f)),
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
                // Skipping leaves this group's previously composed output in place and makes no
                // resource lookups.
                composer.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit
}
