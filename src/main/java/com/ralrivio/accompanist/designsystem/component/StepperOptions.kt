package com.ralrivio.accompanist.designsystem.component

/**
 * Test tags of a CdgZigProgressIndicator: one for the whole stepper and, when given, one per
 * step label (by step index).
 */
data class StepperOptions(
    val testTag: String = "",
    val labels: List<String>? = null,
)
