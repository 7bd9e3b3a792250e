package com.ralrivio.shared.bus.ui.common.chipcomponent

/** The three texts of a booking's chip row (leading, middle, trailing); a blank text hides its chip. */
data class ChipState(
    val leadingText: String = "",
    val middleText: String = "",
    val trailingText: String = "",
)

/** The test ids of one chip: its icon and its text. */
data class ChipTestId(val iconTestId: String, val textTestId: String)

/** The test ids of the three chips of a row. */
data class ChipTestIds(val leading: ChipTestId, val middle: ChipTestId, val trailing: ChipTestId)
