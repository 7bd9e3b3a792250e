package com.ralrivio.accompanist.designsystem.component

/**
 * Forwards each invocation to callback with no arguments and nothing added.
 */
internal class CdgZigJourneyPlanner4_1_13_1(private val callback: () -> Unit) : Function0<Unit> { public override fun invoke(): Unit {
        callback.invoke()
    }
}
