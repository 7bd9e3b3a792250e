package com.ralrivio.accompanist.designsystem.component

/**
 * An object, so one shared instance serves every caller and keeps no state.
 */
internal object CdgZigJourneyPlanner4_1_18 : Function1<String, Unit> { public override fun `invoke`(it: String): Unit {
        // Ignores the value.
    }
}
