/*
 * Animation choices that AnimatedFragmentNavigator reads from the "animDirective" navigation
 * argument.
 */
package com.ralrivio.navigation.utils

enum class AnimDirective {
    DEFAULT,
    NO_ANIM,
    AS_BACK,
    VERTICAL,
    FADE,
    ZOOM
}
