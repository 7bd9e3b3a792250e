/*
 * Defines the closed set of outcomes the splash screen can emit: where to navigate, an error
 * carrying an untyped pair, and optional or forced update prompts.
 */
package com.obsatix.comfort.splash

import kotlin.Pair

sealed class SplashViewEvent {
    data object Initial : SplashViewEvent()
    data object ToHome : SplashViewEvent()
    data object ToLogin : SplashViewEvent()
    data class Error(val error: Pair<*, *>) : SplashViewEvent()

    data object ToVerifyEmail : SplashViewEvent()
    data class UpdateOptional(val packageName: String) : SplashViewEvent()
    data class UpdateForced(val packageName: String) : SplashViewEvent()
}
