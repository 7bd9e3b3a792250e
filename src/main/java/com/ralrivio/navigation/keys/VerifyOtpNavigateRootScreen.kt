/*
 * Names the root screen to return to after OTP verification, each with a string name.
 */
package com.ralrivio.navigation.keys

enum class VerifyOtpNavigateRootScreen(var screenName: String) {
    LOGIN_SCREEN("login_screen"),
    OTHER_SCREEN("other_screen")
}
