/*
 * Target screens for welcome slider entries, with NOT_DEFINED when none applies.
 */
package com.ralrivio.core.base

enum class WelcomeSliderTargetScreen {
    AIRPORT_RIDE,
    CONFIRM_PICKUP,
    NOT_DEFINED
}
