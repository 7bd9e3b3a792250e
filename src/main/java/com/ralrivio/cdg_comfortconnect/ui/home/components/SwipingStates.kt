/*
 * Names the two swipe positions, expanded and collapsed.
 */
package com.ralrivio.cdg_comfortconnect.ui.home.components

enum class SwipingStates {
    EXPANDED,
    COLLAPSED
}
