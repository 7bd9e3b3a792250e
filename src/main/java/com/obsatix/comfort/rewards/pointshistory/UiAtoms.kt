package com.obsatix.comfort.rewards.pointshistory

/** One tab of the points history: what a tap on it does (with its index), whether it is enabled, its title and test id. */
data class UiAtoms(
    val onClick: (Int) -> Unit,
    val enabled: Boolean,
    val title: String,
    val testId: String,
)
