package com.ralrivio.taxi_ui.ridelanding

/**
 * The expanded and collapsed swiping states.
 */
enum class SwipingStates {
    /**
     * Declaration order gives EXPANDED ordinal 0 and COLLAPSED ordinal 1.
     */
    EXPANDED,
    COLLAPSED,
}
