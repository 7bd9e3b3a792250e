/*
 * Defines exactly two enum constants, expanded and collapsed, with no other members.
 */
package com.obsatix.comfort.rewards.landingrewards.compose

enum class SwipingStates {
    EXPANDED,
    COLLAPSED
}
