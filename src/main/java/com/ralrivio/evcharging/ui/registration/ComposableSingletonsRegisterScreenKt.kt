/*
 * Holds five composable lambdas, each built once through i81.c when the object is first accessed
 * and read afterwards as the same instance. lambda_1 passes the register_icon drawable and its
 * description string to b. lambda_2 and lambda_3 take a RowScope and pass the first and second
 * button strings to c. lambda_4 and lambda_5 pass the header and body strings to c together with a
 * value built by j.c. Every body follows one order: compare the changed bits with the composer's
 * skipping flag, open an optional trace section, look up resources through the composer, call b or
 * c, then close the trace.
 */
package com.ralrivio.evcharging.ui.registration

import androidx.compose.foundation.layout.n
import androidx.compose.material.b
import androidx.compose.material.c
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.j
import com.ralrivio.evcharging.R.drawable as DrawableResources
import com.ralrivio.evcharging.R.string as StringResources
import unnamed.f58
import unnamed.i01
import unnamed.i81
import androidx.compose.foundation.layout.RowScope
import unnamed.nk5
import unnamed.vl4
import unnamed.vv7

/**
 * Cached composable lambdas of the registration screen.
 */
object `ComposableSingletons$RegisterScreenKt` {
    /**
     * The key -1789539785 is given to both i81.c and traceEventStart. The result of i81.c is cast
     * to a two-argument function, so any other result fails during object initialization. Skipping
     * uses mask 0xb: changed 14 gives 14 and 0xb = 10, so the body runs, while changed 2 gives 2
     * and may skip.
     */
    internal val lambda_1: (Composer, Int) -> Unit =
        i81.c(-1789539785, false, { composer: Composer, changed: Int ->
            if ((changed and 0xb) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1789539785,
                        changed,
                        -1,
                        "com.ralrivio.evcharging.ui.registration.ComposableSingletons\$RegisterScreenKt.lambda-1.<anonymous> (RegisterScreen.kt:113)"
                    )
                }
                // The drawable and the description string are looked up through the composer on
                // every run that is not skipped. The third argument is null, and the fourth comes
                // from vl4.a.a(composer, 8).j(), which is also read on each such run.
                b(
                    nk5.d(DrawableResources.register_icon, composer, 0),
                    vv7.b(
                        StringResources.registerIconDescription,
                        composer,
                        0
                    ),
                    null,
                    vl4.a.a(composer, 8).j(),
                    composer,
                    8,
                    4
                )
                // The trace end is guarded by the same isTraceInProgress check as the start, so
                // with tracing off neither call is made.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping keeps the group's previous output, so b is not called and no resource
                // is looked up.
                composer.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit

    /**
     * The RowScope receiver is ignored. The skip mask here is 0x51 against 16: changed 16 (16 and 0x51
     * = 16) may skip, while changed 17 (17 and 0x51 = 17) always runs the body.
     */
    internal val lambda_2: (RowScope, Composer, Int) -> Unit =
        i81.c(-237465271, false, { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) != 16 || !composer.skipping) {
                // The trace label and the key -237465271 identify this lambda in a trace; they are
                // only used when tracing is in progress.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -237465271,
                        changed,
                        -1,
                        "com.ralrivio.evcharging.ui.registration.ComposableSingletons\$RegisterScreenKt.lambda-2.<anonymous> (RegisterScreen.kt:158)"
                    )
                }
                // Only the first argument, the registerFirstButtonText string, and the
                // f58.g(f58.b.a()) value are set here. Every other parameter is passed as null, 0,
                // 0L or false, followed by the composer and the integers 0, 0 and 130558.
                c(
                    vv7.b(StringResources.registerFirstButtonText, composer, 0),
                    null,
                    0L, 0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    f58.g(f58.b.a()),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    130558
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // With 0x51 as the mask, this branch is reached only when changed and 0x51 equals
                // 16 and the composer is skipping.
                composer.skipToGroupEnd()
            }
        }) as (RowScope, Composer, Int) -> Unit

    /**
     * Same shape as lambda_2, with the same 0x51 skip check and an ignored RowScope; only its key
     * 1520161867 and its string registerSecondButtonText differ. For example, changed 48 gives 48
     * and 0x51 = 16 and may skip, while changed 80 gives 80 and always runs.
     */
    internal val lambda_3: (RowScope, Composer, Int) -> Unit =
        i81.c(1520161867, false, { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) != 16 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1520161867,
                        changed,
                        -1,
                        "com.ralrivio.evcharging.ui.registration.ComposableSingletons\$RegisterScreenKt.lambda-3.<anonymous> (RegisterScreen.kt:173)"
                    )
                }
                // The argument list matches lambda_2's call to c exactly except for the string
                // resource, including the trailing 0, 0 and 130558.
                c(
                    vv7.b(StringResources.registerSecondButtonText, composer, 0),
                    null,
                    0L, 0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    f58.g(f58.b.a()),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    130558
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // A skipped run does not look up registerSecondButtonText and does not call c.
                composer.skipToGroupEnd()
            }
        }) as (RowScope, Composer, Int) -> Unit

    /**
     * Takes no RowScope, so it uses the 0xb mask like lambda_1. Unlike lambda_5, it passes
     * n(Modifier, 0.0f, 1, null) as the second argument to c and 48 as the first trailing integer.
     */
    internal val lambda_4: (Composer, Int) -> Unit =
        i81.c(910410204, false, { composer: Composer, changed: Int ->
            if ((changed and 0xb) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        910410204,
                        changed,
                        -1,
                        "com.ralrivio.evcharging.ui.registration.ComposableSingletons\$RegisterScreenKt.lambda-4.<anonymous> (RegisterScreen.kt:131)"
                    )
                }
                // The j.c value passed to c is built from vl4.a.c(composer, 8).f() and i01.d(),
                // and all its other arguments are null or 0L, ending with 4194302 and null.
                // Because vl4.a.c is called inside the body, it is read again on every run that is
                // not skipped.
                c(
                    vv7.b(StringResources.registerHeaderText, composer, 0),
                    n(Modifier, 0.0f, 1, null),
                    0L, 0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    f58.g(f58.b.a()),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    j.c(
                        vl4.a.c(
                            composer,
                            8
                        ).f(),
                        i01.d(),
                        0L,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        null,
                        null,
                        4194302,
                        null
                    ),
                    composer,
                    48,
                    0,
                    65020
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // A skipped run skips the string lookup, the vl4.a.c read and the j.c call
                // together.
                composer.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit

    /**
     * Mirrors lambda_4 for registerBodyText with three differences: the second argument is null,
     * the j.c value starts from .i() instead of .f(), and the trailing integers are 0, 0 and 65022
     * rather than 48, 0 and 65020.
     */
    internal val lambda_5: (Composer, Int) -> Unit =
        i81.c(-358259875, false, { composer: Composer, changed: Int ->
            if ((changed and 0xb) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -358259875,
                        changed,
                        -1,
                        "com.ralrivio.evcharging.ui.registration.ComposableSingletons\$RegisterScreenKt.lambda-5.<anonymous> (RegisterScreen.kt:139)"
                    )
                }
                // As in lambda_4, vl4.a.c(composer, 8) is read inside the body, so its .i() value
                // is fetched again whenever the body runs.
                c(
                    vv7.b(StringResources.registerBodyText, composer, 0),
                    null,
                    0L, 0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    f58.g(f58.b.a()),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    j.c(
                        vl4.a.c(
                            composer,
                            8
                        ).i(),
                        i01.d(),
                        0L,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        null,
                        null,
                        4194302,
                        null
                    ),
                    composer,
                    0,
                    0,
                    65022
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping leaves the body text from the previous run in place without calling c.
                composer.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit
}
