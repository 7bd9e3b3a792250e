/*
 * Two swipe states, EXPANDED and COLLAPSED, with no attached data or behaviour.
 */
package com.ralrivio.deals_ui.ui.landing

enum class SwipingStates {
    EXPANDED,
    COLLAPSED
}
